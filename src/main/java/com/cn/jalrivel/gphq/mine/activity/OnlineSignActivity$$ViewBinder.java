/*
 * Binds OnlineSignActivity's title bar and its back text view by id, and clears both fields on
 * unbind. Each lookup is required, so the layout must contain both ids or the bind fails.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class OnlineSignActivity$$ViewBinder<T extends OnlineSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.backBtn = null;
  }
}
