/*
 * Connects ChatActivity's @Bind fields to its layout for ButterKnife: bind looks up each required
 * view by id and casts it to the field's type, and unbind sets the same six fields back to null.
 */
package com.cn.jalrivel.gphq.chat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every id here
    // must exist in activity_chat.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.chat_refresh, "field 'chatRefresh'");
    target.chatRefresh = finder.castView(view, R.id.chat_refresh, "field 'chatRefresh'");
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.chat_edit, "field 'chatEdit'");
    target.chatEdit = finder.castView(view, R.id.chat_edit, "field 'chatEdit'");
    view = finder.findRequiredView(source, R.id.chat_send, "field 'chatSend'");
    target.chatSend = finder.castView(view, R.id.chat_send, "field 'chatSend'");
    view = finder.findRequiredView(source, R.id.chat_pic, "field 'chatPic'");
    target.chatPic = finder.castView(view, R.id.chat_pic, "field 'chatPic'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's chatList is null, which is what its UI-thread callbacks check
    // before they touch any view.
    target.customTitleBar = null;
    target.chatRefresh = null;
    target.chatList = null;
    target.chatEdit = null;
    target.chatSend = null;
    target.chatPic = null;
  }
}
