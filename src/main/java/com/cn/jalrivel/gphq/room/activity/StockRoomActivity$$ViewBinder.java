/*
 * Fills the six view fields of a StockRoomActivity from its inflated layout and clears them again.
 * bind looks up each id through the Finder and casts the view to the field's declared type. unbind
 * sets the same six fields to null, so the target holds no view references once it has run.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class StockRoomActivity$$ViewBinder<T extends StockRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout lacking any of these six ids cannot be bound.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.to_jingutiyan, "field 'jgtyBtn'");
    target.jgtyBtn = finder.castView(view, R.id.to_jingutiyan, "field 'jgtyBtn'");
    view = finder.findRequiredView(source, R.id.to_jigoucaopan, "field 'jgcpBtn'");
    target.jgcpBtn = finder.castView(view, R.id.to_jigoucaopan, "field 'jgcpBtn'");
    view = finder.findRequiredView(source, R.id.to_zhizunjinniu, "field 'zzjnBtn'");
    target.zzjnBtn = finder.castView(view, R.id.to_zhizunjinniu, "field 'zzjnBtn'");
    view = finder.findRequiredView(source, R.id.to_vip, "field 'vipBtn'");
    target.vipBtn = finder.castView(view, R.id.to_vip, "field 'vipBtn'");
    view = finder.findRequiredView(source, R.id.to_sixiangdingzhi, "field 'sxdzBtn'");
    target.sxdzBtn = finder.castView(view, R.id.to_sixiangdingzhi, "field 'sxdzBtn'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.jgtyBtn = null;
    target.jgcpBtn = null;
    target.zzjnBtn = null;
    target.vipBtn = null;
    target.sxdzBtn = null;
  }
}
