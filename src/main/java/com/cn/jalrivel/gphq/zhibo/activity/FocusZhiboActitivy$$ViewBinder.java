/*
 * Looks up the two views the focus-list screen needs in the given source and stores them in its
 * fields, then clears both fields again on unbind.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class FocusZhiboActitivy$$ViewBinder<T extends com.cn.jalrivel.gphq.zhibo.activity.FocusZhiboActitivy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name in the message when the layout lacks this id, and castView
    // then narrows the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
  }
}
