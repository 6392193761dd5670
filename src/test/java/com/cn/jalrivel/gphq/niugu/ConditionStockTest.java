/*
 * Robolectric tests of ConditionStockActivity, opened on a chosen tab through its "tab" extra,
 * each reading the RecyclerView of one pager page. The main-money test expects one row per stock
 * in the test server's QuoteApi module and checks column order before and after header clicks. The
 * base-face test counts stocks with positive eps to predict the first page size, capped at
 * PageManager.DEFAULT_PAGE_SIZE, and the total after scrolling loads page 2. A third test holds
 * the low-P/E request on the server and destroys the screen before letting it through. value turns
 * a row's text into a float for the order checks.
 */
package com.cn.jalrivel.gphq.niugu;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.niugu.activity.ConditionStockActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 条件选股 with its 主力资金 and 基本面 tabs (lists, sorts, paging, opening a stock). */
@RunWith(RobolectricTestRunner.class)
public class ConditionStockTest {

    private static ConditionStockActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionStockActivity.class);
        intent.putExtra("tab", tab);
        return Robolectric.buildActivity(ConditionStockActivity.class, intent).setup().get();
    }

    /** The value column of row i as a number ("1.23万", "4.56%", "12.30"). */
    private static float value(RecyclerView rv, int i, int id) {
        // 万, % and commas are stripped before parsing, so "1,234.5万" gives 1234.5; text with any
        // other non-numeric part makes parseFloat throw.
        return Float.parseFloat(TestSupport.text(PickFlow.row(rv, i), id).replace("万", "").replace("%", "").replace(",", ""));
    }

    @Test
    public void leavingBeforeTheLowPeListComesDoesNotCrash() {
        TestSupport.appStarted();
        // The server keeps this request unanswered until the returned latch is released.
        CountDownLatch held = TestSupport.server().hold("/danceWithCow/is/sharesSyl/listPageTop50ByTime");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionStockActivity.class);
        intent.putExtra("tab", 1);
        // The activity runs through its whole lifecycle to destroy while its request is still
        // pending.
        Robolectric.buildActivity(ConditionStockActivity.class, intent).setup().pause().stop().destroy();
        // Releasing after destroy lets the response reach a finished screen; the test passes as
        // long as nothing throws.
        TestSupport.release(held);
    }

    private static RecyclerView page(ConditionStockActivity activity, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_condition);
        // The page's list is found through the fragment's own view, as each pager page has its own
        // RecyclerView with the same id.
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rv);
    }

    @Test
    public void mainMoneyListsByInflowSortsAndOpensDetail() {
        TestSupport.appStarted();
        ConditionStockActivity activity = open(0);
        // The "tab" extra of 0 selects the first pager page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_condition)).getCurrentItem());
        final RecyclerView rv = page(activity, 0);
        final int stocks = TestSupport.server().module(QuoteApi.class).stocks().size();
        TestSupport.waitFor("main money", () -> rv.getAdapter().getItemCount() == stocks);
        // The stand-in sends the day's main net inflow, largest first.
        for (int i = 0; i < stocks - 1; i++) {
            assertTrue(value(rv, i, R.id.row_price) >= value(rv, i + 1, R.id.row_price));
        }
        // On this tab the column headers sit in the list's parent layout.
        View header = ((View) rv.getParent()).findViewById(R.id.price);
        // One click on the price header turns the initial largest-first order into ascending.
        TestSupport.click(header);
        for (int i = 0; i < stocks - 1; i++) {
            assertTrue(value(rv, i, R.id.row_price) <= value(rv, i + 1, R.id.row_price));
        }
        // After two clicks on the change header the value column is expected largest first.
        TestSupport.click(((View) rv.getParent()).findViewById(R.id.percent));
        TestSupport.click(((View) rv.getParent()).findViewById(R.id.percent));
        for (int i = 0; i < stocks - 1; i++) {
            assertTrue(value(rv, i, R.id.row_value) >= value(rv, i + 1, R.id.row_value));
        }

        String name = TestSupport.text(PickFlow.row(rv, 0), R.id.name);
        String code = TestSupport.text(PickFlow.row(rv, 0), R.id.code);
        PickFlow.row(rv, 0).performClick();
        Intent detail = TestSupport.nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(name, detail.getStringExtra("stockName"));
        assertEquals(code, detail.getStringExtra("stockCode"));
        assertTrue(code.matches("\\d{6}"));
        // stockNum follows the code: 1 for a code starting with 6, otherwise 0.
        assertEquals(code.startsWith("6") ? 1 : 0, detail.getIntExtra("stockNum", -1));
    }

    @Test
    public void baseFaceListsLowPeWithLiveQuotesPagesAndOpensDetail() {
        TestSupport.appStarted();
        ConditionStockActivity activity = open(1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_condition)).getCurrentItem());
        final RecyclerView rv = page(activity, 1);
        // The first page of the stocks with earnings (a P/E above 0), the rest on page 2
        int earning = 0;
        for (JsonObject s : TestSupport.server().module(QuoteApi.class).stocks()) {
            // Only stocks with positive eps have a P/E above 0, and only those are expected in the
            // list.
            earning += s.get("eps").getAsDouble() > 0 ? 1 : 0;
        }
        final int all = earning;
        // The first page holds at most DEFAULT_PAGE_SIZE rows; were it 20 with 25 earning stocks,
        // first is 20 and page 2 brings the other 5.
        final int first = Math.min(all, PageManager.DEFAULT_PAGE_SIZE);
        TestSupport.waitFor("P/E list", () -> rv.getAdapter().getItemCount() == first);
        assertEquals("北岭钢铁", TestSupport.text(PickFlow.row(rv, 0), R.id.name));
        // The P/E column shows "-.--" until live quotes let it be computed, so the order check
        // waits for every row of page one.
        TestSupport.waitFor("live quotes", () -> {
            for (int i = 0; i < first; i++) {
                if ("-.--".equals(TestSupport.text(PickFlow.row(rv, i), R.id.row_value))) {
                    return false;
                }
            }
            return true;
        });
        // Lowest P/E first, as the stand-in computes it from today's price and the earnings.
        for (int i = 0; i < first - 1; i++) {
            assertTrue(value(rv, i, R.id.row_value) <= value(rv, i + 1, R.id.row_value));
        }
        View list = (View) rv.getParent();
        // On this tab the headers sit one level higher, in the grandparent of the list.
        TestSupport.click(((View) list.getParent()).findViewById(R.id.percent));
        TestSupport.click(((View) list.getParent()).findViewById(R.id.percent));
        // After two clicks on the header, only the ends of page one are compared: first row at
        // least as large as the last.
        assertTrue(value(rv, 0, R.id.row_value) >= value(rv, first - 1, R.id.row_value));

        // Scrolling to the end asks for page 2, which appends the remaining stocks.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // A short 400-pixel layout, then a scroll far past the end, reaches the last row and makes
        // the list ask for page 2.
        rv.layout(0, 0, 1080, 400);
        rv.scrollBy(0, 100000);
        // Page 2 appends rather than replaces, so the count grows to every earning stock.
        TestSupport.waitFor("page 2", () -> rv.getAdapter().getItemCount() == all);
        assertEquals("星河科技", TestSupport.text(PickFlow.row(rv, all - 1), R.id.name));

        String code = TestSupport.text(PickFlow.row(rv, 0), R.id.code);
        PickFlow.row(rv, 0).performClick();
        Intent detail = TestSupport.nextStarted(activity);
        assertEquals(code, detail.getStringExtra("stockCode"));
        // Even after paging and sorting, the detail Intent derives stockNum from the code the same
        // way.
        assertEquals(code.startsWith("6") ? 1 : 0, detail.getIntExtra("stockNum", -1));
    }
}
