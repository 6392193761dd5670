/*
 * When ButterKnife binds ZhiboFragment, this fills its room list, tab strip and video pager fields
 * by view id. If any view is missing, binding fails with that field's name in the message. unbind
 * sets all three fields back to null so the fragment stops holding the views after its view is
 * gone.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class ZhiboFragment$$ViewBinder<T extends ZhiboFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhibo_rv, "field 'zhiboRv'");
    target.zhiboRv = finder.castView(view, R.id.zhibo_rv, "field 'zhiboRv'");
    view = finder.findRequiredView(source, R.id.tab_zhibo, "field 'zhiboTab'");
    target.zhiboTab = finder.castView(view, R.id.tab_zhibo, "field 'zhiboTab'");
    view = finder.findRequiredView(source, R.id.vp_zhibo, "field 'zhiboVp'");
    target.zhiboVp = finder.castView(view, R.id.vp_zhibo, "field 'zhiboVp'");
  }

  @Override public void unbind(T target) {
    target.zhiboRv = null;
    target.zhiboTab = null;
    target.zhiboVp = null;
  }
}
