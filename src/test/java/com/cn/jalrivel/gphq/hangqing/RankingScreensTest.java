/*
 * Tests the full ranking screen, the dragon list and the hot-sector list against the TestSupport
 * server, checking row order with ordered after each load or header tap. The ranking test follows
 * one screen through its whole life. It loads, sorts by two headers, scrolls to the end to ask for
 * a next page, and pulls to refresh. It then opens a row, inspects the started Intent, and goes
 * back. Row texts are always read through QuotesFlow.column, which lays the list out first.
 */
package com.cn.jalrivel.gphq.hangqing;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.hangqing.activity.BDRvActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DragonActivity;
import com.cn.jalrivel.gphq.hangqing.activity.HotPartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The full rankings (first load, sort, next page, refresh, open, back), the dragon list and the hot sectors. */
@RunWith(RobolectricTestRunner.class)
public class RankingScreensTest {

    /**
     * Direction 1 asserts a non-decreasing column and -1 a non-increasing one; equal neighbours
     * pass either way. For example, ["1.20%", "-0.50%"] fails with direction 1, since
     * compare(-0.5, 1.2) is -1. The message prints the whole column.
     */
    private static void ordered(List<String> column, int direction) {
        for (int i = 1; i < column.size(); i++) {
            assertTrue(column.toString(), direction * Double.compare(QuotesFlow.number(column.get(i)), QuotesFlow.number(column.get(i - 1))) >= 0);
        }
    }

    @Test
    public void fallRankingLoadsSortsPagesAndOpens() throws Exception {
        // The first request asks for 50 rows: every stock of the stand-in
        TestSupport.appStarted();
        int stocks = TestSupport.server().module(QuoteApi.class).stocks().size();
        // The type extra 2 selects the ranking whose title is checked at the end of the test.
        BDRvActivity screen = Robolectric.buildActivity(BDRvActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("ranking", () -> rv.getAdapter().getItemCount() == stocks);
        // This ranking is expected to load in ascending percent order, lowest change first.
        ordered(QuotesFlow.column(rv, R.id.percent), 1);

        // The first tap on price sorts ascending and the second reverses it; a tap on percent then
        // sorts ascending again.
        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), 1);
        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), -1);
        TestSupport.click(screen.findViewById(R.id.percent));
        ordered(QuotesFlow.column(rv, R.id.percent), 1);

        // Scrolled to the end, the list asks for the next page: every stock came on the first, so it says there is no more
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        rv.scrollBy(0, 100000);
        // The load-more strip draws its message on the canvas rather than in a TextView, so it is
        // read with drawnTexts.
        TestSupport.waitFor("no more rows", () -> QuotesFlow.drawnTexts(screen.findViewById(R.id.easylayout)).contains("没有更多数据了"));
        // An unchanged count shows the empty next page added no rows.
        assertEquals(stocks, rv.getAdapter().getItemCount());

        // Refresh: the same first page again, in the server's order
        TestSupport.click(screen.findViewById(R.id.price));
        TestSupport.pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.easylayout));
        TestSupport.waitFor("refreshed", () -> !((SwipeRefreshLayout) screen.findViewById(R.id.easylayout)).isRefreshing());
        ordered(QuotesFlow.column(rv, R.id.percent), 1);
        assertEquals(stocks, rv.getAdapter().getItemCount());

        // Called only for its layout side effect, so that getChildAt(0) is the first row.
        QuotesFlow.column(rv, R.id.name);
        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(screen);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.name), open.getStringExtra("stockName"));
        // stockNum is expected to be 1 when the row code ends in SH and 0 otherwise.
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.code).endsWith("SH") ? 1 : 0, open.getIntExtra("stockNum", -1));

        assertEquals("跌幅榜", TestSupport.text(screen.findViewById(R.id.customTitleBar), R.id.title_middle));
        screen.findViewById(R.id.title_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dragonListShowsTheGainRanking() {
        // The first page of the gain ranking
        TestSupport.appStarted();
        // The dragon list shows one page: with 30 stocks and a page size of 20 it would hold 20
        // rows, and with fewer stocks than the page size it holds all of them.
        int shown = Math.min(TestSupport.server().module(QuoteApi.class).stocks().size(), PageManager.DEFAULT_PAGE_SIZE);
        DragonActivity screen = Robolectric.buildActivity(DragonActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("dragon list", () -> rv.getAdapter().getItemCount() == shown);
        // Unlike the full ranking, this list starts in descending percent order, and one percent
        // tap flips it to ascending.
        ordered(QuotesFlow.column(rv, R.id.percent), -1);
        TestSupport.click(screen.findViewById(R.id.percent));
        ordered(QuotesFlow.column(rv, R.id.percent), 1);
    }

    @Test
    public void hotSectorsListSortAndOpen() {
        TestSupport.appStarted();
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        HotPartActivity screen = Robolectric.buildActivity(HotPartActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        // Seven is the sector count the test expects the server to return.
        TestSupport.waitFor("sectors", () -> rv.getAdapter().getItemCount() == 7);
        ordered(QuotesFlow.column(rv, R.id.percent), -1);
        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), 1);

        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(screen);
        String code = TestSupport.text(rv.getChildAt(0), R.id.code);
        assertEquals(code, open.getStringExtra("stockCode"));
        // The expected name is the server's detail name for the row's code, not the row's own
        // text.
        assertEquals(api.detail(code).get("name").getAsString(), open.getStringExtra("stockName"));
        // The first sector is expected to open with stockNum 1.
        assertEquals(1, open.getIntExtra("stockNum", -1));
    }
}
