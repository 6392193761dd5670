/*
 * Binds six views from the article list layout to the fragment's fields by resource id: the list,
 * the not-logged-in panel with its login button and text, the swipe layout and the back-to-top
 * image. findRequiredView fails if any id is missing, so the layout must provide all six. unbind
 * sets the same six fields back to null.
 */
package com.cn.jalrivel.gphq.article.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.customview.SwipRecycle;

public class ArticleListFragment$$ViewBinder<T extends ArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.no_login_view, "field 'noLoginView'");
    target.noLoginView = finder.castView(view, R.id.no_login_view, "field 'noLoginView'");
    view = finder.findRequiredView(source, R.id.to_login, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.to_login, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.text, "field 'noLoginText'");
    target.noLoginText = finder.castView(view, R.id.text, "field 'noLoginText'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ati_up_to_top, "field 'mUpToTop'");
    target.mUpToTop = finder.castView(view, R.id.ati_up_to_top, "field 'mUpToTop'");
  }

  /**
   * After this the fragment's view fields are null, which is why its delayed stopload call checks
   * the swipe layout for null before using it.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.noLoginView = null;
    target.loginBtn = null;
    target.noLoginText = null;
    target.easyRefreshLayout = null;
    target.mUpToTop = null;
  }
}
