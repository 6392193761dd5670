/*
 * Binds the title bar, tab strip and pager of a VIPActivity to their layout views, and nulls the
 * three fields again on unbind.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class VIPActivity$$ViewBinder<T extends VIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    // The fields orgTab and orgVp take the tab_vip and vp_vip ids. findRequiredView fails and
    // names the field if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tab_vip, "field 'orgTab'");
    target.orgTab = finder.castView(view, R.id.tab_vip, "field 'orgTab'");
    view = finder.findRequiredView(source, R.id.vp_vip, "field 'orgVp'");
    target.orgVp = finder.castView(view, R.id.vp_vip, "field 'orgVp'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.orgTab = null;
    target.orgVp = null;
  }
}
