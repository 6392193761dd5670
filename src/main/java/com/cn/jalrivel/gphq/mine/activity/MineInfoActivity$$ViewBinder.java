/*
 * Binds MineInfoActivity's four view fields to views found by id in the given source, and clears
 * them again on unbind. Each lookup uses findRequiredView, so a missing id stops the bind with the
 * quoted field name in its message. castView then assigns each view to its field.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_head, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.vip_text, "field 'vipLevel'");
    target.vipLevel = finder.castView(view, R.id.vip_text, "field 'vipLevel'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  /**
   * Nulls every bound field, so the activity keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.account = null;
    target.imageHeader = null;
    target.vipLevel = null;
    target.customTitleBar = null;
  }
}
