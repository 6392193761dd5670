/*
 * Binds MineNewsActivity's title bar field by id on bind and sets it back to null on unbind. A
 * missing view makes the required lookup fail.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class MineNewsActivity$$ViewBinder<T extends MineNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
  }
}
