package com.cn.jalrivel.gphq.base.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

/**
 * Binds NoVipFragment's phone input and submit button by id. Both are required, so
 * findRequiredView throws, naming the field, if the layout lacks either. castView casts them to
 * EditText and Button. unbind sets both fields back to null.
 */
public class NoVipFragment$$ViewBinder<T extends NoVipFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.edit_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  @Override public void unbind(T target) {
    target.phoneText = null;
    target.submitBtn = null;
  }
}
