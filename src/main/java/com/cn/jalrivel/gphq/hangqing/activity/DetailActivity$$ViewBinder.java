/*
 * Binds DetailActivity's views using Butter Knife. bind looks up each layout id in the source,
 * casts the view to the type of the matching field and stores it on the target. It then attaches
 * debounced click listeners that forward six ids to the activity's f10 methods. unbind sets back
 * to null every field that bind assigned. bind has to run after the activity's layout exists,
 * because every lookup is required: Butter Knife's findRequiredView throws when an id is absent,
 * and the description string names the field or method that could not be bound.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;

/**
 * T is bounded by DetailActivity, so this binder serves that activity and any subclass of it. It
 * writes the activity's fields directly, which is why those fields are declared without private in
 * the activity.
 */
public class DetailActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.hangqing.activity.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field follows the same two steps. findRequiredView fails if the id is missing from the
    // source. castView converts the found view to the field's declared type, and any error it
    // raises carries the same description text.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shuaxin, "field 'shuaxin'");
    target.shuaxin = finder.castView(view, R.id.shuaxin, "field 'shuaxin'");
    view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo'");
    target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
    // The layout id and the field name differ here (add_my goes into addBtn). The description
    // carries the Java field name, so an error points at the field rather than the id. Several
    // bindings below follow the same rule, for example done_money into doenMoney and to_xuanniugu
    // into toGoodStock.
    view = finder.findRequiredView(source, R.id.add_my, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_my, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.add_text, "field 'addText'");
    target.addText = finder.castView(view, R.id.add_text, "field 'addText'");
    view = finder.findRequiredView(source, R.id.show_or_hide, "field 'showOrHideBtn'");
    target.showOrHideBtn = finder.castView(view, R.id.show_or_hide, "field 'showOrHideBtn'");
    view = finder.findRequiredView(source, R.id.hide_view, "field 'hideView'");
    target.hideView = finder.castView(view, R.id.hide_view, "field 'hideView'");
    view = finder.findRequiredView(source, R.id.tab_view, "field 'viewTab'");
    target.viewTab = finder.castView(view, R.id.tab_view, "field 'viewTab'");
    // viewVp is cast to the activity's MyViewPager type, so the layout element with this id must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.vp_view, "field 'viewVp'");
    target.viewVp = finder.castView(view, R.id.vp_view, "field 'viewVp'");
    view = finder.findRequiredView(source, R.id.main_price, "field 'price'");
    target.price = finder.castView(view, R.id.main_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.main_up, "field 'up'");
    target.up = finder.castView(view, R.id.main_up, "field 'up'");
    view = finder.findRequiredView(source, R.id.main_percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.main_percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.today_open, "field 'open'");
    target.open = finder.castView(view, R.id.today_open, "field 'open'");
    view = finder.findRequiredView(source, R.id.yest_close, "field 'close'");
    target.close = finder.castView(view, R.id.yest_close, "field 'close'");
    view = finder.findRequiredView(source, R.id.done_num, "field 'doneShou'");
    target.doneShou = finder.castView(view, R.id.done_num, "field 'doneShou'");
    view = finder.findRequiredView(source, R.id.change_hand, "field 'changeHand'");
    target.changeHand = finder.castView(view, R.id.change_hand, "field 'changeHand'");
    view = finder.findRequiredView(source, R.id.high, "field 'high'");
    target.high = finder.castView(view, R.id.high, "field 'high'");
    view = finder.findRequiredView(source, R.id.low, "field 'low'");
    target.low = finder.castView(view, R.id.low, "field 'low'");
    view = finder.findRequiredView(source, R.id.done_money, "field 'doenMoney'");
    target.doenMoney = finder.castView(view, R.id.done_money, "field 'doenMoney'");
    view = finder.findRequiredView(source, R.id.change_1, "field 'change1'");
    target.change1 = finder.castView(view, R.id.change_1, "field 'change1'");
    view = finder.findRequiredView(source, R.id.change_1_name, "field 'change1Name'");
    target.change1Name = finder.castView(view, R.id.change_1_name, "field 'change1Name'");
    view = finder.findRequiredView(source, R.id.change_2, "field 'change2'");
    target.change2 = finder.castView(view, R.id.change_2, "field 'change2'");
    view = finder.findRequiredView(source, R.id.change_2_name, "field 'change2Name'");
    target.change2Name = finder.castView(view, R.id.change_2_name, "field 'change2Name'");
    view = finder.findRequiredView(source, R.id.change_3, "field 'change3'");
    target.change3 = finder.castView(view, R.id.change_3, "field 'change3'");
    view = finder.findRequiredView(source, R.id.change_3_name, "field 'change3Name'");
    target.change3Name = finder.castView(view, R.id.change_3_name, "field 'change3Name'");
    view = finder.findRequiredView(source, R.id.to_xuanniugu, "field 'toGoodStock'");
    target.toGoodStock = finder.castView(view, R.id.to_xuanniugu, "field 'toGoodStock'");
    view = finder.findRequiredView(source, R.id.to_zhinengzhengu, "field 'toSmartStock'");
    target.toSmartStock = finder.castView(view, R.id.to_zhinengzhengu, "field 'toSmartStock'");
    view = finder.findRequiredView(source, R.id.to_similark, "field 'toSimilarK'");
    target.toSimilarK = finder.castView(view, R.id.to_similark, "field 'toSimilarK'");
    view = finder.findRequiredView(source, R.id.fenshi_func, "field 'fenshiFunc'");
    target.fenshiFunc = finder.castView(view, R.id.fenshi_func, "field 'fenshiFunc'");
    view = finder.findRequiredView(source, R.id.k_func, "field 'kFunc'");
    target.kFunc = finder.castView(view, R.id.k_func, "field 'kFunc'");
    view = finder.findRequiredView(source, R.id.open_zhibiao, "field 'openZB'");
    target.openZB = finder.castView(view, R.id.open_zhibiao, "field 'openZB'");
    view = finder.findRequiredView(source, R.id.min, "field 'minBtn'");
    target.minBtn = finder.castView(view, R.id.min, "field 'minBtn'");
    view = finder.findRequiredView(source, R.id.bs, "field 'bs'");
    target.bs = finder.castView(view, R.id.bs, "field 'bs'");
    view = finder.findRequiredView(source, R.id.jctq, "field 'jctq'");
    target.jctq = finder.castView(view, R.id.jctq, "field 'jctq'");
    view = finder.findRequiredView(source, R.id.yjsd, "field 'yjsd'");
    target.yjsd = finder.castView(view, R.id.yjsd, "field 'yjsd'");
    view = finder.findRequiredView(source, R.id.t0, "field 't0'");
    target.t0 = finder.castView(view, R.id.t0, "field 't0'");
    view = finder.findRequiredView(source, R.id.h5_tab, "field 'linH5'");
    target.linH5 = finder.castView(view, R.id.h5_tab, "field 'linH5'");
    // Method bindings store nothing on the target. The found view only receives a listener, and
    // the description names the method, so a missing id reports which handler could not be
    // attached.
    view = finder.findRequiredView(source, R.id.f10_1, "method 'f10_1'");
    // DebouncingOnClickListener is Butter Knife's listener, which passes each click through its
    // own debounce check before calling doClick. The clicked view p0 is ignored, and the target's
    // no-argument method runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_1();
        }
      });
    // The remaining five ids repeat the same pattern, each calling the f10 method with the
    // matching number on the target.
    view = finder.findRequiredView(source, R.id.f10_2, "method 'f10_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_2();
        }
      });
    view = finder.findRequiredView(source, R.id.f10_3, "method 'f10_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_3();
        }
      });
    view = finder.findRequiredView(source, R.id.f10_4, "method 'f10_4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_4();
        }
      });
    view = finder.findRequiredView(source, R.id.f10_5, "method 'f10_5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_5();
        }
      });
    view = finder.findRequiredView(source, R.id.f10_6, "method 'f10_6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.f10_6();
        }
      });
  }
  /**
   * Clears exactly the fields that bind assigned, in the same order, so the target drops its
   * references to the views. The click listeners on the six f10 views are not removed here, so
   * those views keep a reference to the target through their listeners.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.shuaxin = null;
    target.sousuo = null;
    target.addBtn = null;
    target.addImage = null;
    target.addText = null;
    target.showOrHideBtn = null;
    target.hideView = null;
    target.viewTab = null;
    target.viewVp = null;
    target.price = null;
    target.up = null;
    target.percent = null;
    target.open = null;
    target.close = null;
    target.doneShou = null;
    target.changeHand = null;
    target.high = null;
    target.low = null;
    target.doenMoney = null;
    target.change1 = null;
    target.change1Name = null;
    target.change2 = null;
    target.change2Name = null;
    target.change3 = null;
    target.change3Name = null;
    target.toGoodStock = null;
    target.toSmartStock = null;
    target.toSimilarK = null;
    target.fenshiFunc = null;
    target.kFunc = null;
    target.openZB = null;
    target.minBtn = null;
    target.bs = null;
    target.jctq = null;
    target.yjsd = null;
    target.t0 = null;
    target.linH5 = null;
  }
}
