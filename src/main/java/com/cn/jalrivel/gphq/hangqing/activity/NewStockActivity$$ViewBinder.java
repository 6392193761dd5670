/*
 * Connects NewStockActivity to its layout. bind finds the title bar, the five day tabs item_1 to
 * item_5 and the list rv by id in source, and casts each into target's field of that name. unbind
 * nulls all seven fields. Every view is required, so a layout missing any of these ids fails in
 * bind instead of leaving a null field.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class NewStockActivity$$ViewBinder<T extends NewStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    // NewStockActivity puts the five tabs into its textViews array in this order, so item_5 ends
    // up holding dataStrings[0].
    view = finder.findRequiredView(source, R.id.item_1, "field 'item1'");
    target.item1 = finder.castView(view, R.id.item_1, "field 'item1'");
    view = finder.findRequiredView(source, R.id.item_2, "field 'item2'");
    target.item2 = finder.castView(view, R.id.item_2, "field 'item2'");
    view = finder.findRequiredView(source, R.id.item_3, "field 'item3'");
    target.item3 = finder.castView(view, R.id.item_3, "field 'item3'");
    view = finder.findRequiredView(source, R.id.item_4, "field 'item4'");
    target.item4 = finder.castView(view, R.id.item_4, "field 'item4'");
    view = finder.findRequiredView(source, R.id.item_5, "field 'item5'");
    target.item5 = finder.castView(view, R.id.item_5, "field 'item5'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.rv = null;
  }
}
