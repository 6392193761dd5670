/*
 * Binds DoctorActivity's search link, back button and six tiles to their views by id, and clears
 * them on unbind. Each findRequiredView call fails and names the quoted field if the layout lacks
 * that id. castView turns the found View into the field's declared type before it is stored.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DoctorActivity$$ViewBinder<T extends DoctorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; only the cast result is kept in the target field.
        View view;
        view = finder.findRequiredView(source, R.id.to_search, "field 'toSearch'");
        target.toSearch = finder.castView(view, R.id.to_search, "field 'toSearch'");
        view = finder.findRequiredView(source, R.id.to1, "field 'to1'");
        target.to1 = finder.castView(view, R.id.to1, "field 'to1'");
        view = finder.findRequiredView(source, R.id.to2, "field 'to2'");
        target.to2 = finder.castView(view, R.id.to2, "field 'to2'");
        view = finder.findRequiredView(source, R.id.to3, "field 'to3'");
        target.to3 = finder.castView(view, R.id.to3, "field 'to3'");
        view = finder.findRequiredView(source, R.id.to4, "field 'to4'");
        target.to4 = finder.castView(view, R.id.to4, "field 'to4'");
        view = finder.findRequiredView(source, R.id.to5, "field 'to5'");
        target.to5 = finder.castView(view, R.id.to5, "field 'to5'");
        view = finder.findRequiredView(source, R.id.to6, "field 'to6'");
        target.to6 = finder.castView(view, R.id.to6, "field 'to6'");
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all eight fields drops the activity's references to its views, so none of them
        // may be used after unbind.
        target.toSearch = null;
        target.to1 = null;
        target.to2 = null;
        target.to3 = null;
        target.to4 = null;
        target.to5 = null;
        target.to6 = null;
        target.backBtn = null;
    }
}
