/*
 * Binds NoticeActivity's three view fields to the layout's views by id and clears them again. bind
 * looks up each id in source and casts the view to the field's type; a view that is not found
 * raises an error naming the field. unbind sets all three fields back to null.
 */
package com.cn.jalrivel.gphq.zixun.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class NoticeActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.zixun.activity.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.value_viewpager, "field 'mValueViewpager'");
    target.mValueViewpager = finder.castView(view, R.id.value_viewpager, "field 'mValueViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.mTabs = null;
    target.mValueViewpager = null;
  }
}
