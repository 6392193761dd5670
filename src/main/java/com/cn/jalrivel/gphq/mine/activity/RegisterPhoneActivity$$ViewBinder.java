/*
 * Binds RegisterPhoneActivity's phone number text, title bar and submit button by id and nulls all
 * three on unbind. The ids are the same ones MobileActivity binds. Every lookup is required, so
 * the layout the activity sets must contain all three.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class RegisterPhoneActivity$$ViewBinder<T extends RegisterPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.mobile_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'button'");
    target.button = finder.castView(view, R.id.submit_btn, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.customTitleBar = null;
    target.button = null;
  }
}
