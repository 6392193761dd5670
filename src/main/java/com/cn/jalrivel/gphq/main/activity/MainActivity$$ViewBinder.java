/*
 * Connects MainActivity's ViewPager and bottom navigation bar fields to views in its layout and
 * releases them. Each id must be present in source; the Finder casts the view to the field's type,
 * and the quoted name describes any failure. unbind sets both fields back to null.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;

public class MainActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
        target.bottomNavigationBar = finder.castView(view, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.bottomNavigationBar = null;
    }
}
