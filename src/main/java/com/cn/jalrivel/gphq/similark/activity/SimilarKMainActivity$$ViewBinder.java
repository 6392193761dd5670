/*
 * Connects the main similar-K-line screen's seven view fields to its layout: bind finds each
 * required view by id in the source and casts it to the field's declared type, and unbind sets the
 * same seven fields back to null.
 */
package com.cn.jalrivel.gphq.similark.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class SimilarKMainActivity$$ViewBinder<T extends SimilarKMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair uses the quoted field label when it reports a
    // missing view or a wrong type, so the label should name the field it fills.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.danger_show, "field 'dangerView'");
    target.dangerView = finder.castView(view, R.id.danger_show, "field 'dangerView'");
    view = finder.findRequiredView(source, R.id.to_search, "field 'toSearch'");
    target.toSearch = finder.castView(view, R.id.to_search, "field 'toSearch'");
    view = finder.findRequiredView(source, R.id.close_view, "field 'closeView'");
    target.closeView = finder.castView(view, R.id.close_view, "field 'closeView'");
    view = finder.findRequiredView(source, R.id.k_show, "field 'kShow'");
    target.kShow = finder.castView(view, R.id.k_show, "field 'kShow'");
    // The damage_advice id fills the field named show, an ImageView in the activity.
    view = finder.findRequiredView(source, R.id.damage_advice, "field 'show'");
    target.show = finder.castView(view, R.id.damage_advice, "field 'show'");
  }

  /**
   * Clears every field assigned in bind, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.rv = null;
    target.dangerView = null;
    target.toSearch = null;
    target.closeView = null;
    target.kShow = null;
    target.show = null;
  }
}
