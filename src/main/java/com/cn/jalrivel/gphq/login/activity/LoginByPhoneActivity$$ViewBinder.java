/*
 * Connects ten views of the phone-login screen to fields of a LoginByPhoneActivity and clears them
 * again. bind finds each view by resource id in source and casts it into its field. The fields are
 * the two inputs, the get-code and login buttons, the help text, four clickable rows and the back
 * image. unbind sets the same ten fields to null.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class LoginByPhoneActivity$$ViewBinder<T extends LoginByPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each found view until it is cast into its field.
    View view;
    // findRequiredView fails when an id is missing, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNumEt'");
    target.phoneNumEt = finder.castView(view, R.id.phone_num, "field 'phoneNumEt'");
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'passCodeEt'");
    target.passCodeEt = finder.castView(view, R.id.edit_pass, "field 'passCodeEt'");
    view = finder.findRequiredView(source, R.id.btn_get_pass, "field 'getPassBtn'");
    target.getPassBtn = finder.castView(view, R.id.btn_get_pass, "field 'getPassBtn'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.cant, "field 'cantLogin'");
    target.cantLogin = finder.castView(view, R.id.cant, "field 'cantLogin'");
    // The wechat, qq, weibo and pass rows are cast into fields typed as LinearLayout, so those
    // views must be of that type.
    view = finder.findRequiredView(source, R.id.wechat, "field 'weChatL'");
    target.weChatL = finder.castView(view, R.id.wechat, "field 'weChatL'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qqL'");
    target.qqL = finder.castView(view, R.id.qq, "field 'qqL'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'weiboL'");
    target.weiboL = finder.castView(view, R.id.weibo, "field 'weiboL'");
    view = finder.findRequiredView(source, R.id.pass, "field 'passL'");
    target.passL = finder.castView(view, R.id.pass, "field 'passL'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fields are null, including getPassBtn, which the activity's countdown
    // timer writes to on every tick.
    target.phoneNumEt = null;
    target.passCodeEt = null;
    target.getPassBtn = null;
    target.loginBtn = null;
    target.cantLogin = null;
    target.weChatL = null;
    target.qqL = null;
    target.weiboL = null;
    target.passL = null;
    target.backBtn = null;
  }
}
