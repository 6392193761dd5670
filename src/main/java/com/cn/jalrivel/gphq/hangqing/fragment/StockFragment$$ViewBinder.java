/*
 * Binds StockFragment's five view fields to its layout. bind finds each required view by id, casts
 * it to the field's type and assigns it, and unbind sets all five back to null. Unlike the
 * watch-list binder, it attaches no click listeners; StockFragment wires its own in setListener.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.NoScrollViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StockFragment$$ViewBinder<T extends StockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view whose type does not match its field, makes bind fail with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'group'");
        target.group = (SegmentedGroup) finder.castView(view, R.id.radio_group, "field 'group'");
        view = finder.findRequiredView(source, R.id.my, "field 'my'");
        target.my = (RadioButton) finder.castView(view, R.id.my, "field 'my'");
        view = finder.findRequiredView(source, R.id.hq, "field 'hq'");
        target.hq = (RadioButton) finder.castView(view, R.id.hq, "field 'hq'");
        view = finder.findRequiredView(source, R.id.find, "field 'find'");
        target.find = (ImageView) finder.castView(view, R.id.find, "field 'find'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.group = null;
        target.my = null;
        target.hq = null;
        target.find = null;
    }
}
