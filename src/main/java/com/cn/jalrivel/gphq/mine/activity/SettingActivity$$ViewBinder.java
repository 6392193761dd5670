/*
 * Connects SettingActivity's five view fields to the views with the matching resource ids and
 * clears them again. bind looks up each view as required under the source and casts it to the
 * field's declared type. unbind sets every field back to null so the activity stops holding its
 * views after teardown.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class SettingActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.mine.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife puts in its error when the id is
    // missing or the cast fails. Note that to_suggest fills suggest and to_phone fills phoneBtn.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.to_suggest, "field 'suggest'");
    target.suggest = finder.castView(view, R.id.to_suggest, "field 'suggest'");
    view = finder.findRequiredView(source, R.id.to_phone, "field 'phoneBtn'");
    target.phoneBtn = finder.castView(view, R.id.to_phone, "field 'phoneBtn'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.logout = null;
    target.phoneNum = null;
    target.suggest = null;
    target.phoneBtn = null;
  }
}
