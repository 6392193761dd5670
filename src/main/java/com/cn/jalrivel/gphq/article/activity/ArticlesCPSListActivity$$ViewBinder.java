/*
 * Binds the title bar, RecyclerView and refresh layout of an ArticlesCPSListActivity by resource
 * ID, each view required and cast to its field type, and unbind nulls all three.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class ArticlesCPSListActivity$$ViewBinder<T extends ArticlesCPSListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The easylayout ID fills the field named easyRefreshLayout; the description string carries
    // the field name, not the ID.
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
    target.easyRefreshLayout = null;
  }
}
