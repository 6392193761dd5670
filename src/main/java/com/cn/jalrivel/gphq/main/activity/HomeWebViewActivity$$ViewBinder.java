/*
 * Butter Knife binder for HomeWebViewActivity. bind finds the title bar and the web view by id,
 * failing with the field name if either is missing, and casts them into the activity's fields.
 * unbind sets both to null.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class HomeWebViewActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.main.activity.HomeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.webView = null;
  }
}
