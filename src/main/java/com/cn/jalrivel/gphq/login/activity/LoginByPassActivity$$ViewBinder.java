/*
 * Connects six views of the password-login screen to fields of a LoginByPassActivity and clears
 * them again. bind finds each view by resource id in source and casts it into the matching field,
 * while unbind nulls the same six fields.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class LoginByPassActivity$$ViewBinder<T extends LoginByPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast, and the quoted
    // field name only labels that step.
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain all six
    // ids.
    view = finder.findRequiredView(source, R.id.userId, "field 'userIdEt'");
    target.userIdEt = finder.castView(view, R.id.userId, "field 'userIdEt'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.cant, "field 'cantLogin'");
    target.cantLogin = finder.castView(view, R.id.cant, "field 'cantLogin'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBackBtn'");
    target.goBackBtn = finder.castView(view, R.id.go_back, "field 'goBackBtn'");
    view = finder.findRequiredView(source, R.id.to_register, "field 'toRegister'");
    target.toRegister = finder.castView(view, R.id.to_register, "field 'toRegister'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the target's view fields are null. Any later use of them, such as a late
    // callback, would meet null.
    target.userIdEt = null;
    target.passwordEt = null;
    target.loginBtn = null;
    target.cantLogin = null;
    target.goBackBtn = null;
    target.toRegister = null;
  }
}
