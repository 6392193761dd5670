/*
 * Attaches ActivityNoVip's title bar, phone input and submit button fields to views in the given
 * source, and detaches them again. bind finds each id through the Finder, whose quoted field name
 * labels the error when a required view is missing, then casts the view to the field's type.
 * unbind sets the same three fields to null.
 */
package com.cn.jalrivel.gphq.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ActivityNoVip$$ViewBinder<T extends ActivityNoVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.edit_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.phoneText = null;
    target.submitBtn = null;
  }
}
