/*
 * Looks up eight views by id in the source, casts each to the type of the matching KFragment field
 * and assigns it, and on unbind sets those same fields back to null. bind must run before any code
 * reads the fields, and unbind drops the references so the fragment stops holding the layout's
 * views.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.view.KView;

/**
 * 自动生成的viewbinder类，作用：动态绑定布局到已对应的xml
 */
public class KFragment$$ViewBinder<T extends KFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn. Every lookup is required, so a layout missing
        // any of these ids fails here with the quoted field name instead of leaving a null field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.k_view, "field 'kView'");
        target.kView = (KView) finder.castView(view, R.id.k_view, "field 'kView'");
        view = (View) finder.findRequiredView(source, R.id.open_close, "field 'openOrCloseBtn'");
        target.openOrCloseBtn = (ImageView) finder.castView(view, R.id.open_close, "field 'openOrCloseBtn'");
        view = (View) finder.findRequiredView(source, R.id.left, "field 'leftBtn'");
        target.leftBtn = (ImageView) finder.castView(view, R.id.left, "field 'leftBtn'");
        view = (View) finder.findRequiredView(source, R.id.right, "field 'rightBtn'");
        target.rightBtn = (ImageView) finder.castView(view, R.id.right, "field 'rightBtn'");
        view = (View) finder.findRequiredView(source, R.id.add, "field 'addBtn'");
        target.addBtn = (ImageView) finder.castView(view, R.id.add, "field 'addBtn'");
        view = (View) finder.findRequiredView(source, R.id.sub, "field 'subBtn'");
        target.subBtn = (ImageView) finder.castView(view, R.id.sub, "field 'subBtn'");
        view = (View) finder.findRequiredView(source, R.id.all, "field 'allBtn'");
        target.allBtn = (ImageView) finder.castView(view, R.id.all, "field 'allBtn'");
        view = (View) finder.findRequiredView(source, R.id.fuquan, "field 'fqBtn'");
        target.fqBtn = (TextView) finder.castView(view, R.id.fuquan, "field 'fqBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order.
        target.kView = null;
        target.openOrCloseBtn = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.addBtn = null;
        target.subBtn = null;
        target.allBtn = null;
        target.fqBtn = null;
    }
}
