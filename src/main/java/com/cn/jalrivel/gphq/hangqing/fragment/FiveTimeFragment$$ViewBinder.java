/*
 * Binds FiveTimeFragment's fiveTimeRv field to the RecyclerView with id five_time_recycle on bind,
 * where findRequiredView throws if the view is absent. unbind sets the field to null.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class FiveTimeFragment$$ViewBinder<T extends com.cn.jalrivel.gphq.hangqing.fragment.FiveTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.five_time_recycle, "field 'fiveTimeRv'");
    target.fiveTimeRv = finder.castView(view, R.id.five_time_recycle, "field 'fiveTimeRv'");
  }

  @Override
  public void unbind(T target) {
    target.fiveTimeRv = null;
  }
}
