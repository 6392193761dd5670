/*
 * Binds GoldStockNoVipActivity's title bar, phone field and submit button to the views with the
 * matching ids, and clears them on unbind. findRequiredView throws if an id is missing from the
 * layout, naming the field in its message, and castView assigns the view to the field with its
 * declared type.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class GoldStockNoVipActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.room.activity.GoldStockNoVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.edit_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_btn, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.phoneText = null;
    target.submit = null;
  }
}
