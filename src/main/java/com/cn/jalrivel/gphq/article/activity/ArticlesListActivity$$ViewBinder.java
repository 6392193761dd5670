/*
 * Connects the activity's annotated view fields to the views in its layout, and releases them
 * again. bind finds each required view by resource id and casts it into the matching field; unbind
 * sets the same three fields back to null.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ArticlesListActivity$$ViewBinder<T extends ArticlesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each found view before it is cast. Each description string names the
    // field in the finder's message if that view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
    target.easyRefreshLayout = null;
  }
}
