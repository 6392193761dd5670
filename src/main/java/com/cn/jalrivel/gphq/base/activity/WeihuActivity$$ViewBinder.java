/*
 * Attaches WeihuActivity's title bar and back text view fields to views in the given source, and
 * nulls them on unbind. Each lookup goes through the Finder's required-view check, labeled by the
 * quoted field name, before the cast to the field's type.
 */
package com.cn.jalrivel.gphq.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class WeihuActivity$$ViewBinder<T extends WeihuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back, "field 'backBtn'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.backBtn = null;
  }
}
