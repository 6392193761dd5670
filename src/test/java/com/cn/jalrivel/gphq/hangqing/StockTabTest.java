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
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.pojo.ZFFBDto;
import com.cn.jalrivel.gphq.hangqing.view.ZFFBView;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1-18 (2, 6, 7, 9, 11-14 in the market page's test): the 行情 tab's market page (index cards, sectors, rankings, entries) and my stocks (list, sort, empty state). */
@RunWith(RobolectricTestRunner.class)
public class StockTabTest {

    private MainActivity quotesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        return main;
    }

    @Test
    public void marketPageShowsIndicesSectorsAndRankings() throws Exception {
        QuoteApi api = QuotesFlow.appStarted();
        MainActivity main = quotesTab();
        TestSupport.waitFor("market page", () -> QuotesFlow.child(main, HQFragment.class) != null);
        View page = QuotesFlow.child(main, HQFragment.class).getView();

        String sh = QuotesFlow.fmt(api.detail("000001").get("now").getAsDouble());
        TestSupport.waitFor("上证指数 card", () -> sh.equals(TestSupport.text(page, R.id.hq_stock_price_1)));
        String cyb = QuotesFlow.fmt(api.detail("399006").get("now").getAsDouble());
        TestSupport.waitFor("创业板指 card", () -> cyb.equals(TestSupport.text(page, R.id.hq_stock_price_3)));

        // Sector grid: the six hottest of the seven sectors, hottest first
        GridView grid = (GridView) page.findViewById(R.id.bk_grid);
        TestSupport.waitFor("sectors", () -> grid.getAdapter().getCount() == 6);
        double first = ((StockDetailDto) grid.getAdapter().getItem(0)).getZf();
        double last = ((StockDetailDto) grid.getAdapter().getItem(5)).getZf();
        assertTrue(first >= last);

        // 涨幅榜: ten rows, highest change first
        RecyclerView rank = (RecyclerView) ((android.support.v4.view.ViewPager) page.findViewById(R.id.vp_bd)).getChildAt(0).findViewById(R.id.rv);
        TestSupport.waitFor("ranking", () -> rank.getAdapter().getItemCount() == 10);
        List<String> percents = QuotesFlow.column(rank, R.id.percent);
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(QuotesFlow.number(percents.get(i - 1)) >= QuotesFlow.number(percents.get(i)));
        }

        // 涨跌分布: every stock counted once, up, flat or down
        ZFFBView chart = (ZFFBView) page.findViewById(R.id.zffb_view);
        TestSupport.waitFor("distribution", () -> DetailTest.value(chart, "zffbDto") != null);
        ZFFBDto zffb = (ZFFBDto) DetailTest.value(chart, "zffbDto");
        assertEquals(api.stocks().size(), zffb.getUpNum() + zffb.getEqualNum() + zffb.getDownNum());

        // A sector cell and a ranked row open their detail
        grid.performItemClick(null, 0, 0);
        Intent sector = TestSupport.nextStarted(main);
        assertEquals(((StockDetailDto) grid.getAdapter().getItem(0)).getCode(), sector.getStringExtra("stockCode"));
        rank.getChildAt(0).performClick();
        Intent ranked = TestSupport.nextStarted(main);
        assertEquals(TestSupport.text(rank.getChildAt(0), R.id.name), ranked.getStringExtra("stockName"));
        assertEquals(TestSupport.text(rank.getChildAt(0), R.id.code).endsWith("SH") ? 1 : 0, ranked.getIntExtra("stockNum", -1));

        page.findViewById(R.id.more).performClick();
        Intent more = TestSupport.nextStarted(main);
        assertEquals(BDRvActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("type", 0));

        page.findViewById(R.id.hq_stock_2).performClick();
        Intent open = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("399001", open.getStringExtra("stockCode"));
        assertEquals(0, open.getIntExtra("stockNum", -1));

        // The entries of the market page and the tab's search
        int[] entries = {R.id.money_where, R.id.to_dragon, R.id.to_new_stock, R.id.to_hotpart};
        Class<?>[] screens = {MoneyWhereActivity.class, DragonActivity.class, NewStockActivity.class, HotPartActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(page.findViewById(entries[i]));
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
        TestSupport.click(main.findViewById(R.id.find));
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myStocksShowLiveQuotesAndSortByPrice() throws Exception {
        QuoteApi api = QuotesFlow.appStarted();
        MyStockManager.insert(new MyStockDto("0", "300258", "智云软件", "", "", ""));
        MyStockManager.insert(new MyStockDto("1", "601727", "北辰能源", "", "", ""));
        MyStockManager.insert(new MyStockDto("1", "600870", "天衡医药", "", "", ""));
        MainActivity main = quotesTab();
        TestSupport.waitFor("market page", () -> QuotesFlow.child(main, MyFragment.class) != null);
        main.findViewById(R.id.my).performClick();
        ((android.widget.RadioButton) main.findViewById(R.id.my)).setChecked(true);
        View page = QuotesFlow.child(main, MyFragment.class).getView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv);
        TestSupport.waitFor("three rows with quotes", () -> rv.getAdapter().getItemCount() == 3 && !QuotesFlow.column(rv, R.id.price).contains("--"));
        assertEquals(View.GONE, page.findViewById(R.id.add_my).getVisibility());
        assertTrue(QuotesFlow.column(rv, R.id.price).contains(QuotesFlow.fmt(api.detail("600870").get("now").getAsDouble())));

        TestSupport.click(page.findViewById(R.id.price));
        List<Double> up = prices(rv);
        assertTrue(up.get(0) <= up.get(1) && up.get(1) <= up.get(2));
        TestSupport.click(page.findViewById(R.id.price));
        List<Double> down = prices(rv);
        assertTrue(down.get(0) >= down.get(1) && down.get(1) >= down.get(2));

        rv.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(TestSupport.text(rv.getChildAt(0), R.id.code), open.getStringExtra("stockCode"));
    }

    private static List<Double> prices(RecyclerView rv) {
        List<Double> out = new ArrayList<>();
        for (String s : QuotesFlow.column(rv, R.id.price)) {
            out.add(QuotesFlow.number(s));
        }
        return out;
    }

    @Test
    public void emptyMyStocksOfferTheSearch() {
        QuotesFlow.appStarted();
        MainActivity main = quotesTab();
        TestSupport.waitFor("my stocks page", () -> QuotesFlow.child(main, MyFragment.class) != null);
        ((android.widget.RadioButton) main.findViewById(R.id.my)).setChecked(true);
        View page = QuotesFlow.child(main, MyFragment.class).getView();
        TestSupport.waitFor("empty state", () -> page.findViewById(R.id.add_my).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        page.findViewById(R.id.add_my).performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }
}
