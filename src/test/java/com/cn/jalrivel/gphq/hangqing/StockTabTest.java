/*
 * Tests the quotes tab of MainActivity: the market page built by HQFragment and the my-stocks page
 * built by MyFragment. quotesTab starts the app and selects the tab, and marketPage then waits
 * until HQFragment is attached before returning its view. Expected values come from the
 * TestSupport server and are formatted with QuotesFlow.fmt. Rows and drawn labels are read through
 * the QuotesFlow helpers. My-stocks tests insert rows into MyStockManager before opening the tab
 * and switch pages through the R.id.my radio button.
 */
package com.cn.jalrivel.gphq.hangqing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.hangqing.activity.BDRvActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DragonActivity;
import com.cn.jalrivel.gphq.hangqing.activity.HotPartActivity;
import com.cn.jalrivel.gphq.hangqing.activity.MoneyWhereActivity;
import com.cn.jalrivel.gphq.hangqing.activity.NewStockActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.fragment.HQFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.MyFragment;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 行情 tab's market page (index cards, sectors, ranking, distribution, entries) and my stocks (list, sort, empty state). */
@RunWith(RobolectricTestRunner.class)
public class StockTabTest {
    /**
     * Set by quotesTab or directly by a test before the helpers that read it run.
     */
    private MainActivity main;

    /** The started app on its 行情 tab. */
    private void quotesTab() {
        // Tab index 2 on the bottom bar is the quotes tab.
        main = TestSupport.main().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
    }

    /** The tab's market page, once it is there. */
    private View marketPage() {
        quotesTab();
        // The fragment attaches asynchronously, so the wait polls for it and the lookup runs again
        // once it succeeds.
        TestSupport.waitFor("market page", () -> QuotesFlow.child(main, HQFragment.class) != null);
        return QuotesFlow.child(main, HQFragment.class).getView();
    }

    @Test
    public void indexCardsShowLivePricesAndOpenTheirIndex() {
        View page = marketPage();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        // Each card price is expected to equal the server's current value with two decimals.
        String sh = QuotesFlow.fmt(api.detail("000001").get("now").getAsDouble());
        TestSupport.waitFor("上证指数 card", () -> sh.equals(TestSupport.text(page, R.id.hq_stock_price_1)));
        String cyb = QuotesFlow.fmt(api.detail("399006").get("now").getAsDouble());
        TestSupport.waitFor("创业板指 card", () -> cyb.equals(TestSupport.text(page, R.id.hq_stock_price_3)));

        // The second card is expected to open code 399001 with stockNum 0.
        page.findViewById(R.id.hq_stock_2).performClick();
        Intent open = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("399001", open.getStringExtra("stockCode"));
        assertEquals(0, open.getIntExtra("stockNum", -1));
    }

    @Test
    public void sectorGridShowsSixSectorsAndOpensOne() {
        View page = marketPage();
        GridView grid = (GridView) page.findViewById(R.id.bk_grid);
        // The grid is expected to hold six sectors.
        TestSupport.waitFor("sectors", () -> grid.getAdapter().getCount() == 6);
        // Explicit measure and layout give the grid children, so getChildAt(0) is the first cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        View cell = grid.getChildAt(0);
        assertTrue(TestSupport.text(cell, R.id.percent).endsWith("%"));

        // Position 0 and id 0 target the cell read above, whose title must match the opened
        // stockName.
        grid.performItemClick(cell, 0, 0);
        Intent sector = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), sector.getComponent().getClassName());
        assertEquals(TestSupport.text(cell, R.id.title), sector.getStringExtra("stockName"));
    }

    @Test
    public void gainRankingShowsTenRowsHighestFirstAndOpensOne() {
        View page = marketPage();
        // The ranking list sits in the first page of the vp_bd ViewPager.
        RecyclerView rank = (RecyclerView) ((android.support.v4.view.ViewPager) page.findViewById(R.id.vp_bd)).getChildAt(0).findViewById(R.id.rv);
        TestSupport.waitFor("ranking", () -> rank.getAdapter().getItemCount() == 10);
        List<String> percents = QuotesFlow.column(rank, R.id.percent);
        // Each percent must be at least as large as the next, so the list runs from highest to
        // lowest.
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(QuotesFlow.number(percents.get(i - 1)) >= QuotesFlow.number(percents.get(i)));
        }

        rank.getChildAt(0).performClick();
        Intent ranked = TestSupport.nextStarted(main);
        assertEquals(TestSupport.text(rank.getChildAt(0), R.id.name), ranked.getStringExtra("stockName"));
        // stockNum follows the same SH rule as the full ranking screen.
        assertEquals(TestSupport.text(rank.getChildAt(0), R.id.code).endsWith("SH") ? 1 : 0, ranked.getIntExtra("stockNum", -1));
    }

    @Test
    public void distributionCountsEveryStockOnce() {
        View chart = marketPage().findViewById(R.id.zffb_view);
        int stocks = TestSupport.server().module(QuoteApi.class).stocks().size();
        // 涨跌分布's head line: up, flat and down, which together are every stock
        TestSupport.waitFor("distribution", () -> count(chart, "上涨:") + count(chart, "横盘:") + count(chart, "下跌:") == stocks);
    }

    /** The number the chart draws after the given label, or -1 while it draws none. */
    private static int count(View chart, String label) {
        for (String text : QuotesFlow.drawnTexts(chart)) {
            if (text.startsWith(label)) {
                // The number is taken from the text after the label and must be a plain integer,
                // or parseInt throws.
                return Integer.parseInt(text.substring(label.length()));
            }
        }
        return -1;
    }

    @Test
    public void entriesOpenTheirScreens() {
        View page = marketPage();
        TestSupport.click(page.findViewById(R.id.more));
        Intent more = TestSupport.nextStarted(main);
        assertEquals(BDRvActivity.class.getName(), more.getComponent().getClassName());
        // The more entry opens the ranking screen with type 1.
        assertEquals(1, more.getIntExtra("type", 0));

        // The two arrays are parallel: each entry id opens the activity at the same index.
        int[] entries = {R.id.money_where, R.id.to_dragon, R.id.to_new_stock, R.id.to_hotpart};
        Class<?>[] screens = {MoneyWhereActivity.class, DragonActivity.class, NewStockActivity.class, HotPartActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(page.findViewById(entries[i]));
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
        // and the tab's search
        TestSupport.click(main.findViewById(R.id.find));
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myStocksShowLiveQuotesAndSortByPrice() throws Exception {
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        // The stocks are saved before the tab opens, so MyFragment finds them on its first load.
        MyStockManager.insert(new MyStockDto("0", "300258", "智云软件", "", "", ""));
        MyStockManager.insert(new MyStockDto("1", "601727", "北辰能源", "", "", ""));
        MyStockManager.insert(new MyStockDto("1", "600870", "天衡医药", "", "", ""));
        quotesTab();
        TestSupport.waitFor("market page", () -> QuotesFlow.child(main, MyFragment.class) != null);
        main.findViewById(R.id.my).performClick();
        ((android.widget.RadioButton) main.findViewById(R.id.my)).setChecked(true);
        View page = QuotesFlow.child(main, MyFragment.class).getView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv);
        // "--" marks a row still without a quote, so the wait lasts until all three prices have
        // arrived, which prices needs in order to parse them.
        TestSupport.waitFor("three rows with quotes", () -> rv.getAdapter().getItemCount() == 3 && !QuotesFlow.column(rv, R.id.price).contains("--"));
        // add_my is hidden while the list has rows.
        assertEquals(View.GONE, page.findViewById(R.id.add_my).getVisibility());
        assertTrue(QuotesFlow.column(rv, R.id.price).contains(QuotesFlow.fmt(api.detail("600870").get("now").getAsDouble())));

        // The first price tap sorts ascending and the second descending.
        TestSupport.click(page.findViewById(R.id.price));
        List<Double> up = prices(rv);
        assertTrue(up.get(0) <= up.get(1) && up.get(1) <= up.get(2));
        TestSupport.click(page.findViewById(R.id.price));
        List<Double> down = prices(rv);
        assertTrue(down.get(0) >= down.get(1) && down.get(1) >= down.get(2));

        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The opened stockCode must be the code of the first row in the current sorted order.
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.code), open.getStringExtra("stockCode"));
    }

    @Test
    public void myStocksWithoutQuotesKeepTheirOrderWhenSorted() throws Exception {
        // Two new listings the quote host has no quotes for yet: equal to a sort
        MyStockManager.insert(new MyStockDto("1", "732981", "恒通股份", "", "", ""));
        MyStockManager.insert(new MyStockDto("1", "732625", "金海新材", "", "", ""));
        quotesTab();
        TestSupport.waitFor("my stocks page", () -> QuotesFlow.child(main, MyFragment.class) != null);
        ((android.widget.RadioButton) main.findViewById(R.id.my)).setChecked(true);
        View page = QuotesFlow.child(main, MyFragment.class).getView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv);
        TestSupport.waitFor("two rows", () -> rv.getAdapter().getItemCount() == 2);
        List<String> listed = QuotesFlow.column(rv, R.id.code);
        TestSupport.click(page.findViewById(R.id.price));
        // The list order is unchanged in both directions, so rows with equal price keep their
        // place.
        assertEquals(listed, QuotesFlow.column(rv, R.id.code));
        TestSupport.click(page.findViewById(R.id.price));
        assertEquals(listed, QuotesFlow.column(rv, R.id.code));
    }

    @Test
    public void aRankingThatComesAfterTheAppClosedIsDropped() {
        org.robolectric.android.controller.ActivityController<MainActivity> app = TestSupport.main();
        main = app.get();
        // hold keeps responses for the ranking path back until release is called with the latch it
        // returns.
        java.util.concurrent.CountDownLatch held = TestSupport.server().hold("/EM_Quote2010NumericApplication/index.aspx");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        TestSupport.waitFor("ranking page", () -> QuotesFlow.child(main, com.cn.jalrivel.gphq.hangqing.fragment.BDRvFragment.class) != null
                && QuotesFlow.child(main, com.cn.jalrivel.gphq.hangqing.fragment.BDRvFragment.class).isResumed());
        // The app is torn down while the ranking request is held, and the release then lets the
        // response arrive afterwards; the test passes if nothing throws.
        app.pause().stop().destroy();
        TestSupport.release(held);
    }

    /**
     * Parses each shown price with QuotesFlow.number; a "--" row would throw, so callers wait
     * until quotes have arrived.
     */
    private static List<Double> prices(RecyclerView rv) {
        List<Double> out = new ArrayList<>();
        for (String s : QuotesFlow.column(rv, R.id.price)) {
            out.add(QuotesFlow.number(s));
        }
        return out;
    }

    @Test
    public void emptyMyStocksOfferTheSearch() {
        quotesTab();
        TestSupport.waitFor("my stocks page", () -> QuotesFlow.child(main, MyFragment.class) != null);
        ((android.widget.RadioButton) main.findViewById(R.id.my)).setChecked(true);
        View page = QuotesFlow.child(main, MyFragment.class).getView();
        // With nothing saved, the page shows add_my, the adapter is empty, and a tap on add_my
        // opens the search.
        TestSupport.waitFor("empty state", () -> page.findViewById(R.id.add_my).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        page.findViewById(R.id.add_my).performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }
}
