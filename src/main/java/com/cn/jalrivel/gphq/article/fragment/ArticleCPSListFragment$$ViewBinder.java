/*
 * Binds the fragment's recycler view and refresh layout to its fields by resource id and clears
 * both on unbind. findRequiredView fails when an id is missing, so the inflated layout must
 * contain both rv and easylayout.
 */
package com.cn.jalrivel.gphq.article.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;

public class ArticleCPSListFragment$$ViewBinder<T extends ArticleCPSListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
  }

  /**
   * Once this runs, the fragment's view fields are null, so any delayed callback in the fragment
   * has to check them before use.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.easyRefreshLayout = null;
  }
}
