/*
 * Connects the similar-K-line list screen's five view fields to its layout: bind finds each
 * required view by id and casts it to the field's type, using the quoted label when a view is
 * missing or of the wrong type, and unbind nulls the same five fields.
 */
package com.cn.jalrivel.gphq.similark.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.similark.view.SimilarKView;

public class SimilarKRvActivity$$ViewBinder<T extends SimilarKRvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    // The similar_k id fills similarKView, the custom view the activity feeds K-line data into.
    view = finder.findRequiredView(source, R.id.similar_k, "field 'similarKView'");
    target.similarKView = finder.castView(view, R.id.similar_k, "field 'similarKView'");
  }

  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
    target.name = null;
    target.code = null;
    target.similarKView = null;
  }
}
