/*
 * Binds TZALActivity's title bar: bind finds the required view by id, casts it and stores it, and
 * unbind sets the field back to null.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class TZALActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.classroom.activity.TZALActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup or cast fails with the quoted field name if the view is absent or of another type.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
  }
}
