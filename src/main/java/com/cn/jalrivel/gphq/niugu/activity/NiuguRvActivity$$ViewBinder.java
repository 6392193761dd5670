/*
 * Connects NiuguRvActivity's annotated view fields and its two click handlers to views found in
 * source. bind looks up each id, casts the view into the matching target field, and attaches
 * debounced listeners that call priceClick and percentClick. unbind sets the four view fields back
 * to null.
 */
package com.cn.jalrivel.gphq.niugu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;

public class NiuguRvActivity$$ViewBinder<T extends NiuguRvActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout set
    // in onCreate must contain every id bound here.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
    target.imagePrice = finder.castView(view, R.id.image_price, "field 'imagePrice'");
    view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
    target.imagePercent = finder.castView(view, R.id.image_percent, "field 'imagePercent'");
    // No field keeps the price and percent views, only a listener, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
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
   * The click listeners set in bind stay attached to their views; only the field references are
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.listRv = null;
    target.imagePrice = null;
    target.imagePercent = null;
  }
}
