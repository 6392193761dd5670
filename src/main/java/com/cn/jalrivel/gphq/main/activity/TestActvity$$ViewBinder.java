/*
 * Connects TestActvity's views to its fields, and later clears them. bind looks up each id in
 * source through the finder. It casts the tab bar and both pagers to their declared field types,
 * while the two indicators and the title bar stay plain View fields. unbind sets all six fields
 * back to null.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class TestActvity$$ViewBinder<T extends TestActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so every id
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.value_viewpager, "field 'mValueViewpager'");
    target.mValueViewpager = finder.castView(view, R.id.value_viewpager, "field 'mValueViewpager'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mTitleViewPager'");
    target.mTitleViewPager = finder.castView(view, R.id.viewpager, "field 'mTitleViewPager'");
    view = finder.findRequiredView(source, R.id.one, "field 'mIndexOne'");
    target.mIndexOne = view;
    view = finder.findRequiredView(source, R.id.two, "field 'mIndexTwo'");
    target.mIndexTwo = view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'toolbar'");
    target.toolbar = view;
  }

  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mValueViewpager = null;
    target.mTitleViewPager = null;
    target.mIndexOne = null;
    target.mIndexTwo = null;
    target.toolbar = null;
  }
}
