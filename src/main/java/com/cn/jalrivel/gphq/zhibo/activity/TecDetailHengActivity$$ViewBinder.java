/*
 * When ButterKnife binds TecDetailHengActivity, this fills its back button and video player fields
 * by view id. If either view is missing, binding fails with the field's name in the message.
 * unbind sets both fields back to null so the activity stops holding the views.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class TecDetailHengActivity$$ViewBinder<T extends TecDetailHengActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.back_btn, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.videoView, "field 'mNiceVideoPlayer'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.mNiceVideoPlayer = null;
  }
}
