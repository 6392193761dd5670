/*
 * Connects MoneyWhereActivity to its layout. bind finds the required rv and customTitleBar views
 * by id in source and casts them into target's fields, and unbind sets both back to null.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class MoneyWhereActivity$$ViewBinder<T extends MoneyWhereActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An absent id makes findRequiredView fail, naming the field from this string.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.customTitleBar = null;
  }
}
