/*
 * Connects SuggestActivity's seven view fields to views with matching ids and clears them on
 * unbind: the three feedback-type options, the content and contact inputs, the submit button and
 * the title bar. bind finds each id as required under the source and casts it to the field's
 * declared type. unbind nulls every field so the views can be released once the activity is torn
 * down.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class SuggestActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.mine.activity.SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
    target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The contact id fills contactText and submit_btn fills submit, so the field names and ids
    // differ here.
    view = finder.findRequiredView(source, R.id.contact, "field 'contactText'");
    target.contactText = finder.castView(view, R.id.contact, "field 'contactText'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_btn, "field 'submit'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.content = null;
    target.contactText = null;
    target.submit = null;
    target.customTitleBar = null;
  }
}
