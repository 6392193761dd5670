/*
 * Connects VipRvActivity's title bar and RecyclerView fields to the views with the matching ids,
 * each looked up as required and cast to the field type, and sets both back to null on unbind.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class VipRvActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.mine.activity.VipRvActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
  }
}
