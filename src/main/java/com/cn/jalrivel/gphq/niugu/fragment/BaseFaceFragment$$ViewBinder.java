/*
 * Connects BaseFaceFragment's annotated fields and its price and percent handlers to views found
 * in source. bind fills listRv, easyRefreshLayout and the two sort icons, then attaches debounced
 * listeners that call priceClick and percentClick. unbind sets the four fields back to null.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;

public class BaseFaceFragment$$ViewBinder<T extends BaseFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing, so fragment_base_face
    // must hold every id bound here.
    view = finder.findRequiredView(source, R.id.rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
    target.imagePrice = finder.castView(view, R.id.image_price, "field 'imagePrice'");
    view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
    target.imagePercent = finder.castView(view, R.id.image_percent, "field 'imagePercent'");
    view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so one quick double tap moves the
    // sort cycle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.percent, "method 'percentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.percentClick();
      }
    });
  }

  /**
   * The listeners set in bind stay on their views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.listRv = null;
    target.easyRefreshLayout = null;
    target.imagePrice = null;
    target.imagePercent = null;
  }
}
