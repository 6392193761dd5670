/*
 * Connects ControlActivity's title bar, tab strip and view pager fields to the views in its
 * layout, and clears them again on unbind.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ControlActivity$$ViewBinder<T extends ControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // source, and castView checks the view against the field's type. The fields are assigned
        // directly, so they must not be private.
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.tab_org, "field 'orgTab'");
        target.orgTab = finder.castView(view, R.id.tab_org, "field 'orgTab'");
        view = finder.findRequiredView(source, R.id.vp_org, "field 'orgVp'");
        target.orgVp = finder.castView(view, R.id.vp_org, "field 'orgVp'");
    }

    @Override
    public void unbind(T target) {
        // unbind drops all three references so the activity no longer holds its views.
        target.customTitleBar = null;
        target.orgTab = null;
        target.orgVp = null;
    }
}
