/*
 * Robolectric tests of the day-grouped lists in GoldStockActivity and in the first tab of
 * ControlActivity, where each trading day is a header row followed by its items, so adapter counts
 * include headers. Expected dates come from tradingDay, which counts back over weekdays from
 * today. Each list test waits for page one, reads rows through PickFlow.row, scrolls to the end to
 * load page 2, and checks where new items land: under an existing day's header or under a new one.
 * A third test destroys ControlActivity while the expert-view request is held on the server.
 */
package com.cn.jalrivel.gphq.room;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.niugu.PickFlow;
import com.cn.jalrivel.gphq.room.activity.ControlActivity;
import com.cn.jalrivel.gphq.room.activity.GoldStockActivity;
import com.cn.jalrivel.gphq.room.fragment.ExpertFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 金股体验 and 机构操盘's expert views, grouped by day, with paging and live quotes. */
@RunWith(RobolectricTestRunner.class)
public class RoomListsTest {

    /** The stand-in's data are dated by trading days (weekdays) ending with the last one up to today. */
    private static String tradingDay(int daysAgo) {
        LocalDate d = LocalDate.now();
        for (int n = daysAgo; ; d = d.minusDays(1)) {
            // Because of &&, n drops only on weekdays, so weekend days are skipped without
            // counting: on a Monday, tradingDay(1) is the Friday before, and on a Saturday,
            // tradingDay(0) is the Friday.
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY && n-- == 0) {
                return d.toString();
            }
        }
    }

    private static int visibility(boolean visible) {
        // A hidden marker is expected as GONE, not INVISIBLE.
        return visible ? View.VISIBLE : View.GONE;
    }

    @Test
    public void goldStocksGroupByDayWithLiveQuotesAndPageOn() {
        TestSupport.appStarted();
        // The member holds serviceId 8, so the gold-stock screen shows its content.
        TestSupport.member("13944440001", 8);
        ActivityController<GoldStockActivity> controller = Robolectric.buildActivity(GoldStockActivity.class).setup();
        final RecyclerView rv = (RecyclerView) controller.get().findViewById(R.id.good_stock_expand);
        // Page one: 15 picks over 6 trading days (3, 3, 3, 2, 2, 2), each day a header.
        TestSupport.waitFor("first page", () -> rv.getAdapter().getItemCount() == 21);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        View header = PickFlow.row(rv, 0);
        assertEquals(tradingDay(0), TestSupport.text(header, R.id.date));
        // Today's marker shows only when the newest trading day is today; on a weekend
        // tradingDay(0) is Friday and the marker must be gone.
        assertEquals(visibility(tradingDay(0).equals(today)), header.findViewById(R.id.is_today).getVisibility());
        // Row 4 is the second header, after day 0's header at row 0 and its three picks at rows 1
        // to 3.
        assertEquals(tradingDay(1), TestSupport.text(PickFlow.row(rv, 4), R.id.date));
        assertEquals(View.GONE, PickFlow.row(rv, 4).findViewById(R.id.is_today).getVisibility());
        // Latest first within the day.
        View pick = PickFlow.row(rv, 1);
        assertEquals("瑞丰食品", TestSupport.text(pick, R.id.name));
        assertEquals("002635", TestSupport.text(pick, R.id.symbol));
        assertEquals("消费旺季临近，资金持续流入", TestSupport.text(pick, R.id.desc));
        // The price shows "-.--" until the pick's live quote arrives.
        TestSupport.waitFor("live quote", () -> !"-.--".equals(TestSupport.text(PickFlow.row(rv, 1), R.id.price)));
        assertTrue(TestSupport.text(PickFlow.row(rv, 1), R.id.percent).endsWith("%"));

        // Scrolling to the end loads page 2: one more pick of day 5, which joins its day, and the last day's pick.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // A 600-pixel layout and a long scroll reach the last row, which makes the list ask for
        // page 2.
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 100000);
        // 24 is 21 plus two picks and one new header; the day-5 pick lands at row 21, after that
        // day's two earlier picks, and day 6 opens at row 22.
        TestSupport.waitFor("second page", () -> rv.getAdapter().getItemCount() == 24);
        assertEquals("半导体景气回升，量价齐升", TestSupport.text(PickFlow.row(rv, 21), R.id.desc));
        assertEquals(tradingDay(6), TestSupport.text(PickFlow.row(rv, 22), R.id.date));

        // Coming back to the screen reloads the first page in place of what was there.
        controller.pause().resume();
        TestSupport.waitFor("reloaded", () -> rv.getAdapter().getItemCount() == 21);
    }

    @Test
    public void expertViewsGroupByDayInTheFirstTab() {
        TestSupport.appStarted();
        // The member holds serviceId 9, which opens ControlActivity's content.
        TestSupport.member("13944440002", 9);
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_org);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("专家观点", adapter.getPageTitle(0).toString());
        assertEquals("机构布局", adapter.getPageTitle(1).toString());
        assertEquals("机构研报", adapter.getPageTitle(2).toString());
        assertTrue(adapter.getItem(0) instanceof ExpertFragment);

        final RecyclerView rv = (RecyclerView) adapter.getItem(0).getView().findViewById(R.id.expert_expand);
        // Page one: 15 of the 16 views, over 8 trading days (2, 2, 1, 1, 1, 4, 3, 1).
        TestSupport.waitFor("expert views", () -> rv.getAdapter().getItemCount() == 23);
        assertEquals(tradingDay(0), TestSupport.text(PickFlow.row(rv, 0), R.id.date));
        View latest = PickFlow.row(rv, 1);
        assertEquals("医药板块资金回流", TestSupport.text(latest, R.id.title));
        assertEquals("陈思远", TestSupport.text(latest, R.id.name));
        assertEquals("12:10", TestSupport.text(latest, R.id.time));
        assertEquals("指数缩量震荡，关注低位绩优股", TestSupport.text(PickFlow.row(rv, 2), R.id.title));
        assertEquals(tradingDay(1), TestSupport.text(PickFlow.row(rv, 3), R.id.date));
        // Headers fall at rows 0, 3, 6, 8 and 10 because the first days hold 2, 2, 1 and 1 views.
        assertEquals(tradingDay(4), TestSupport.text(PickFlow.row(rv, 10), R.id.date));

        // Page 2 holds the last day's earlier view: it joins that day's group under the one header.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 100000);
        // Only one row is added: the page-2 view belongs to day 7, whose header is already at row
        // 21, so it joins that group at row 23.
        TestSupport.waitFor("second page", () -> rv.getAdapter().getItemCount() == 24);
        assertEquals(tradingDay(7), TestSupport.text(PickFlow.row(rv, 21), R.id.date));
        assertEquals("黄金避险需求升温", TestSupport.text(PickFlow.row(rv, 23), R.id.title));
    }

    @Test
    public void leavingBeforeTheExpertViewsComeDoesNotCrash() {
        TestSupport.appStarted();
        TestSupport.member("13944440003", 9);
        // The expert-view request stays unanswered until the latch is released, after the screen
        // is destroyed.
        CountDownLatch held = TestSupport.server().hold("/danceWithCow/is/operateExpertNews/listAllPage");
        Robolectric.buildActivity(ControlActivity.class).setup().pause().stop().destroy();
        TestSupport.release(held);
    }
}
