/*
 * Binds the three view fields that GoldStockActivity declares to the views with the matching ids,
 * and clears those fields again on unbind. bind looks each id up with findRequiredView, which
 * throws if the view is missing, and the quoted field name goes into that error message. castView
 * then assigns the view to its typed field.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class GoldStockActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.room.activity.GoldStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_stock_expand, "field 'goodStockRv'");
    target.goodStockRv = finder.castView(view, R.id.good_stock_expand, "field 'goodStockRv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind set. The delayed closeLoadView in
    // GoldStockActivity checks for this null before using the field.
    target.goodStockRv = null;
    target.easyRefreshLayout = null;
    target.customTitleBar = null;
  }
}
