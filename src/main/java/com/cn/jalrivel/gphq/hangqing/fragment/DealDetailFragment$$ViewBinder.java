/*
 * Binds DealDetailFragment's dealDetailRv field to the view with id deal_detail_recycle on bind,
 * and findRequiredView throws if that view is missing. unbind nulls the field so the fragment
 * holds no stale view.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DealDetailFragment$$ViewBinder<T extends com.cn.jalrivel.gphq.hangqing.fragment.DealDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deal_detail_recycle, "field 'dealDetailRv'");
    target.dealDetailRv = finder.castView(view, R.id.deal_detail_recycle, "field 'dealDetailRv'");
  }

  @Override
  public void unbind(T target) {
    target.dealDetailRv = null;
  }
}
