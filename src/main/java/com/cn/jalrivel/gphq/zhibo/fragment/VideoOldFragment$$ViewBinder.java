/*
 * Binds the oldVideoRv field of a VideoOldFragment to the view with id old_video_rv;
 * findRequiredView fails if that view is absent, and unbind sets the field back to null.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class VideoOldFragment$$ViewBinder<T extends VideoOldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_video_rv, "field 'oldVideoRv'");
    target.oldVideoRv = finder.castView(view, R.id.old_video_rv, "field 'oldVideoRv'");
  }

  @Override public void unbind(T target) {
    target.oldVideoRv = null;
  }
}
