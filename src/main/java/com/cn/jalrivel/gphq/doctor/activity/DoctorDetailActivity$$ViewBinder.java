/*
 * Attaches DoctorDetailActivity's title bar, its name and code labels, and the get_pass label held
 * in the field jump to their views. bind fails and names the quoted field when an id is absent
 * from the layout. unbind nulls all four fields.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        // The view id get_pass is stored in the field named jump, so both names refer to the same
        // label.
        view = finder.findRequiredView(source, R.id.get_pass, "field 'jump'");
        target.jump = finder.castView(view, R.id.get_pass, "field 'jump'");
    }

    @Override
    public void unbind(T target) {
        target.customTitleBar = null;
        target.name = null;
        target.code = null;
        target.jump = null;
    }
}
