/*
 * Binds ExpertFragment's RecyclerView and refresh layout from the inflated view by id and clears
 * them on unbind. After unbind both fields are null, which the fragment's delayed close callback
 * checks for.
 */
package com.cn.jalrivel.gphq.room.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;

public class ExpertFragment$$ViewBinder<T extends ExpertFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.expert_expand, "field 'expertExpand'");
    target.expertExpand = finder.castView(view, R.id.expert_expand, "field 'expertExpand'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.expertExpand = null;
    target.easyRefreshLayout = null;
  }
}
