/*
 * Binds the title bar, phone input and submit button of a VIPNoVipActivity to their layout views,
 * and nulls the three fields on unbind.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class VIPNoVipActivity$$ViewBinder<T extends VIPNoVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    // Each lookup fails with the quoted field name if its id is missing, so the layout must
    // contain edit_phone and submit_btn alongside customTitleBar.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.edit_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_btn, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.phoneText = null;
    target.submit = null;
  }
}
