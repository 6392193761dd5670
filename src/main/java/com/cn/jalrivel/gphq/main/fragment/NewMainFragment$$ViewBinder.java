/*
 * Binds and unbinds the views of a NewMainFragment for ButterKnife. bind looks up each required
 * view by resource id under source and stores it in the matching target field, cast to the field's
 * type where the field is not a plain View. unbind sets those same fields back to null. The quoted
 * text passed with each id names the field, and ButterKnife puts it in the exception it throws
 * when a required view is missing or has the wrong type, so binding stops at that id and later
 * fields stay unset. Every field bound in bind is cleared in unbind, so a new @Bind field on the
 * fragment needs an entry in both.
 */
package com.cn.jalrivel.gphq.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

/**
 * Generic over T so one binder serves NewMainFragment and any subclass; it writes the
 * package-private fields directly, so it has to stay in the fragment's package.
 */
public class NewMainFragment$$ViewBinder<T extends NewMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist under source and then assigns it; the pairs
   * are independent of one another, so their order only decides which fields are already set when
   * a missing view throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.msg_count, "field 'mMsgCount'");
    target.mMsgCount = finder.castView(view, R.id.msg_count, "field 'mMsgCount'");
    view = finder.findRequiredView(source, R.id.value_viewpager, "field 'mValueViewpager'");
    target.mValueViewpager = finder.castView(view, R.id.value_viewpager, "field 'mValueViewpager'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mTitleViewPager'");
    target.mTitleViewPager = finder.castView(view, R.id.viewpager, "field 'mTitleViewPager'");
    // mIndexOne, mIndexTwo and toolbar are declared as plain View, so the found view is assigned
    // as is, without castView.
    view = finder.findRequiredView(source, R.id.one, "field 'mIndexOne'");
    target.mIndexOne = view;
    view = finder.findRequiredView(source, R.id.two, "field 'mIndexTwo'");
    target.mIndexTwo = view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'toolbar'");
    target.toolbar = view;
    // The day_stock ids come in three numbered rows of container, name, symbol, price and percent;
    // row n shows entry n-1 of goldStockList in the fragment.
    view = finder.findRequiredView(source, R.id.day_stock_data_view, "field 'dayDataView'");
    target.dayDataView = finder.castView(view, R.id.day_stock_data_view, "field 'dayDataView'");
    view = finder.findRequiredView(source, R.id.day_stock_name_1, "field 'dayName1'");
    target.dayName1 = finder.castView(view, R.id.day_stock_name_1, "field 'dayName1'");
    view = finder.findRequiredView(source, R.id.day_stock_name_2, "field 'dayName2'");
    target.dayName2 = finder.castView(view, R.id.day_stock_name_2, "field 'dayName2'");
    view = finder.findRequiredView(source, R.id.day_stock_name_3, "field 'dayName3'");
    target.dayName3 = finder.castView(view, R.id.day_stock_name_3, "field 'dayName3'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_1, "field 'daySymbol1'");
    target.daySymbol1 = finder.castView(view, R.id.day_stock_symbol_1, "field 'daySymbol1'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_2, "field 'daySymbol2'");
    target.daySymbol2 = finder.castView(view, R.id.day_stock_symbol_2, "field 'daySymbol2'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_3, "field 'daySymbol3'");
    target.daySymbol3 = finder.castView(view, R.id.day_stock_symbol_3, "field 'daySymbol3'");
    view = finder.findRequiredView(source, R.id.day_stock_price_1, "field 'dayPrice1'");
    target.dayPrice1 = finder.castView(view, R.id.day_stock_price_1, "field 'dayPrice1'");
    view = finder.findRequiredView(source, R.id.day_stock_price_2, "field 'dayPrice2'");
    target.dayPrice2 = finder.castView(view, R.id.day_stock_price_2, "field 'dayPrice2'");
    view = finder.findRequiredView(source, R.id.day_stock_price_3, "field 'dayPrice3'");
    target.dayPrice3 = finder.castView(view, R.id.day_stock_price_3, "field 'dayPrice3'");
    view = finder.findRequiredView(source, R.id.day_stock_up_1, "field 'dayPercent1'");
    target.dayPercent1 = finder.castView(view, R.id.day_stock_up_1, "field 'dayPercent1'");
    view = finder.findRequiredView(source, R.id.day_stock_up_2, "field 'dayPercent2'");
    target.dayPercent2 = finder.castView(view, R.id.day_stock_up_2, "field 'dayPercent2'");
    view = finder.findRequiredView(source, R.id.day_stock_up_3, "field 'dayPercent3'");
    target.dayPercent3 = finder.castView(view, R.id.day_stock_up_3, "field 'dayPercent3'");
    view = finder.findRequiredView(source, R.id.day_stock_1, "field 'dayView1'");
    target.dayView1 = finder.castView(view, R.id.day_stock_1, "field 'dayView1'");
    view = finder.findRequiredView(source, R.id.day_stock_2, "field 'dayView2'");
    target.dayView2 = finder.castView(view, R.id.day_stock_2, "field 'dayView2'");
    view = finder.findRequiredView(source, R.id.day_stock_3, "field 'dayView3'");
    target.dayView3 = finder.castView(view, R.id.day_stock_3, "field 'dayView3'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMoreValue'");
    target.mMoreValue = finder.castView(view, R.id.more, "field 'mMoreValue'");
    // mAppBar is declared first in the fragment but bound last here; the order of declaration
    // plays no part in binding.
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appbar, "field 'mAppBar'");
  }

  /**
   * Nulls each of the 25 fields set in bind so the fragment stops holding views of a layout that
   * is gone; listeners already attached to those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mMsgCount = null;
    target.mValueViewpager = null;
    target.mTitleViewPager = null;
    target.mIndexOne = null;
    target.mIndexTwo = null;
    target.toolbar = null;
    target.dayDataView = null;
    target.dayName1 = null;
    target.dayName2 = null;
    target.dayName3 = null;
    target.daySymbol1 = null;
    target.daySymbol2 = null;
    target.daySymbol3 = null;
    target.dayPrice1 = null;
    target.dayPrice2 = null;
    target.dayPrice3 = null;
    target.dayPercent1 = null;
    target.dayPercent2 = null;
    target.dayPercent3 = null;
    target.dayView1 = null;
    target.dayView2 = null;
    target.dayView3 = null;
    target.mMoreValue = null;
    target.mAppBar = null;
  }
}
