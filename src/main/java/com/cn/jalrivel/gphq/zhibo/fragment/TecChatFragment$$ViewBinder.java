/*
 * Binds the chatRv field of a TecChatFragment to the view with id tec_chat_recycle;
 * findRequiredView fails if that view is missing from the layout, and unbind sets the field back
 * to null.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class TecChatFragment$$ViewBinder<T extends TecChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tec_chat_recycle, "field 'chatRv'");
    target.chatRv = finder.castView(view, R.id.tec_chat_recycle, "field 'chatRv'");
  }

  @Override public void unbind(T target) {
    target.chatRv = null;
  }
}
