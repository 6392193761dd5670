/*
 * Binds DoctorResultActivity's two detail links, title bar and score label, and nulls them on
 * unbind. Views are found by id with findRequiredView, which fails and names the quoted field when
 * the id is missing. Each found view is then cast to its field's type.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DoctorResultActivity$$ViewBinder<T extends DoctorResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id see_detail fills toDetail, and the id to_detail fills toDetail2.
        view = finder.findRequiredView(source, R.id.see_detail, "field 'toDetail'");
        target.toDetail = finder.castView(view, R.id.see_detail, "field 'toDetail'");
        view = finder.findRequiredView(source, R.id.to_detail, "field 'toDetail2'");
        target.toDetail2 = finder.castView(view, R.id.to_detail, "field 'toDetail2'");
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
    }

    @Override
    public void unbind(T target) {
        target.toDetail = null;
        target.toDetail2 = null;
        target.customTitleBar = null;
        target.score = null;
    }
}
