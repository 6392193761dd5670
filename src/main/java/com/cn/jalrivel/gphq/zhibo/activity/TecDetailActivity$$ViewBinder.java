/*
 * Connects the lecturer detail screen to its layout: bind looks up fourteen views by id in the
 * source and casts each into the matching field of the target, and unbind sets the same fourteen
 * fields back to null. Every lookup is required, so the layout must contain all of these ids with
 * compatible view types.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.zhibo.video.NiceVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class TecDetailActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.zhibo.activity.TecDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing, so a broken
    // layout points straight at the field.
    view = finder.findRequiredView(source, R.id.tab_tec_detail, "field 'detailTab'");
    // castView converts the found view to the field's declared type, here TabLayout, and reports
    // the same field name if the view is of another type.
    target.detailTab = finder.castView(view, R.id.tab_tec_detail, "field 'detailTab'");
    view = finder.findRequiredView(source, R.id.vp_tec_detail, "field 'detailVp'");
    target.detailVp = finder.castView(view, R.id.vp_tec_detail, "field 'detailVp'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.back_btn, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.video_btn, "field 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.video_btn, "field 'btnPlay'");
    view = finder.findRequiredView(source, R.id.header_icon, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.header_icon, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'btnFocus'");
    target.btnFocus = finder.castView(view, R.id.focus_btn, "field 'btnFocus'");
    view = finder.findRequiredView(source, R.id.focus_num, "field 'focusText'");
    target.focusText = finder.castView(view, R.id.focus_num, "field 'focusText'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.to_heng, "field 'toHengBtn'");
    target.toHengBtn = finder.castView(view, R.id.to_heng, "field 'toHengBtn'");
    // The player view is bound like the others; the activity configures it afterwards in setVideo.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.videoView, "field 'mNiceVideoPlayer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to these views after unbinding; the set
    // matches the bind list one to one.
    target.detailTab = null;
    target.detailVp = null;
    target.btnBack = null;
    target.title = null;
    target.btnPlay = null;
    target.headerImage = null;
    target.nickName = null;
    target.type1 = null;
    target.type2 = null;
    target.btnFocus = null;
    target.focusText = null;
    target.desc = null;
    target.toHengBtn = null;
    target.mNiceVideoPlayer = null;
  }
}
