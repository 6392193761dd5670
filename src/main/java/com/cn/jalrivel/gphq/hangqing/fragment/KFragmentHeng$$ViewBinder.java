/*
 * Binds the landscape K-line fragment's chart view and six control views from its layout into the
 * fragment's fields, and clears them again. bind resolves each resource id against the source and
 * casts the view to the field's type. unbind nulls the same seven fields.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.view.KViewHeng;

public class KFragmentHeng$$ViewBinder<T extends com.cn.jalrivel.gphq.hangqing.fragment.KFragmentHeng> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source through finder, which reports an error naming the field when
   * the view is absent. The view is then cast to the field's declared type. The seven assignments
   * fill kView plus the six buttons that KFragmentHeng's listeners use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.k_view, "field 'kView'");
    target.kView = (KViewHeng) finder.castView(view, R.id.k_view, "field 'kView'");
    view = finder.findRequiredView(source, R.id.open_close, "field 'openOrCloseBtn'");
    target.openOrCloseBtn = (ImageView) finder.castView(view, R.id.open_close, "field 'openOrCloseBtn'");
    view = finder.findRequiredView(source, R.id.left, "field 'leftBtn'");
    target.leftBtn = (ImageView) finder.castView(view, R.id.left, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.right, "field 'rightBtn'");
    target.rightBtn = (ImageView) finder.castView(view, R.id.right, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.add, "field 'addBtn'");
    target.addBtn = (ImageView) finder.castView(view, R.id.add, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.sub, "field 'subBtn'");
    target.subBtn = (ImageView) finder.castView(view, R.id.sub, "field 'subBtn'");
    view = finder.findRequiredView(source, R.id.fuquan, "field 'fqBtn'");
    target.fqBtn = (TextView) finder.castView(view, R.id.fuquan, "field 'fqBtn'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment holds no references to views of a torn-down
   * layout. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.kView = null;
    target.openOrCloseBtn = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.addBtn = null;
    target.subBtn = null;
    target.fqBtn = null;
  }
}
