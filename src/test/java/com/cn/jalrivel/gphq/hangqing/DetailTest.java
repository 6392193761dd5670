package com.cn.jalrivel.gphq.hangqing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailHengActivity;
import com.cn.jalrivel.gphq.hangqing.fragment.FenshiFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.FiveTimeFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.KFragment;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.view.FenshiView;
import com.cn.jalrivel.gphq.hangqing.view.KView;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import stub.MemberApi;
import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 38-60: the stock detail header, intraday chart and order book, K-lines with 复权, my stock toggle, the indicator gate, landscape. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    static DetailActivity open(String name, String code, int num) {
        Intent intent = new Intent().putExtra("stockName", name).putExtra("stockCode", code).putExtra("stockNum", num);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> field(Object view, String name) throws Exception {
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(view);
    }

    @Test
    public void headerIntradayAndOrderBook() throws Exception {
        QuoteApi api = QuotesFlow.appStarted();
        JsonObject quote = api.detail("600118");
        DetailActivity detail = open("华东电子", "600118", 1);
        TestSupport.waitFor("header", () -> QuotesFlow.fmt(quote.get("now").getAsDouble()).equals(QuotesFlow.text(detail.getWindow().getDecorView(), R.id.main_price)));
        View root = detail.getWindow().getDecorView();
        assertEquals("华东电子(600118)", QuotesFlow.text(root, R.id.title));
        assertEquals(QuotesFlow.fmt(quote.get("close").getAsDouble()), QuotesFlow.text(root, R.id.yest_close));
        assertEquals(QuotesFlow.fmt(quote.get("syl").getAsDouble()), QuotesFlow.text(root, R.id.change_3));
        assertEquals(View.VISIBLE, root.findViewById(R.id.h5_tab).getVisibility());

        FenshiFragment fenshi = QuotesFlow.child(detail, FenshiFragment.class);
        FenshiView chart = (FenshiView) fenshi.getView().findViewById(R.id.fenshi_view);
        TestSupport.waitFor("minute line", () -> field(chart, "fenshiDtoList").size() == 240);
        RecyclerView book = (RecyclerView) QuotesFlow.child(detail, FiveTimeFragment.class).getView().findViewById(R.id.five_time_recycle);
        TestSupport.waitFor("order book", () -> "9.30".equals(QuotesFlow.fmt(quote.getAsJsonArray("buyp").get(0).getAsDouble()))
                && QuotesFlow.column(book, R.id.price).size() == 10
                && QuotesFlow.column(book, R.id.price).get(5).startsWith(QuotesFlow.fmt(quote.getAsJsonArray("buyp").get(0).getAsDouble()).substring(0, 3)));
        assertEquals("卖5", QuotesFlow.column(book, R.id.sell).get(0));
    }

    @Test
    public void f10PagesOpenWithCodeAndTitle() {
        QuotesFlow.appStarted();
        DetailActivity detail = open("江南银行", "600266", 1);
        QuotesFlow.click(detail.findViewById(R.id.f10_4));
        Intent page = QuotesFlow.started(detail);
        assertEquals("江南银行(600266)-公告", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("sc=600266") && page.getStringExtra("url").contains("type=2"));
        com.cn.jalrivel.gphq.hangqing.activity.H5WebViewF10Activity web = Robolectric.buildActivity(
                com.cn.jalrivel.gphq.hangqing.activity.H5WebViewF10Activity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void dayKLinesLoadInFullAndSwitchAdjustment() throws Exception {
        QuoteApi api = QuotesFlow.appStarted();
        DetailActivity detail = open("华东电子", "600118", 1);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab_view);
        tabs.getTabAt(1).select();
        TestSupport.waitFor("day K page", () -> QuotesFlow.child(detail, KFragment.class) != null
                && QuotesFlow.child(detail, KFragment.class).getView() != null);
        View page = ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view)).getChildAt(1);
        KView kView = (KView) page.findViewById(R.id.k_view);
        TestSupport.waitFor("full history", () -> field(kView, "normalKList").size() == api.dayBars("600118").size());
        double adjusted = ((KDto) field(kView, "normalKList").get(0)).getClose();
        assertEquals(api.dayBars("600118").get(0)[3], adjusted, 0.001);

        page.findViewById(R.id.fuquan).performClick();
        assertEquals("不复权", QuotesFlow.text(page, R.id.fuquan));
        TestSupport.waitFor("unadjusted bars", () -> ((KDto) field(kView, "normalKList").get(0)).getClose() > adjusted);
    }

    @Test
    public void addAndRemoveMyStockFromDetail() throws Exception {
        QuotesFlow.appStarted();
        DetailActivity detail = open("瑞丰食品", "002635", 0);
        MyStockDto key = new MyStockDto("0", "002635", "瑞丰食品", "", "", "");
        assertEquals("增加自选", QuotesFlow.text(detail.getWindow().getDecorView(), R.id.add_text));
        detail.findViewById(R.id.add_my).performClick();
        assertEquals("删除自选", QuotesFlow.text(detail.getWindow().getDecorView(), R.id.add_text));
        assertTrue(MyStockManager.isExist(key));
        detail.findViewById(R.id.add_my).performClick();
        assertEquals("增加自选", QuotesFlow.text(detail.getWindow().getDecorView(), R.id.add_text));
        assertFalse(MyStockManager.isExist(key));
    }

    private static AlertDialog tapAndDialog(DetailActivity detail, int id, String title) {
        detail.findViewById(id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void indicatorsNeedLoginThenTheService() {
        QuotesFlow.appStarted();
        DetailActivity detail = open("华东电子", "600118", 1);
        detail.findViewById(R.id.tab_view);
        ((TabLayout) detail.findViewById(R.id.tab_view)).getTabAt(1).select();

        tapAndDialog(detail, R.id.yjsd, "用户未登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginByPassActivity.class.getName(), QuotesFlow.started(detail).getComponent().getClassName());

        QuotesFlow.login("zhangwei", "abc123");
        tapAndDialog(detail, R.id.yjsd, "用户无此服务").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(VipRvActivity.class.getName(), QuotesFlow.started(detail).getComponent().getClassName());
        tapAndDialog(detail, R.id.t0, "用户无此服务");

        // Only an operator opens a service: here test code does it in the stand-in's store
        TestSupport.server().module(MemberApi.class).openService("13800000001", 16);
        QuotesFlow.login("zhangwei", "abc123");
        detail.findViewById(R.id.yjsd).performClick();
        assertEquals(1, MyApplication.getInstance().mainIndex);
        assertEquals(detail.getResources().getColor(R.color.orange), ((android.widget.TextView) detail.findViewById(R.id.yjsd)).getCurrentTextColor());
        // t0 stays closed: its own service is not open
        tapAndDialog(detail, R.id.t0, "用户无此服务");
    }

    @Test
    public void landscapeHeaderShowsPriceAndChange() {
        QuoteApi api = QuotesFlow.appStarted();
        JsonObject quote = api.detail("300258");
        Intent intent = new Intent().putExtra("stockName", "智云软件").putExtra("stockCode", "300258").putExtra("stockNum", 0);
        DetailHengActivity heng = Robolectric.buildActivity(DetailHengActivity.class, intent).setup().get();
        View root = heng.getWindow().getDecorView();
        TestSupport.waitFor("landscape header", () -> QuotesFlow.fmt(quote.get("tickdiff").getAsDouble()).equals(QuotesFlow.text(root, R.id.up)));
        assertEquals(QuotesFlow.fmt(quote.get("now").getAsDouble()), QuotesFlow.text(root, R.id.price));
    }

    @Test
    public void unknownCodeKeepsTheCallersTitleAndShowsNoQuote() {
        QuotesFlow.appStarted();
        DetailActivity detail = open("不存在", "123456", 1);
        View root = detail.getWindow().getDecorView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("不存在(123456)", QuotesFlow.text(root, R.id.title));
        assertEquals("", QuotesFlow.text(root, R.id.main_price));
        assertNotEquals(null, detail);
    }
}
