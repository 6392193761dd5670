/*
 * Connects HotPartActivity to its layout. bind finds each required view by id in source and casts
 * it into the matching field of target. It also wires the price and percent views to priceClick
 * and percentClick. unbind nulls the four fields again, so the fields are usable only between bind
 * and unbind. The two clickable views are not kept in any field.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class HotPartActivity$$ViewBinder<T extends HotPartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the member in the error findRequiredView raises when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
    target.imagePrice = finder.castView(view, R.id.image_price, "field 'imagePrice'");
    view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
    target.imagePercent = finder.castView(view, R.id.image_percent, "field 'imagePercent'");
    view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches priceClick once.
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

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.customTitleBar = null;
    target.imagePrice = null;
    target.imagePercent = null;
  }
}
