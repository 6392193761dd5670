/*
 * Binds a BDRvFragment's rv field to the RecyclerView with id rv when bind runs, and sets it back
 * to null on unbind. If that view is absent, findRequiredView makes bind throw.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class BDRvFragment$$ViewBinder<T extends com.cn.jalrivel.gphq.hangqing.fragment.BDRvFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
