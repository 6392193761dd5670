/*
 * Binds the three views of ClassVideoActivity from the layout onto its package-visible fields by
 * resource id, failing when a required view is missing or of the wrong type, and clears them on
 * unbind.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ClassVideoActivity$$ViewBinder<T extends ClassVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.video_list, "field 'videoRv'");
    target.videoRv = finder.castView(view, R.id.video_list, "field 'videoRv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
  }

  /**
   * Nulling the fields drops the view references so the activity stops holding them after unbind.
   */
  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.videoRv = null;
    target.easyRefreshLayout = null;
  }
}
