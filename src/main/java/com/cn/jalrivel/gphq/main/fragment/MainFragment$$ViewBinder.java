/*
 * Connects the fields of MainFragment to the views of its inflated layout, and later disconnects
 * them. bind goes through a fixed list of layout ids. For each id it looks the view up in the
 * source tree, casts it to the declared type of the matching field and stores it directly in the
 * fragment. unbind sets those same fields back to null. The binder can write the fields only
 * because it sits in MainFragment's package and the fields have no access modifier. Renaming,
 * retyping or making one of those fields private therefore means changing the matching lines here
 * too.
 */
package com.cn.jalrivel.gphq.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

/**
 * ButterKnife finds this binder by adding $$ViewBinder to the target's class name, so this class
 * name must follow MainFragment's. The bound on T lets the binder also serve subclasses of
 * MainFragment.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair of lines follows one pattern. findRequiredView fails with an error quoting the
   * "field '...'" text when the id is not in source. castView then converts the found View to the
   * field's type, which is inferred from the assignment, and fails with the same text on a type
   * mismatch. The lookups do not depend on each other, so their order only decides which missing
   * view is reported first. bind must run after a layout containing every one of these ids has
   * been inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title bar; MainFragment uses its right-hand click to open search.
    view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
    target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
    // Entry tiles. The first seven are declared as LinearLayout and the last two as RelativeLayout
    // in MainFragment, and castView checks those types against the inflated views.
    view = finder.findRequiredView(source, R.id.to_panqianneican, "field 'toPQNC'");
    target.toPQNC = finder.castView(view, R.id.to_panqianneican, "field 'toPQNC'");
    view = finder.findRequiredView(source, R.id.to_xuanniugu, "field 'toGoodStock'");
    target.toGoodStock = finder.castView(view, R.id.to_xuanniugu, "field 'toGoodStock'");
    view = finder.findRequiredView(source, R.id.to_zhinengzhengu, "field 'toSmartStock'");
    target.toSmartStock = finder.castView(view, R.id.to_zhinengzhengu, "field 'toSmartStock'");
    view = finder.findRequiredView(source, R.id.to_pandashi, "field 'toBigShape'");
    target.toBigShape = finder.castView(view, R.id.to_pandashi, "field 'toBigShape'");
    view = finder.findRequiredView(source, R.id.to_similark, "field 'toSimilarK'");
    target.toSimilarK = finder.castView(view, R.id.to_similark, "field 'toSimilarK'");
    view = finder.findRequiredView(source, R.id.to_guminxuetang, "field 'toClassroom'");
    target.toClassroom = finder.castView(view, R.id.to_guminxuetang, "field 'toClassroom'");
    view = finder.findRequiredView(source, R.id.to_caopanshi, "field 'toStockRoom'");
    target.toStockRoom = finder.castView(view, R.id.to_caopanshi, "field 'toStockRoom'");
    view = finder.findRequiredView(source, R.id.to_mingshijiepan, "field 'toFamousTeacher'");
    target.toFamousTeacher = finder.castView(view, R.id.to_mingshijiepan, "field 'toFamousTeacher'");
    view = finder.findRequiredView(source, R.id.to_niugujingyan, "field 'toNiugujingyan'");
    target.toNiugujingyan = finder.castView(view, R.id.to_niugujingyan, "field 'toNiugujingyan'");
    // Banner image; its picture and its click target both come from the first home notice.
    view = finder.findRequiredView(source, R.id.image_header_zhibo, "field 'homeNoticeImage'");
    target.homeNoticeImage = finder.castView(view, R.id.image_header_zhibo, "field 'homeNoticeImage'");
    view = finder.findRequiredView(source, R.id.to_chat, "field 'to_chat'");
    target.to_chat = finder.castView(view, R.id.to_chat, "field 'to_chat'");
    // Daily stock block: outer list, the data area that is hidden when there is no data, the
    // header tile, and the update-time label.
    view = finder.findRequiredView(source, R.id.every_day_list, "field 'everyDayView'");
    target.everyDayView = finder.castView(view, R.id.every_day_list, "field 'everyDayView'");
    view = finder.findRequiredView(source, R.id.day_stock_data_view, "field 'dayDataView'");
    target.dayDataView = finder.castView(view, R.id.day_stock_data_view, "field 'dayDataView'");
    view = finder.findRequiredView(source, R.id.day_stock, "field 'dayGoldStock'");
    target.dayGoldStock = finder.castView(view, R.id.day_stock, "field 'dayGoldStock'");
    view = finder.findRequiredView(source, R.id.day_stock_time, "field 'dayStockTime'");
    target.dayStockTime = finder.castView(view, R.id.day_stock_time, "field 'dayStockTime'");
    // The three daily rows are bound as parallel sets with suffixes 1 to 3 (name, symbol, price,
    // percent, row container). MainFragment fills slot n from list index n-1, so the suffixes must
    // stay in line with the layout.
    view = finder.findRequiredView(source, R.id.day_stock_name_1, "field 'dayName1'");
    target.dayName1 = finder.castView(view, R.id.day_stock_name_1, "field 'dayName1'");
    view = finder.findRequiredView(source, R.id.day_stock_name_2, "field 'dayName2'");
    target.dayName2 = finder.castView(view, R.id.day_stock_name_2, "field 'dayName2'");
    view = finder.findRequiredView(source, R.id.day_stock_name_3, "field 'dayName3'");
    target.dayName3 = finder.castView(view, R.id.day_stock_name_3, "field 'dayName3'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_1, "field 'daySymbol1'");
    target.daySymbol1 = finder.castView(view, R.id.day_stock_symbol_1, "field 'daySymbol1'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_2, "field 'daySymbol2'");
    target.daySymbol2 = finder.castView(view, R.id.day_stock_symbol_2, "field 'daySymbol2'");
    view = finder.findRequiredView(source, R.id.day_stock_symbol_3, "field 'daySymbol3'");
    target.daySymbol3 = finder.castView(view, R.id.day_stock_symbol_3, "field 'daySymbol3'");
    view = finder.findRequiredView(source, R.id.day_stock_price_1, "field 'dayPrice1'");
    target.dayPrice1 = finder.castView(view, R.id.day_stock_price_1, "field 'dayPrice1'");
    view = finder.findRequiredView(source, R.id.day_stock_price_2, "field 'dayPrice2'");
    target.dayPrice2 = finder.castView(view, R.id.day_stock_price_2, "field 'dayPrice2'");
    view = finder.findRequiredView(source, R.id.day_stock_price_3, "field 'dayPrice3'");
    target.dayPrice3 = finder.castView(view, R.id.day_stock_price_3, "field 'dayPrice3'");
    view = finder.findRequiredView(source, R.id.day_stock_up_1, "field 'dayPercent1'");
    target.dayPercent1 = finder.castView(view, R.id.day_stock_up_1, "field 'dayPercent1'");
    view = finder.findRequiredView(source, R.id.day_stock_up_2, "field 'dayPercent2'");
    target.dayPercent2 = finder.castView(view, R.id.day_stock_up_2, "field 'dayPercent2'");
    view = finder.findRequiredView(source, R.id.day_stock_up_3, "field 'dayPercent3'");
    target.dayPercent3 = finder.castView(view, R.id.day_stock_up_3, "field 'dayPercent3'");
    view = finder.findRequiredView(source, R.id.day_stock_1, "field 'dayView1'");
    target.dayView1 = finder.castView(view, R.id.day_stock_1, "field 'dayView1'");
    view = finder.findRequiredView(source, R.id.day_stock_2, "field 'dayView2'");
    target.dayView2 = finder.castView(view, R.id.day_stock_2, "field 'dayView2'");
    view = finder.findRequiredView(source, R.id.day_stock_3, "field 'dayView3'");
    target.dayView3 = finder.castView(view, R.id.day_stock_3, "field 'dayView3'");
    // Hot article slots: three parallel sets of title, time, the two counts filled from getSeeNum
    // and getPraiseNum, image, and clickable row.
    view = finder.findRequiredView(source, R.id.hot_before_title_1, "field 'hotTitle1'");
    target.hotTitle1 = finder.castView(view, R.id.hot_before_title_1, "field 'hotTitle1'");
    view = finder.findRequiredView(source, R.id.hot_before_title_2, "field 'hotTitle2'");
    target.hotTitle2 = finder.castView(view, R.id.hot_before_title_2, "field 'hotTitle2'");
    view = finder.findRequiredView(source, R.id.hot_before_title_3, "field 'hotTitle3'");
    target.hotTitle3 = finder.castView(view, R.id.hot_before_title_3, "field 'hotTitle3'");
    view = finder.findRequiredView(source, R.id.hot_before_time_1, "field 'hotTime1'");
    target.hotTime1 = finder.castView(view, R.id.hot_before_time_1, "field 'hotTime1'");
    view = finder.findRequiredView(source, R.id.hot_before_time_2, "field 'hotTime2'");
    target.hotTime2 = finder.castView(view, R.id.hot_before_time_2, "field 'hotTime2'");
    view = finder.findRequiredView(source, R.id.hot_before_time_3, "field 'hotTime3'");
    target.hotTime3 = finder.castView(view, R.id.hot_before_time_3, "field 'hotTime3'");
    view = finder.findRequiredView(source, R.id.hot_before_see_1, "field 'hotSee1'");
    target.hotSee1 = finder.castView(view, R.id.hot_before_see_1, "field 'hotSee1'");
    view = finder.findRequiredView(source, R.id.hot_before_see_2, "field 'hotSee2'");
    target.hotSee2 = finder.castView(view, R.id.hot_before_see_2, "field 'hotSee2'");
    view = finder.findRequiredView(source, R.id.hot_before_see_3, "field 'hotSee3'");
    target.hotSee3 = finder.castView(view, R.id.hot_before_see_3, "field 'hotSee3'");
    view = finder.findRequiredView(source, R.id.hot_before_zan_1, "field 'hotZan1'");
    target.hotZan1 = finder.castView(view, R.id.hot_before_zan_1, "field 'hotZan1'");
    view = finder.findRequiredView(source, R.id.hot_before_zan_2, "field 'hotZan2'");
    target.hotZan2 = finder.castView(view, R.id.hot_before_zan_2, "field 'hotZan2'");
    view = finder.findRequiredView(source, R.id.hot_before_zan_3, "field 'hotZan3'");
    target.hotZan3 = finder.castView(view, R.id.hot_before_zan_3, "field 'hotZan3'");
    view = finder.findRequiredView(source, R.id.hot_before_image_1, "field 'hotImage1'");
    target.hotImage1 = finder.castView(view, R.id.hot_before_image_1, "field 'hotImage1'");
    view = finder.findRequiredView(source, R.id.hot_before_image_2, "field 'hotImage2'");
    target.hotImage2 = finder.castView(view, R.id.hot_before_image_2, "field 'hotImage2'");
    view = finder.findRequiredView(source, R.id.hot_before_image_3, "field 'hotImage3'");
    target.hotImage3 = finder.castView(view, R.id.hot_before_image_3, "field 'hotImage3'");
    view = finder.findRequiredView(source, R.id.hot_view1, "field 'hotView1'");
    target.hotView1 = finder.castView(view, R.id.hot_view1, "field 'hotView1'");
    view = finder.findRequiredView(source, R.id.hot_view2, "field 'hotView2'");
    target.hotView2 = finder.castView(view, R.id.hot_view2, "field 'hotView2'");
    view = finder.findRequiredView(source, R.id.hot_view3, "field 'hotView3'");
    target.hotView3 = finder.castView(view, R.id.hot_view3, "field 'hotView3'");
    // Live room slots: two parallel sets of image, status label, title, time, viewer count, name
    // label and clickable container.
    view = finder.findRequiredView(source, R.id.zhibo_image1, "field 'zhiboImage1'");
    target.zhiboImage1 = finder.castView(view, R.id.zhibo_image1, "field 'zhiboImage1'");
    view = finder.findRequiredView(source, R.id.zhibo_image2, "field 'zhiboImage2'");
    target.zhiboImage2 = finder.castView(view, R.id.zhibo_image2, "field 'zhiboImage2'");
    view = finder.findRequiredView(source, R.id.zhibo_btn1, "field 'zhiboBtn1'");
    target.zhiboBtn1 = finder.castView(view, R.id.zhibo_btn1, "field 'zhiboBtn1'");
    view = finder.findRequiredView(source, R.id.zhibo_btn2, "field 'zhiboBtn2'");
    target.zhiboBtn2 = finder.castView(view, R.id.zhibo_btn2, "field 'zhiboBtn2'");
    view = finder.findRequiredView(source, R.id.zhibo_title1, "field 'zhiboTitle1'");
    target.zhiboTitle1 = finder.castView(view, R.id.zhibo_title1, "field 'zhiboTitle1'");
    view = finder.findRequiredView(source, R.id.zhibo_title2, "field 'zhiboTitle2'");
    target.zhiboTitle2 = finder.castView(view, R.id.zhibo_title2, "field 'zhiboTitle2'");
    view = finder.findRequiredView(source, R.id.zhibo_time1, "field 'zhiboTime1'");
    target.zhiboTime1 = finder.castView(view, R.id.zhibo_time1, "field 'zhiboTime1'");
    view = finder.findRequiredView(source, R.id.zhibo_time2, "field 'zhiboTime2'");
    target.zhiboTime2 = finder.castView(view, R.id.zhibo_time2, "field 'zhiboTime2'");
    view = finder.findRequiredView(source, R.id.zhibo_see1, "field 'zhiboSee1'");
    target.zhiboSee1 = finder.castView(view, R.id.zhibo_see1, "field 'zhiboSee1'");
    view = finder.findRequiredView(source, R.id.zhibo_see2, "field 'zhiboSee2'");
    target.zhiboSee2 = finder.castView(view, R.id.zhibo_see2, "field 'zhiboSee2'");
    view = finder.findRequiredView(source, R.id.zhibo_name1, "field 'zhiboName1'");
    target.zhiboName1 = finder.castView(view, R.id.zhibo_name1, "field 'zhiboName1'");
    view = finder.findRequiredView(source, R.id.zhibo_name2, "field 'zhiboName2'");
    target.zhiboName2 = finder.castView(view, R.id.zhibo_name2, "field 'zhiboName2'");
    view = finder.findRequiredView(source, R.id.zhibo_1, "field 'zhibo1'");
    target.zhibo1 = finder.castView(view, R.id.zhibo_1, "field 'zhibo1'");
    view = finder.findRequiredView(source, R.id.zhibo_2, "field 'zhibo2'");
    target.zhibo2 = finder.castView(view, R.id.zhibo_2, "field 'zhibo2'");
    // Chat entry, plus the badge whose visibility follows the application's new message count.
    view = finder.findRequiredView(source, R.id.to_chat2, "field 'toChat'");
    target.toChat = finder.castView(view, R.id.to_chat2, "field 'toChat'");
    view = finder.findRequiredView(source, R.id.new_count, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.new_count, "field 'newCount'");
    // Pull-to-refresh container; its refresh event reloads every feed.
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easyRefreshLayout'");
    target.easyRefreshLayout = finder.castView(view, R.id.easylayout, "field 'easyRefreshLayout'");
    // The two page indicator dots are declared as plain View in MainFragment, so no cast is needed
    // and the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.one, "field 'mIndexOne'");
    target.mIndexOne = view;
    view = finder.findRequiredView(source, R.id.two, "field 'mIndexTwo'");
    target.mIndexTwo = view;
    // Pager holding the two child pages that MainFragment sets up in initViewpager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the fragment no longer
   * holds views of a destroyed layout. Any field added to bind needs a matching line here. Code in
   * MainFragment that runs after unbind, such as a late network callback, will find these fields
   * null.
   */
  @Override public void unbind(T target) {
    target.customTitleBar = null;
    target.toPQNC = null;
    target.toGoodStock = null;
    target.toSmartStock = null;
    target.toBigShape = null;
    target.toSimilarK = null;
    target.toClassroom = null;
    target.toStockRoom = null;
    target.toFamousTeacher = null;
    target.toNiugujingyan = null;
    target.homeNoticeImage = null;
    target.to_chat = null;
    target.everyDayView = null;
    target.dayDataView = null;
    target.dayGoldStock = null;
    target.dayStockTime = null;
    target.dayName1 = null;
    target.dayName2 = null;
    target.dayName3 = null;
    target.daySymbol1 = null;
    target.daySymbol2 = null;
    target.daySymbol3 = null;
    target.dayPrice1 = null;
    target.dayPrice2 = null;
    target.dayPrice3 = null;
    target.dayPercent1 = null;
    target.dayPercent2 = null;
    target.dayPercent3 = null;
    target.dayView1 = null;
    target.dayView2 = null;
    target.dayView3 = null;
    target.hotTitle1 = null;
    target.hotTitle2 = null;
    target.hotTitle3 = null;
    target.hotTime1 = null;
    target.hotTime2 = null;
    target.hotTime3 = null;
    target.hotSee1 = null;
    target.hotSee2 = null;
    target.hotSee3 = null;
    target.hotZan1 = null;
    target.hotZan2 = null;
    target.hotZan3 = null;
    target.hotImage1 = null;
    target.hotImage2 = null;
    target.hotImage3 = null;
    target.hotView1 = null;
    target.hotView2 = null;
    target.hotView3 = null;
    target.zhiboImage1 = null;
    target.zhiboImage2 = null;
    target.zhiboBtn1 = null;
    target.zhiboBtn2 = null;
    target.zhiboTitle1 = null;
    target.zhiboTitle2 = null;
    target.zhiboTime1 = null;
    target.zhiboTime2 = null;
    target.zhiboSee1 = null;
    target.zhiboSee2 = null;
    target.zhiboName1 = null;
    target.zhiboName2 = null;
    target.zhibo1 = null;
    target.zhibo2 = null;
    target.toChat = null;
    target.newCount = null;
    target.easyRefreshLayout = null;
    target.mIndexOne = null;
    target.mIndexTwo = null;
    target.mViewPager = null;
  }
}
