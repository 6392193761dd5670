/*
 * Binds the tecRv field of a VideoRvFragment to the view with id recycle; findRequiredView fails
 * if it is missing, and unbind sets the field back to null.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class VideoRvFragment$$ViewBinder<T extends VideoRvFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'tecRv'");
    target.tecRv = finder.castView(view, R.id.recycle, "field 'tecRv'");
  }

  @Override public void unbind(T target) {
    target.tecRv = null;
  }
}
