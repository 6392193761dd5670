/*
 * Connects the search screen's four view fields to their layout ids: bind finds each required view
 * and casts it to the field's type, using the quoted label if a view is missing or mistyped, and
 * unbind nulls the same four fields.
 */
package com.cn.jalrivel.gphq.similark.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

public class SimilarKSearchActivity$$ViewBinder<T extends SimilarKSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The input_edit, cancel and del_all ids fill fields named keywordEdit, cancelBtn and delBtn,
    // so the ids and field names differ.
    view = finder.findRequiredView(source, R.id.input_edit, "field 'keywordEdit'");
    target.keywordEdit = finder.castView(view, R.id.input_edit, "field 'keywordEdit'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.del_all, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.del_all, "field 'delBtn'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchRv'");
    target.searchRv = finder.castView(view, R.id.search_list, "field 'searchRv'");
  }

  @Override public void unbind(T target) {
    target.keywordEdit = null;
    target.cancelBtn = null;
    target.delBtn = null;
    target.searchRv = null;
  }
}
