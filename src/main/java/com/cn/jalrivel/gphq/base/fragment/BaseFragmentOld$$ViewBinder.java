package com.cn.jalrivel.gphq.base.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class BaseFragmentOld$$ViewBinder<T extends BaseFragmentOld> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView yields null for an id missing from the layout instead of throwing. castView
    // then casts the view to the field's type.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.btn_left, null);
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findOptionalView(source, R.id.tv_left, null);
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findOptionalView(source, R.id.btn_right, null);
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    // Clears every field so the fragment keeps no views once it is unbound.
    target.toolbar = null;
    target.btnLeft = null;
    target.tvLeft = null;
    target.btnRight = null;
    target.tvRight = null;
    target.tvTitle = null;
  }
}
