/*
 * Binds the landscape stock detail activity's views to its fields. bind looks up each view by
 * resource id in the source and casts it into the matching field of the target. unbind clears the
 * same eleven fields.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DetailHengActivity$$ViewBinder<T extends DetailHengActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as a required view and then cast into its field. The description string
     * passed with it names the field, so a failed lookup or a wrong type reports which field it
     * was for.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it is
        // stored in the target.
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.up, "field 'up'");
        target.up = finder.castView(view, R.id.up, "field 'up'");
        view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
        target.percent = finder.castView(view, R.id.percent, "field 'percent'");
        view = finder.findRequiredView(source, R.id.add_sub, "field 'addOrSub'");
        target.addOrSub = finder.castView(view, R.id.add_sub, "field 'addOrSub'");
        view = finder.findRequiredView(source, R.id.finish, "field 'finishBtn'");
        target.finishBtn = finder.castView(view, R.id.finish, "field 'finishBtn'");
        view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab_bar, "field 'tab'");
        view = finder.findRequiredView(source, R.id.show_min, "field 'minBtn'");
        target.minBtn = finder.castView(view, R.id.show_min, "field 'minBtn'");
        view = finder.findRequiredView(source, R.id.show_zhibiao, "field 'zhibiaoBtn'");
        target.zhibiaoBtn = finder.castView(view, R.id.show_zhibiao, "field 'zhibiaoBtn'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    /**
     * Sets every field that bind filled back to null, so the activity no longer holds these view
     * objects after unbinding.
     */
    @Override public void unbind(T target) {
        target.name = null;
        target.code = null;
        target.price = null;
        target.up = null;
        target.percent = null;
        target.addOrSub = null;
        target.finishBtn = null;
        target.tab = null;
        target.minBtn = null;
        target.zhibiaoBtn = null;
        target.viewPager = null;
    }
}
