package com.cn.jalrivel.gphq.hangqing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.hangqing.activity.BDRvActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DragonActivity;
import com.cn.jalrivel.gphq.hangqing.activity.HotPartActivity;
import com.cn.jalrivel.gphq.hangqing.adapter.BDRangAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;
import com.cn.jalrivel.gphq.hangqing.presenter.BDPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24-33: the full rankings (first load, sort, next page, refresh, open, back), the dragon list and the hot sectors; BDRangAdapter hosted. */
@RunWith(RobolectricTestRunner.class)
public class RankingScreensTest {

    private static void ordered(List<String> column, int direction) {
        for (int i = 1; i < column.size(); i++) {
            assertTrue(column.toString(), direction * Double.compare(QuotesFlow.number(column.get(i)), QuotesFlow.number(column.get(i - 1))) >= 0);
        }
    }

    @Test
    public void fallRankingLoadsSortsPagesAndOpens() throws Exception {
        // The first request asks for 50 rows: every stock of the stand-in
        int stocks = QuotesFlow.appStarted().stocks().size();
        BDRvActivity screen = Robolectric.buildActivity(BDRvActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("ranking", () -> rv.getAdapter().getItemCount() == stocks);
        ordered(QuotesFlow.column(rv, R.id.percent), 1);

        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), 1);
        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), -1);
        TestSupport.click(screen.findViewById(R.id.percent));
        ordered(QuotesFlow.column(rv, R.id.percent), 1);

        // Next page: every stock came on the first page, so nothing is added
        screen.findViewById(R.id.easylayout).measure(0, 0);
        rv.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(stocks, rv.getAdapter().getItemCount());

        // Refresh: the same first page again, in the server's order
        TestSupport.click(screen.findViewById(R.id.price));
        TestSupport.pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.easylayout));
        TestSupport.waitFor("refreshed", () -> !((SwipeRefreshLayout) screen.findViewById(R.id.easylayout)).isRefreshing());
        ordered(QuotesFlow.column(rv, R.id.percent), 1);
        assertEquals(stocks, rv.getAdapter().getItemCount());

        QuotesFlow.column(rv, R.id.name);
        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(screen);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.name), open.getStringExtra("stockName"));
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.code).endsWith("SH") ? 1 : 0, open.getIntExtra("stockNum", -1));

        assertEquals("跌幅榜", TestSupport.text(screen.findViewById(R.id.customTitleBar), R.id.title_middle));
        screen.findViewById(R.id.title_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dragonListShowsTheGainRanking() {
        // The first page of the gain ranking
        int shown = Math.min(QuotesFlow.appStarted().stocks().size(), PageManager.DEFAULT_PAGE_SIZE);
        DragonActivity screen = Robolectric.buildActivity(DragonActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("dragon list", () -> rv.getAdapter().getItemCount() == shown);
        ordered(QuotesFlow.column(rv, R.id.percent), -1);
        TestSupport.click(screen.findViewById(R.id.percent));
        ordered(QuotesFlow.column(rv, R.id.percent), 1);
    }

    @Test
    public void hotSectorsListSortAndOpen() {
        QuoteApi api = QuotesFlow.appStarted();
        HotPartActivity screen = Robolectric.buildActivity(HotPartActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("sectors", () -> rv.getAdapter().getItemCount() == 7);
        ordered(QuotesFlow.column(rv, R.id.percent), -1);
        TestSupport.click(screen.findViewById(R.id.price));
        ordered(QuotesFlow.column(rv, R.id.price), 1);

        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(screen);
        String code = TestSupport.text(rv.getChildAt(0), R.id.code);
        assertEquals(code, open.getStringExtra("stockCode"));
        assertEquals(api.detail(code).get("name").getAsString(), open.getStringExtra("stockName"));
        assertEquals(1, open.getIntExtra("stockNum", -1));
    }

    @Test
    public void rankAdapterShowsTheRankingWhenHosted() {
        // Nothing in the app joins BDRangAdapter: a list hosts it, fed by the ranking presenter (振幅榜)
        QuotesFlow.appStarted();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BDRangAdapter adapter = new BDRangAdapter(new ArrayList<BDStockDto>(), host, 3);
        ListView list = new ListView(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        new BDPresenterImpl(host, new BDPresenterImpl.IBD() {
            @Override
            public void getBDSus(List<BDStockDto> rows) {
                host.runOnUiThread(() -> adapter.updateData(rows));
            }

            @Override
            public void getDBFail(String e) {
            }
        }).getBD(3, 10);
        TestSupport.waitFor("ranked rows", () -> adapter.getCount() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> amplitude = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String code = TestSupport.text(list.getChildAt(i), R.id.code);
            assertEquals(code, code.startsWith("6") ? "SH" : "SZ", code.substring(code.length() - 2));
            amplitude.add(TestSupport.text(list.getChildAt(i), R.id.percent));
        }
        ordered(amplitude, -1);
        assertEquals(host.getResources().getColor(R.color.black), ((TextView) list.getChildAt(0).findViewById(R.id.price)).getCurrentTextColor());
    }
}
