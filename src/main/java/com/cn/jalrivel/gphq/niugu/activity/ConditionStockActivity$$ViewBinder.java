/*
 * Binds and clears ConditionStockActivity's title bar, tab strip and view pager fields for
 * ButterKnife, looking up each view by id. A missing id makes findRequiredView throw with the
 * field's name; unbind nulls all three fields so no views are retained.
 */
package com.cn.jalrivel.gphq.niugu.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

/**
 * bind must run before the activity touches tab or vp, which stay null until it does.
 */
public class ConditionStockActivity$$ViewBinder<T extends ConditionStockActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.tab_condition, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab_condition, "field 'tab'");
        view = finder.findRequiredView(source, R.id.vp_condition, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp_condition, "field 'vp'");
    }

    @Override public void unbind(T target) {
        target.customTitleBar = null;
        target.tab = null;
        target.vp = null;
    }
}
