/*
 * Holds the view-binding class for KnowledgeActivity: bind looks up three required views by
 * resource id, casts each one and stores it in the matching field of the activity, and unbind
 * clears those same three fields.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class KnowledgeActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.classroom.activity.KnowledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView and then castView, so a missing id or a view of
    // the wrong type stops binding at that field; the quoted field name goes into the error
    // message.
    view = finder.findRequiredView(source, R.id.knowledge_rv, "field 'knowledgeRv'");
    target.knowledgeRv = finder.castView(view, R.id.knowledge_rv, "field 'knowledgeRv'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so that views are not held after unbinding.
    target.knowledgeRv = null;
    target.easyRefreshLayout = null;
    target.customTitleBar = null;
  }
}
