/*
 * Binds the fragment's title bar and expandable list to views looked up by id in the given source,
 * failing if either id is absent. It sets both fields to null on unbind so the fragment stops
 * referencing the views.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ChooseStockFragment$$ViewBinder<T extends ChooseStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.expand_list_view, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expand_list_view, "field 'expandListView'");
  }

  /**
   * Only the two fields assigned in bind are cleared here, since no listeners were attached to
   * either view.
   */
  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.expandListView = null;
  }
}
