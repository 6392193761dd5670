package com.cn.jalrivel.gphq.base.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

/**
 * Binds FragmentChooseType.mParent to the view with id parent. The view is required, so
 * findRequiredView throws, naming the field, when the layout lacks it. unbind clears the
 * reference.
 */
public class FragmentChooseType$$ViewBinder<T extends FragmentChooseType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mParent = finder.castView(view, R.id.parent, "field 'mParent'");
  }

  @Override public void unbind(T target) {
    target.mParent = null;
  }
}
