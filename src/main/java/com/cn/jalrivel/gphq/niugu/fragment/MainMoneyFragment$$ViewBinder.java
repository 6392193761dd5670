/*
 * Binds the money list, its two sort-arrow images and two clickable column headers from the given
 * source by id. Header taps are forwarded to the fragment's priceClick and percentClick.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;

public class MainMoneyFragment$$ViewBinder<T extends MainMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
    target.imagePrice = finder.castView(view, R.id.image_price, "field 'imagePrice'");
    view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
    target.imagePercent = finder.castView(view, R.id.image_percent, "field 'imagePercent'");
    // The price and percent views only receive click listeners and are not stored in fields, so
    // unbind clears just the three stored views.
    view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
    // Butter Knife's debouncing listener drops further taps until the main thread has run once
    // more, so a quick double tap calls priceClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.priceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.percent, "method 'percentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.percentClick();
      }
    });
  }

  /**
   * The click listeners set in bind are left on the views; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.imagePrice = null;
    target.imagePercent = null;
  }
}
