/*
 * Connects EveryDayStockActivity's three view fields to views in its layout and releases them
 * again. bind looks up each id in source through the Finder, requires the view to exist and casts
 * it to the field's type; the quoted field name describes any failure.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class EveryDayStockActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.main.activity.EveryDayStockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.every_day_list, "field 'everyDayLv'");
        target.everyDayLv = finder.castView(view, R.id.every_day_list, "field 'everyDayLv'");
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
        target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these drops the activity's hold on its views, so any later callback that
        // touches a field must check it for null.
        target.everyDayLv = null;
        target.customTitleBar = null;
        target.easyRefreshLayout = null;
    }
}
