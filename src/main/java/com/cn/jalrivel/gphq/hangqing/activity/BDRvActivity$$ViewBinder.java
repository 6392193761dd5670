/*
 * Connects BDRvActivity to its layout. Each required view is looked up by id in source and cast
 * into the matching activity field. The price and percent headers get click listeners that call
 * priceClick and percentClick, but no field keeps the headers. unbind clears only the five view
 * fields and leaves the listeners on the views.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class BDRvActivity$$ViewBinder<T extends BDRvActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
    target.imagePrice = finder.castView(view, R.id.image_price, "field 'imagePrice'");
    view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
    target.imagePercent = finder.castView(view, R.id.image_percent, "field 'imagePercent'");
    view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap makes one sort step, not two.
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
   * Only the fields are nulled. Code that can run after this, such as delayed callbacks, has to
   * check easyRefreshLayout for null.
   */
  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
    target.easyRefreshLayout = null;
    target.imagePrice = null;
    target.imagePercent = null;
  }
}
