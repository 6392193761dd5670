/*
 * Connects a ClassroomActivity to the views of its layout. bind looks up each of twenty-two view
 * ids in the given source, casts the found view to the type of the matching field and stores it on
 * the target. unbind sets the same twenty-two fields back to null. Both methods must list the same
 * fields, so adding or removing a bound view means editing both, together with the @Bind
 * annotations in the activity.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

/**
 * ButterKnife finds this binder by the target class name followed by $$ViewBinder, so the name
 * must stay in step with ClassroomActivity. The fields are assigned directly, so they must not be
 * private in the activity.
 */
public class ClassroomActivity$$ViewBinder<T extends com.cn.jalrivel.gphq.classroom.activity.ClassroomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup, and each value only matters between its
    // find call and its cast call.
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is absent from
    // the source, so a layout that drops any of these ids fails at bind time instead of leaving a
    // null field. castView likewise reports the field when the found view is not of the field's
    // type, for example a TextView under an id bound to a LinearLayout field.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    view = finder.findRequiredView(source, R.id.to_mingshijiepan, "field 'toFamousTeacher'");
    target.toFamousTeacher = finder.castView(view, R.id.to_mingshijiepan, "field 'toFamousTeacher'");
    view = finder.findRequiredView(source, R.id.to_niugujingyan, "field 'toGoodStock'");
    target.toGoodStock = finder.castView(view, R.id.to_niugujingyan, "field 'toGoodStock'");
    view = finder.findRequiredView(source, R.id.to_zhanfazhuanqu, "field 'toZFZQ'");
    target.toZFZQ = finder.castView(view, R.id.to_zhanfazhuanqu, "field 'toZFZQ'");
    view = finder.findRequiredView(source, R.id.to_ruanjianjiaoxue, "field 'toSoftTeach'");
    target.toSoftTeach = finder.castView(view, R.id.to_ruanjianjiaoxue, "field 'toSoftTeach'");
    view = finder.findRequiredView(source, R.id.to_class_knowledge, "field 'toKnowClass'");
    target.toKnowClass = finder.castView(view, R.id.to_class_knowledge, "field 'toKnowClass'");
    // The three numbered rows, titles and dates are filled by index 0 to 2 in the activity's
    // article callback, so each numbered id must stay paired with the field of the same number.
    view = finder.findRequiredView(source, R.id.knowledge_1, "field 'knowledgeView1'");
    target.knowledgeView1 = finder.castView(view, R.id.knowledge_1, "field 'knowledgeView1'");
    view = finder.findRequiredView(source, R.id.knowledge_2, "field 'knowledgeView2'");
    target.knowledgeView2 = finder.castView(view, R.id.knowledge_2, "field 'knowledgeView2'");
    view = finder.findRequiredView(source, R.id.knowledge_3, "field 'knowledgeView3'");
    target.knowledgeView3 = finder.castView(view, R.id.knowledge_3, "field 'knowledgeView3'");
    view = finder.findRequiredView(source, R.id.title_1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title_1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.title_2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title_2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.title_3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title_3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.date_1, "field 'date1'");
    target.date1 = finder.castView(view, R.id.date_1, "field 'date1'");
    view = finder.findRequiredView(source, R.id.date_2, "field 'date2'");
    target.date2 = finder.castView(view, R.id.date_2, "field 'date2'");
    view = finder.findRequiredView(source, R.id.date_3, "field 'date3'");
    target.date3 = finder.castView(view, R.id.date_3, "field 'date3'");
    view = finder.findRequiredView(source, R.id.fish_image1, "field 'fishImage1'");
    target.fishImage1 = finder.castView(view, R.id.fish_image1, "field 'fishImage1'");
    view = finder.findRequiredView(source, R.id.fish_image2, "field 'fishImage2'");
    target.fishImage2 = finder.castView(view, R.id.fish_image2, "field 'fishImage2'");
    view = finder.findRequiredView(source, R.id.fish_text1, "field 'fishText1'");
    target.fishText1 = finder.castView(view, R.id.fish_text1, "field 'fishText1'");
    view = finder.findRequiredView(source, R.id.fish_text2, "field 'fishText2'");
    target.fishText2 = finder.castView(view, R.id.fish_text2, "field 'fishText2'");
    view = finder.findRequiredView(source, R.id.xinshoubidu, "field 'xsbd'");
    target.xsbd = finder.castView(view, R.id.xinshoubidu, "field 'xsbd'");
    view = finder.findRequiredView(source, R.id.fengxianpingce, "field 'fxpc'");
    target.fxpc = finder.castView(view, R.id.fengxianpingce, "field 'fxpc'");
    view = finder.findRequiredView(source, R.id.touzianli, "field 'tzal'");
    target.tzal = finder.castView(view, R.id.touzianli, "field 'tzal'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBar = null;
    target.toFamousTeacher = null;
    target.toGoodStock = null;
    target.toZFZQ = null;
    target.toSoftTeach = null;
    target.toKnowClass = null;
    target.knowledgeView1 = null;
    target.knowledgeView2 = null;
    target.knowledgeView3 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.date1 = null;
    target.date2 = null;
    target.date3 = null;
    target.fishImage1 = null;
    target.fishImage2 = null;
    target.fishText1 = null;
    target.fishText2 = null;
    target.xsbd = null;
    target.fxpc = null;
    target.tzal = null;
  }
}
