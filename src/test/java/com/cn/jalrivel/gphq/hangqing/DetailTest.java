/*
 * Tests the stock detail screens under Robolectric by reading their views and private fields while
 * quote data arrives from the test server. Private state such as bar lists, scroll indexes and
 * popups is read by reflection through field and value. Gesture helpers build MotionEvents with
 * screen positions, advance the main looper's clock by hand and draw into bitmaps, because the
 * host draws no frames. With these, the crosshair, long press and zoom can be checked on charts
 * whose content is shifted by padding. Several tests chain the helpers in a fixed order: opened,
 * then fiveMinutes, then gestures. Each step needs the data or layout the step before it produced.
 */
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
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailHengActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorResultActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.fragment.BigDanFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.DealDetailFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.FenshiFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.FiveTimeFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.KFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.KFragmentHeng;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.view.FenshiView;
import com.cn.jalrivel.gphq.hangqing.view.KView;
import com.cn.jalrivel.gphq.hangqing.view.KViewHeng;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;
import com.cn.jalrivel.gphq.niugu.activity.ChooseStockActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKRvActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import stub.MemberApi;
import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock detail header, intraday chart and order book, K-lines with 复权, my stock toggle, the indicator gate, landscape. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Builds a DetailActivity from the three extras the screen reads, with setup running create,
     * start and resume.
     */
    static DetailActivity open(String name, String code, int num) {
        Intent intent = new Intent().putExtra("stockName", name).putExtra("stockCode", code).putExtra("stockNum", num);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Reads a List field declared by the view's own class only, with an unchecked cast; a wrong
     * element type fails only later, when an element is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> field(Object view, String name) throws Exception {
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(view);
    }

    @Test
    public void headerIntradayAndOrderBook() throws Exception {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        JsonObject quote = api.detail("600118");
        DetailActivity detail = open("华东电子", "600118", 1);
        // Waits until the header's price equals the quote's "now" in the same QuotesFlow.fmt
        // format, which shows the detail reply has been applied.
        TestSupport.waitFor("header", () -> QuotesFlow.fmt(quote.get("now").getAsDouble()).equals(TestSupport.text(detail.getWindow().getDecorView(), R.id.main_price)));
        View root = detail.getWindow().getDecorView();
        assertEquals("华东电子(600118)", TestSupport.text(root, R.id.title));
        assertEquals(QuotesFlow.fmt(quote.get("close").getAsDouble()), TestSupport.text(root, R.id.yest_close));
        assertEquals(QuotesFlow.fmt(quote.get("syl").getAsDouble()), TestSupport.text(root, R.id.change_3));
        assertEquals(View.VISIBLE, root.findViewById(R.id.h5_tab).getVisibility());

        FenshiFragment fenshi = QuotesFlow.child(detail, FenshiFragment.class);
        FenshiView chart = (FenshiView) fenshi.getView().findViewById(R.id.fenshi_view);
        // The intraday line is complete once it holds 240 minute points.
        TestSupport.waitFor("minute line", () -> field(chart, "fenshiDtoList").size() == 240);
        RecyclerView book = (RecyclerView) QuotesFlow.child(detail, FiveTimeFragment.class).getView().findViewById(R.id.five_time_recycle);
        String buy1 = QuotesFlow.fmt(quote.getAsJsonArray("buyp").get(0).getAsDouble());
        // Row 0 of the order book reads 卖5, so sells come first and row 5 is the first buy row.
        // Only the buy price less its last character is compared, so a difference in the final
        // digit still passes. For example, "12.35" becomes the prefix "12.3".
        TestSupport.waitFor("order book", () -> QuotesFlow.column(book, R.id.price).size() == 10
                && QuotesFlow.column(book, R.id.price).get(5).startsWith(buy1.substring(0, buy1.length() - 1)));
        assertEquals("卖5", QuotesFlow.column(book, R.id.sell).get(0));
    }

    @Test
    public void indexHeaderShowsFloatSharesAndFloatValueOfItsMembers() {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        JsonObject quote = api.detail("000001");
        DetailActivity detail = open("上证指数", "000001", 1);
        View root = detail.getWindow().getDecorView();
        // The index header relabels change_1 as 流通股 once the index data has arrived.
        TestSupport.waitFor("index header", () -> "流通股".equals(TestSupport.text(root, R.id.change_1_name)));
        double ltg = 0;
        // Expected float shares for the index are the sum of ltg over stocks whose setcode is 1.
        // For example, members with ltg 100 and 50 and setcode 1, plus one with setcode 0, give
        // 150.
        for (JsonObject stock : api.stocks()) {
            ltg += stock.get("setcode").getAsInt() == 1 ? stock.get("ltg").getAsDouble() : 0;
        }
        assertEquals(MainUtils.changeCJLToShou((float) ltg), TestSupport.text(root, R.id.change_1));
        assertEquals("流通值", TestSupport.text(root, R.id.change_2_name));
        // Float value comes from the quote's circulationmarketvalue, formatted by
        // changeCJLToNOShou.
        assertEquals(MainUtils.changeCJLToNOShou(quote.get("circulationmarketvalue").getAsFloat()), TestSupport.text(root, R.id.change_2));
        assertNotEquals("0.00%", TestSupport.text(root, R.id.change_hand));
    }

    @Test
    public void liveQuotesAreFetchedAgainAfterAPause() throws Exception {
        TestSupport.appStarted();
        Intent intent = new Intent().putExtra("stockName", "华东电子").putExtra("stockCode", "600118").putExtra("stockNum", 1);
        // Pausing, stopping and then restarting and resuming the same screen checks that its
        // subscription is put back after it came to the front again.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // e.g. search or landscape opened over the detail, then closed
        controller.pause().stop().restart().start().resume();
        // The shared data thread's need list must hold the stock's key, code and stockNum joined
        // by an underscore, once the screen is resumed.
        assertTrue(((List<?>) value(DataThread.getShareDataThread(), "stockNeedList")).contains("600118_1"));
    }

    /** A field of a view or screen, looked up in its class and superclasses. */
    static Object value(Object owner, String name) throws Exception {
        // getDeclaredField only sees a class's own fields, so the loop climbs the superclasses
        // until getSuperclass returns null past Object.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    /**
     * Runs everything queued on the main looper at the current clock time.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The detail of 华东电子 with its header shown. */
    private static DetailActivity opened() {
        TestSupport.appStarted();
        DetailActivity detail = open("华东电子", "600118", 1);
        // Any non-empty price means the header reply has been shown.
        TestSupport.waitFor("header", () -> !"".equals(TestSupport.text(detail.getWindow().getDecorView(), R.id.main_price)));
        return detail;
    }

    /** 5分钟 from the minute popup, once its bars have come. */
    private static KFragment fiveMinutes(DetailActivity detail) throws Exception {
        detail.findViewById(R.id.min).performClick();
        ((android.widget.PopupWindow) value(detail, "popMin")).getContentView().findViewById(R.id.min5).performClick();
        // The 5-minute fragment is read from its field after the click, which is when it is
        // expected to exist.
        KFragment min5 = (KFragment) value(detail, "min5Fragment");
        KView kView = (KView) min5.getView().findViewById(R.id.k_view);
        // More than 60 bars are awaited before the caller pans or zooms.
        TestSupport.waitFor("5 minute bars", () -> field(kView, "normalKList").size() > 60);
        return min5;
    }

    @Test
    public void showOrHideTogglesTheExtraRows() {
        DetailActivity detail = opened();
        // Only a change of visibility is asserted, so the check holds whichever state the rows
        // start in.
        int rows = detail.findViewById(R.id.hide_view).getVisibility();
        detail.findViewById(R.id.show_or_hide).performClick();
        assertNotEquals(rows, detail.findViewById(R.id.hide_view).getVisibility());
    }

    @Test
    public void dealAndBigOrderTabsBesideTheIntradayChart() {
        DetailActivity detail = opened();
        View fenshi = QuotesFlow.child(detail, FenshiFragment.class).getView();
        fenshi.findViewById(R.id.tab_deal).performClick();
        // Fragment transactions run on the main looper, so it is idled before hidden states are
        // read.
        idle();
        DealDetailFragment deals = QuotesFlow.child(detail, DealDetailFragment.class);
        assertFalse(deals.isHidden());
        assertTrue(QuotesFlow.child(detail, FiveTimeFragment.class).isHidden());
        fenshi.findViewById(R.id.tab_big).performClick();
        idle();
        assertFalse(QuotesFlow.child(detail, BigDanFragment.class).isHidden());
        assertTrue(deals.isHidden());
    }

    @Test
    public void fiveMinuteKFromTheMinutePopup() throws Exception {
        DetailActivity detail = opened();
        fiveMinutes(detail);
        // The 5-minute K page is page 5 of the pager, and the min button takes its label.
        assertEquals(5, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view)).getCurrentItem());
        assertEquals("5分钟", TestSupport.text(detail.getWindow().getDecorView(), R.id.min));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.k_func).getVisibility());
        // back through the 分时 tab, still the selected one: its page and its function bar
        ((TabLayout) detail.findViewById(R.id.tab_view)).getTabAt(0).select();
        // Selecting the 分时 tab again goes back to page 0 and swaps the function bars.
        assertEquals(0, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view)).getCurrentItem());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fenshi_func).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.k_func).getVisibility());
    }

    @Test
    public void kButtonsOpenCloseAndPanAndZoom() throws Exception {
        KFragment min5 = fiveMinutes(opened());
        KView kView = (KView) min5.getView().findViewById(R.id.k_view);
        // open_close hides the pan buttons and a second click shows them again.
        min5.getView().findViewById(R.id.open_close).performClick();
        assertEquals(View.GONE, min5.getView().findViewById(R.id.left).getVisibility());
        min5.getView().findViewById(R.id.open_close).performClick();
        assertEquals(View.VISIBLE, min5.getView().findViewById(R.id.left).getVisibility());
        // one bar to the left, then zoomed in by ten bars
        int begin = (int) value(kView, "indexBegin");
        int shown = (int) value(kView, "showNum");
        min5.getView().findViewById(R.id.left).performClick();
        // One left click moves indexBegin back by one bar; for example, 180 becomes 179.
        assertEquals(begin - 1, value(kView, "indexBegin"));
        min5.getView().findViewById(R.id.add).performClick();
        // One add click shows ten fewer bars; for example, showNum 60 becomes 50.
        assertEquals(shown - 10, value(kView, "showNum"));
    }

    /** A long press on a K button that a parent then takes (a cancel, no lift): the chart moves, then stops. */
    private static void longPressTakenByAParent(View button, View kView) throws Exception {
        int begin = (int) value(kView, "indexBegin");
        // The down event has down time and event time 0, lands at (1, 1) and has no meta state.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 600 ms of looper time runs the delayed work the press queued. The real sleep then gives
        // time to anything that runs on the wall clock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Thread.sleep(700);
        idle();
        // A cancel at event time 1300 stands for a parent taking the gesture, with no up event.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1300, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        Thread.sleep(400);
        idle();
        int stopped = (int) value(kView, "indexBegin");
        // The chart moved left at least once while the button was held.
        assertTrue(stopped < begin);
        Thread.sleep(1000);
        idle();
        // One more second with no lift leaves indexBegin unchanged, so the cancel stopped the
        // movement.
        assertEquals(stopped, value(kView, "indexBegin"));
    }

    @Test
    public void aLongPressThatAParentTakesStopsMovingTheChart() throws Exception {
        KFragment min5 = fiveMinutes(opened());
        KView kView = (KView) min5.getView().findViewById(R.id.k_view);
        TestSupport.waitFor("all 5 minute bars", () -> field(kView, "normalKList").size() == 240);
        longPressTakenByAParent(min5.getView().findViewById(R.id.left), kView);
    }

    @Test
    public void longPressInTheCandlesShowsTheCrosshair() throws Exception {
        KView kView = (KView) fiveMinutes(opened()).getView().findViewById(R.id.k_view);
        // The view is measured at exactly 480 by 600 and laid out by hand, because no frame is
        // drawn on the host.
        kView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        kView.layout(0, 0, 480, 600);
        kView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 600, android.graphics.Bitmap.Config.ARGB_8888)));
        android.graphics.Rect rect = new android.graphics.Rect();
        kView.getGlobalVisibleRect(rect);
        // y is 10 px below upBegin plus the view's top on screen, and x is the middle of the 480
        // px width.
        float y = rect.top + ((Number) value(kView, "upBegin")).floatValue() + 10;
        kView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, rect.left + 240, y, 0));
        // 1100 ms of looper time is held before showTen and touchIndex are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue((boolean) value(kView, "showTen"));
        assertTrue((int) value(kView, "touchIndex") >= 0);
        kView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, rect.left + 240, y, 0));
    }

    /** The screen's content 60 px right of its left edge (as beside a navigation bar); the pager's scroll runs to its end as frames would. */
    static void shifted(android.app.Activity activity, android.support.v4.view.ViewPager pager) {
        // Left padding of 60 px on the content view makes the chart's screen position differ from
        // its local position, which the touch helpers must handle.
        activity.findViewById(android.R.id.content).setPadding(60, 0, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        idle();
    }

    /** 40 candles back, then 不复权: its latest 90 come first and are drawn while the full list is held back a moment. */
    static void unadjustedAfterScrollingBack(View page, View kView) throws Exception {
        for (int i = 0; i < 40; i++) {
            page.findViewById(R.id.left).performClick();
        }
        // While the latch holds the full-list path, the latest-90 reply is the only one that can
        // reach the chart.
        java.util.concurrent.CountDownLatch held = TestSupport.server().hold("/danceWithCow/is/sharesKLine/listAllKLineData");
        page.findViewById(R.id.fuquan).performClick();
        // After 40 bars back, the chart must still draw with just the latest 90 bars.
        TestSupport.waitFor("latest 90", () -> field(kView, "normalKList").size() == 90);
        drawn(kView);
        // Releasing the latch lets the full list arrive; callers then wait for its full size.
        TestSupport.release(held);
    }

    static void drawn(View chart) {
        // Bitmap.createBitmap throws for a zero width or height, so the chart must be laid out
        // before this is called.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A touch at (x, y) in the chart, carrying its screen position as the system does. */
    static void touch(View chart, int action, float x, float y) {
        android.graphics.Rect rect = new android.graphics.Rect();
        chart.getGlobalVisibleRect(rect);
        // The event is made at screen coordinates, so its raw position is where the finger would
        // be on screen.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, rect.left + x, rect.top + y, 0);
        // Shifting it back by the view's screen offset makes getX and getY local while the raw
        // position stays. For example, with rect.left 60 and x 100, raw x is 160 and local x is
        // 100.
        event.offsetLocation(-rect.left, -rect.top);
        chart.dispatchTouchEvent(event);
    }

    static void longPress(View chart, float x, float y) {
        touch(chart, android.view.MotionEvent.ACTION_DOWN, x, y);
        // The down event is left unanswered for 1100 ms of looper time, which the callers treat as
        // a long press.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** Long press near the right end, release, long press there again, then a long press lifted below the candles and one at 100. */
    static void crosshairGestures(View chart) throws Exception {
        drawn(chart);
        // The press point is 17 px left of the right edge and 10 px below upBegin.
        float x = chart.getWidth() - 17;
        float y = ((Number) value(chart, "upBegin")).floatValue() + 10;
        longPress(chart, x, y);
        // A press near the right edge is expected to pick touchIndex 59.
        assertEquals(59, value(chart, "touchIndex"));
        drawn(chart);
        touch(chart, android.view.MotionEvent.ACTION_UP, x, y);
        longPress(chart, x, y);
        assertTrue((boolean) value(chart, "showTen"));
        // Moving below the candles to 5 px above the bottom and lifting there must not stop the
        // next long press from showing the crosshair.
        touch(chart, android.view.MotionEvent.ACTION_MOVE, x, chart.getHeight() - 5);
        touch(chart, android.view.MotionEvent.ACTION_UP, x, chart.getHeight() - 5);
        longPress(chart, 100, y);
        assertTrue((boolean) value(chart, "showTen"));
        // A press at x 100 must pick a candle left of index 59.
        assertTrue((int) value(chart, "touchIndex") < 59);
        touch(chart, android.view.MotionEvent.ACTION_UP, 100, y);
    }

    @Test
    public void crosshairTakesTheCandleUnderTheFingerWhereverTheChartSits() throws Exception {
        DetailActivity detail = opened();
        KFragment min5 = fiveMinutes(detail);
        KView kView = (KView) min5.getView().findViewById(R.id.k_view);
        // The content is shifted before the gestures, so each touch runs on an offset chart.
        shifted(detail, (android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view));
        crosshairGestures(kView);
        // zoomed in while the crosshair shows on the last candle
        float x = kView.getWidth() - 17;
        float y = ((Number) value(kView, "upBegin")).floatValue() + 10;
        longPress(kView, x, y);
        touch(kView, android.view.MotionEvent.ACTION_UP, x, y);
        // The draw after zooming in is the check: it must not fail once showNum shrinks after a
        // crosshair on the last candle.
        min5.getView().findViewById(R.id.add).performClick();
        drawn(kView);
    }

    @Test
    public void landscapeCrosshairOnScrolledRefreshedAndShortLists() throws Exception {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        Intent intent = new Intent().putExtra("stockName", "华东电子").putExtra("stockCode", "600118").putExtra("stockNum", 1);
        DetailHengActivity heng = Robolectric.buildActivity(DetailHengActivity.class, intent).setup().get();
        ((TabLayout) heng.findViewById(R.id.tab_bar)).getTabAt(1).select();
        // Tab 1 selects the day page, whose fragment is read from the screen's riFragment field.
        KFragmentHeng day = (KFragmentHeng) value(heng, "riFragment");
        TestSupport.waitFor("day K page", () -> day.getView() != null);
        KViewHeng kView = (KViewHeng) day.getView().findViewById(R.id.k_view);
        // The full history has as many bars as the server's dayBars list for the code.
        TestSupport.waitFor("full history", () -> field(kView, "normalKList").size() == api.dayBars("600118").size());
        shifted(heng, (android.support.v4.view.ViewPager) heng.findViewById(R.id.viewpager));
        crosshairGestures(kView);

        unadjustedAfterScrollingBack(day.getView(), kView);
        TestSupport.waitFor("full history", () -> field(kView, "normalKList").size() == api.dayBars("600118").size());

        // A stock listed 30 days ago: a long press right of its candles takes the last one
        day.getSlowKSus(new java.util.ArrayList<KDto>(DetailTest.<KDto>field(kView, "normalKList").subList(0, 30)), 0);
        // The first 30 bars are handed back to the fragment, and idling runs what that queued.
        idle();
        float y = ((Number) value(kView, "upBegin")).floatValue() + 10;
        longPress(kView, kView.getWidth() - 17, y);
        // With 30 bars, a press right of the candles picks index 29, the last one.
        assertEquals(29, value(kView, "touchIndex"));
        drawn(kView);
        touch(kView, android.view.MotionEvent.ACTION_UP, kView.getWidth() - 17, y);
    }

    @Test
    public void minuteChartScalesToItsOwnListAndShowsTheMinuteUnderTheFinger() throws Exception {
        DetailActivity detail = opened();
        FenshiFragment fenshi = QuotesFlow.child(detail, FenshiFragment.class);
        FenshiView chart = (FenshiView) fenshi.getView().findViewById(R.id.fenshi_view);
        TestSupport.waitFor("minute line", () -> field(chart, "fenshiDtoList").size() == 240);
        List<FenshiDto> minutes = field(chart, "fenshiDtoList");
        shifted(detail, (android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view));
        drawn(chart);
        longPress(chart, 65, 100);
        drawn(chart);
        // The minute under x is (65 - 2) divided by (width - 4) / 240. For a width of 484, that is
        // 63 / 2.0, which is 31.5, so index 31.
        FenshiDto at = minutes.get((int) ((65 - 2) / ((chart.getWidth() - 4) / 240f)));
        // Minutes are stored as hhmm, so 931 gives 931 / 100 = 9 and 931 % 100 = 31, shown as
        // "09:31".
        assertEquals(String.format("%02d:%02d", at.getMiniute() / 100, at.getMiniute() % 100), TestSupport.text(fenshi.getView(), R.id.fenshi_time));
        touch(chart, android.view.MotionEvent.ACTION_UP, 65, 100);
        // The minutes before the day's largest volume, as they stood then: their bars reach the top of the volume panel
        int peak = 0;
        for (int i = 0; i < minutes.size(); i++) {
            // Only a strictly larger volume moves peak, so ties keep the earliest index.
            peak = minutes.get(i).getNowvol() > minutes.get(peak).getNowvol() ? i : peak;
        }
        // The list stops before the peak minute; if the peak is minute 0, it is empty and the
        // expected maximum stays 0.
        List<FenshiDto> before = new java.util.ArrayList<>(minutes.subList(0, peak));
        fenshi.setFenshiData(before);
        drawn(chart);
        long max = 0;
        for (FenshiDto minute : before) {
            max = Math.max(max, minute.getNowvol());
        }
        // lowerHigh must equal the largest volume in the list just given, so the volume panel is
        // scaled from that list and not the earlier 240 minutes.
        assertEquals(max, (long) value(chart, "lowerHigh"));
    }

    @Test
    public void indicatorPopupPutsMacdBelow() throws Exception {
        DetailActivity detail = opened();
        fiveMinutes(detail);
        detail.findViewById(R.id.open_zhibiao).performClick();
        android.widget.PopupWindow indicators = (android.widget.PopupWindow) value(detail, "popupWindow");
        assertTrue(indicators.isShowing());
        // sub2_1 sets subIndex2 to 1 and closes the popup.
        indicators.getContentView().findViewById(R.id.sub2_1).performClick();
        assertEquals(1, MyApplication.getInstance().subIndex2);
        assertFalse(indicators.isShowing());
    }

    @Test
    public void linksOpenLandscapeSimilarKDoctorPickingSearchAndBack() throws Exception {
        DetailActivity detail = opened();
        fiveMinutes(detail).getView().findViewById(R.id.all).performClick();
        // The K page's all button starts the landscape screen with the same code and stockNum.
        Intent heng = TestSupport.nextStarted(detail);
        assertEquals(DetailHengActivity.class.getName(), heng.getComponent().getClassName());
        assertEquals("600118", heng.getStringExtra("stockCode"));
        assertEquals(1, heng.getIntExtra("stockNum", -1));

        detail.findViewById(R.id.to_similark).performClick();
        Intent similar = TestSupport.nextStarted(detail);
        assertEquals(SimilarKRvActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("600118", similar.getStringExtra("shareCode"));
        assertEquals(1, similar.getIntExtra("shareNum", -1));
        detail.findViewById(R.id.to_zhinengzhengu).performClick();
        Intent doctor = TestSupport.nextStarted(detail);
        assertEquals(DoctorResultActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor's "dto" JSON must contain the code as a quoted string.
        assertTrue(doctor.getStringExtra("dto").contains("\"600118\""));
        detail.findViewById(R.id.to_xuanniugu).performClick();
        assertEquals(ChooseStockActivity.class.getName(), TestSupport.nextStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.sousuo).performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void f10PagesOpenWithCodeAndTitle() {
        TestSupport.appStarted();
        DetailActivity detail = open("江南银行", "600266", 1);
        // The 公告 link's title is the name and code followed by -公告, and its url carries sc and
        // type parameters.
        TestSupport.click(detail.findViewById(R.id.f10_4));
        Intent page = TestSupport.nextStarted(detail);
        assertEquals("江南银行(600266)-公告", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("sc=600266") && page.getStringExtra("url").contains("type=2"));
        com.cn.jalrivel.gphq.hangqing.activity.H5WebViewF10Activity web = Robolectric.buildActivity(
                com.cn.jalrivel.gphq.hangqing.activity.H5WebViewF10Activity.class, page).setup().get();
        // The F10 web screen loads exactly the url it was started with.
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void dayKLinesLoadInFullAndSwitchAdjustment() throws Exception {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        DetailActivity detail = open("华东电子", "600118", 1);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab_view);
        tabs.getTabAt(1).select();
        TestSupport.waitFor("day K page", () -> QuotesFlow.child(detail, KFragment.class) != null
                && QuotesFlow.child(detail, KFragment.class).getView() != null);
        View page = ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_view)).getChildAt(1);
        KView kView = (KView) page.findViewById(R.id.k_view);
        TestSupport.waitFor("full history", () -> field(kView, "normalKList").size() == api.dayBars("600118").size());
        double adjusted = ((KDto) field(kView, "normalKList").get(0)).getClose();
        // The first bar's close must match the fourth value of the server's first day bar within
        // 0.001.
        assertEquals(api.dayBars("600118").get(0)[3], adjusted, 0.001);

        unadjustedAfterScrollingBack(page, kView);
        assertEquals("不复权", TestSupport.text(page, R.id.fuquan));
        // Polled until the first bar's close rises above the adjusted one, which shows the
        // unadjusted list has replaced it.
        TestSupport.waitFor("unadjusted bars", () -> ((KDto) field(kView, "normalKList").get(0)).getClose() > adjusted);
    }

    @Test
    public void addAndRemoveMyStockFromDetail() throws Exception {
        TestSupport.appStarted();
        DetailActivity detail = open("瑞丰食品", "002635", 0);
        // The key's first field is "0", matching the stockNum 0 that open passed in.
        MyStockDto key = new MyStockDto("0", "002635", "瑞丰食品", "", "", "");
        assertEquals("增加自选", TestSupport.text(detail.getWindow().getDecorView(), R.id.add_text));
        detail.findViewById(R.id.add_my).performClick();
        assertEquals("删除自选", TestSupport.text(detail.getWindow().getDecorView(), R.id.add_text));
        // Each click flips both the label and whether the stock is stored in MyStockManager.
        assertTrue(MyStockManager.isExist(key));
        detail.findViewById(R.id.add_my).performClick();
        assertEquals("增加自选", TestSupport.text(detail.getWindow().getDecorView(), R.id.add_text));
        assertFalse(MyStockManager.isExist(key));
    }

    private static AlertDialog tapAndDialog(DetailActivity detail, int id, String title) {
        detail.findViewById(id).performClick();
        // The click's dialog is taken as the latest one, and its title is checked before it is
        // returned.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void indicatorsNeedLoginThenTheService() {
        TestSupport.appStarted();
        DetailActivity detail = open("华东电子", "600118", 1);
        ((TabLayout) detail.findViewById(R.id.tab_view)).getTabAt(1).select();

        // Logged out, yjsd shows the login dialog, and its positive button starts the login
        // screen.
        tapAndDialog(detail, R.id.yjsd, "用户未登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginByPassActivity.class.getName(), TestSupport.nextStarted(detail).getComponent().getClassName());

        TestSupport.login("zhangwei", "abc123");
        // Logged in without the service, the dialog instead leads to VipRvActivity.
        tapAndDialog(detail, R.id.yjsd, "用户无此服务").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(VipRvActivity.class.getName(), TestSupport.nextStarted(detail).getComponent().getClassName());
        // t0 is gated the same way as yjsd.
        tapAndDialog(detail, R.id.t0, "用户无此服务");

        // Only an operator opens a service: here test code does it in the stand-in's store
        TestSupport.server().module(MemberApi.class).openService("13800000001", 16);
        // The login runs after openService and before the tap.
        TestSupport.login("zhangwei", "abc123");
        detail.findViewById(R.id.yjsd).performClick();
        // With the service open, yjsd sets mainIndex to 1 and turns its text orange.
        assertEquals(1, MyApplication.getInstance().mainIndex);
        assertEquals(detail.getResources().getColor(R.color.orange), ((android.widget.TextView) detail.findViewById(R.id.yjsd)).getCurrentTextColor());
        // t0 stays closed: its own service is not open
        tapAndDialog(detail, R.id.t0, "用户无此服务");
    }

    @Test
    public void landscapeHeaderMyStockPopupsAndClose() throws Exception {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        JsonObject quote = api.detail("300258");
        Intent intent = new Intent().putExtra("stockName", "智云软件").putExtra("stockCode", "300258").putExtra("stockNum", 0);
        DetailHengActivity heng = Robolectric.buildActivity(DetailHengActivity.class, intent).setup().get();
        View root = heng.getWindow().getDecorView();
        // The landscape header is ready once the up field shows the quote's tickdiff.
        TestSupport.waitFor("landscape header", () -> QuotesFlow.fmt(quote.get("tickdiff").getAsDouble()).equals(TestSupport.text(root, R.id.up)));
        assertEquals(QuotesFlow.fmt(quote.get("now").getAsDouble()), TestSupport.text(root, R.id.price));

        MyStockDto key = new MyStockDto("0", "300258", "智云软件", "", "", "");
        heng.findViewById(R.id.add_sub).performClick();
        // The landscape button toggles between its two labels as the stock is added to and removed
        // from MyStockManager.
        assertEquals("㊀删自选", TestSupport.text(root, R.id.add_sub));
        assertTrue(MyStockManager.isExist(key));
        heng.findViewById(R.id.add_sub).performClick();
        assertEquals("㊉加自选", TestSupport.text(root, R.id.add_sub));
        assertFalse(MyStockManager.isExist(key));

        heng.findViewById(R.id.show_min).performClick();
        ((android.widget.PopupWindow) value(heng, "popMin")).getContentView().findViewById(R.id.min15).performClick();
        // 15分钟 is page 6 of the landscape pager.
        assertEquals(6, ((android.support.v4.view.ViewPager) heng.findViewById(R.id.viewpager)).getCurrentItem());
        // 日K at once: the pager destroys the 15-minute page's view, and a reply that comes for it late must not crash
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) heng.findViewById(R.id.viewpager);
        // The 15-minute fragment is kept so data can be handed to it after its view is gone.
        KFragmentHeng min15 = (KFragmentHeng) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(6);
        ((TabLayout) heng.findViewById(R.id.tab_bar)).getTabAt(1).select();
        // The host draws no frames: run the pager's scroll to its end as a device's frames would
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Two computeScroll calls, with the idles around them, take the pager to the day page.
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A null view shows the pager has destroyed the 15-minute page.
        assertNull(min15.getView());
        // An empty list reaches the fragment with no view; the test only needs this not to throw.
        min15.getSlowKSus(new java.util.ArrayList<KDto>(), 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View day = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        TestSupport.waitFor("all day bars", () -> field(day.findViewById(R.id.k_view), "normalKList").size() == api.dayBars("300258").size());
        // The day page must also stop moving once a parent takes the long press.
        longPressTakenByAParent(day.findViewById(R.id.left), day.findViewById(R.id.k_view));
        // main_4 has no gate in landscape
        heng.findViewById(R.id.show_zhibiao).performClick();
        android.widget.PopupWindow indicators = (android.widget.PopupWindow) value(heng, "popupWindow");
        // main_4 sets mainIndex to 4 and closes the popup with no login dialog.
        indicators.getContentView().findViewById(R.id.main_4).performClick();
        assertEquals(4, MyApplication.getInstance().mainIndex);
        assertFalse(indicators.isShowing());
        heng.findViewById(R.id.finish).performClick();
        // The finish button ends the landscape screen.
        assertTrue(heng.isFinishing());
    }
}
