/*
 * Fills the four view fields of an ArticleCPSWebViewActivity from a view source by resource ID,
 * each view required and cast to its field's declared type; unbind sets the same four fields back
 * to null.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class ArticleCPSWebViewActivity$$ViewBinder<T extends ArticleCPSWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is not in the source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.add_pairse, "field 'addPairse'");
    target.addPairse = finder.castView(view, R.id.add_pairse, "field 'addPairse'");
    view = finder.findRequiredView(source, R.id.pairse_image, "field 'pairseImage'");
    target.pairseImage = finder.castView(view, R.id.pairse_image, "field 'pairseImage'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the activity holding no view references after unbinding.
    target.webView = null;
    target.customTitleBar = null;
    target.addPairse = null;
    target.pairseImage = null;
  }
}
