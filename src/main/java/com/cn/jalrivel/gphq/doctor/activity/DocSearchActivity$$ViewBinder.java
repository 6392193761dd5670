/*
 * Connects DocSearchActivity's four view fields to the inflated layout and releases them again.
 * bind finds each view by id with findRequiredView, which fails and names the quoted field when
 * the layout lacks that id. castView then converts the view to the field's declared type. unbind
 * sets every field back to null, so the activity no longer holds the views.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class DocSearchActivity$$ViewBinder<T extends DocSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.input_edit, "field 'keywordEdit'");
        target.keywordEdit = finder.castView(view, R.id.input_edit, "field 'keywordEdit'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.del_all, "field 'delBtn'");
        target.delBtn = finder.castView(view, R.id.del_all, "field 'delBtn'");
        view = finder.findRequiredView(source, R.id.search_list, "field 'searchRv'");
        target.searchRv = finder.castView(view, R.id.search_list, "field 'searchRv'");
    }

    @Override
    public void unbind(T target) {
        target.keywordEdit = null;
        target.cancelBtn = null;
        target.delBtn = null;
        target.searchRv = null;
    }
}
