/*
 * Connects a HeadlineFragment to its layout. bind looks up the refresh layout and the list by id,
 * fails if either view is absent, and casts each one into the fragment's field. unbind sets both
 * fields back to null.
 */
package com.cn.jalrivel.gphq.zixun.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class HeadlineFragment$$ViewBinder<T extends com.cn.jalrivel.gphq.zixun.fragment.HeadlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.easyRefreshLayout = null;
    target.rv = null;
  }
}
