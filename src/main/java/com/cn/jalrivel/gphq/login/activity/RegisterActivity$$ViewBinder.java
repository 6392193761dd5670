/*
 * Looks up each of the eight views of the register screen by id and stores it, cast to the field's
 * type, into the matching field of a RegisterActivity, while unbind clears those same fields.
 * ButterKnife calls bind with a Finder that resolves ids against the source object, and each
 * description string names the field in the error raised when a view is missing or has the wrong
 * type.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent, so binding stops at
   * that view and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'passCode'");
    target.passCode = finder.castView(view, R.id.edit_pass, "field 'passCode'");
    view = finder.findRequiredView(source, R.id.btn_get_pass, "field 'getPassBtn'");
    target.getPassBtn = finder.castView(view, R.id.btn_get_pass, "field 'getPassBtn'");
    view = finder.findRequiredView(source, R.id.cant, "field 'cantLogin'");
    target.cantLogin = finder.castView(view, R.id.cant, "field 'cantLogin'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
  }

  /**
   * Nulls exactly the fields bind assigned so the activity drops its view references; listeners
   * already set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.phoneNum = null;
    target.userName = null;
    target.password = null;
    target.passCode = null;
    target.getPassBtn = null;
    target.cantLogin = null;
    target.registerBtn = null;
  }
}
