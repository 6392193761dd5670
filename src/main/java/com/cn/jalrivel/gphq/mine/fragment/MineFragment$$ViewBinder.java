/*
 * Connects MineFragment's view fields to the views in its inflated layout and releases them again.
 * bind looks up each view by resource id in source, casts it to the field's type and assigns it.
 * unbind sets the same ten fields to null, so the fragment no longer points at views it has
 * dropped. bind must run before any code that reads these fields.
 */
package com.cn.jalrivel.gphq.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class MineFragment$$ViewBinder<T extends com.cn.jalrivel.gphq.mine.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses the quoted field text in its message.
    // A layout missing any of these ids therefore fails at bind time, not later with a null field.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    // castView returns the view typed as the target field, so a type mismatch in the layout also
    // surfaces here.
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_func, "field 'btnFunc'");
    target.btnFunc = finder.castView(view, R.id.btn_func, "field 'btnFunc'");
    view = finder.findRequiredView(source, R.id.mine_header, "field 'mineHeaderRL'");
    target.mineHeaderRL = finder.castView(view, R.id.mine_header, "field 'mineHeaderRL'");
    view = finder.findRequiredView(source, R.id.mine_header_image, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.mine_header_image, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.part_1, "field 'onLineSignRL'");
    target.onLineSignRL = finder.castView(view, R.id.part_1, "field 'onLineSignRL'");
    view = finder.findRequiredView(source, R.id.part_2, "field 'myServicesRL'");
    target.myServicesRL = finder.castView(view, R.id.part_2, "field 'myServicesRL'");
    view = finder.findRequiredView(source, R.id.part_3, "field 'onLineKefuRL'");
    target.onLineKefuRL = finder.castView(view, R.id.part_3, "field 'onLineKefuRL'");
    view = finder.findRequiredView(source, R.id.part_4, "field 'liveOnRL'");
    target.liveOnRL = finder.castView(view, R.id.part_4, "field 'liveOnRL'");
    view = finder.findRequiredView(source, R.id.part_6, "field 'myNewsRL'");
    target.myNewsRL = finder.castView(view, R.id.part_6, "field 'myNewsRL'");
    view = finder.findRequiredView(source, R.id.part_7, "field 'callRL'");
    target.callRL = finder.castView(view, R.id.part_7, "field 'callRL'");
  }

  /**
   * Clears exactly the fields that bind assigned. A field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.btnFunc = null;
    target.mineHeaderRL = null;
    target.imageHeader = null;
    target.onLineSignRL = null;
    target.myServicesRL = null;
    target.onLineKefuRL = null;
    target.liveOnRL = null;
    target.myNewsRL = null;
    target.callRL = null;
  }
}
