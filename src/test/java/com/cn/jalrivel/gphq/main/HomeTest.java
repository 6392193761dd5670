/*
 * Exercises the home tab of MainActivity against the test server: the daily pick header and its
 * history screen, the five news tabs with their notice banner, the search entry and the two-page
 * shortcut grid. Each test gets a started MainActivity from TestSupport.main(), reaches the home
 * fragment's view through the main ViewPager's FragmentPagerAdapter, and polls with
 * TestSupport.waitFor for data the server sends later. Navigation is checked by reading the next
 * started intent, and pending main-thread work is run through shadowOf(Looper.getMainLooper()).
 * One test replaces a server route with its own answer, built from the route's normal reply
 * fetched first.
 */
package com.cn.jalrivel.gphq.main;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.classroom.activity.ClassroomActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.EveryDayStockActivity;
import com.cn.jalrivel.gphq.main.activity.HomeWebViewActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab fed by the stand-in (gold stock header and history, news tabs, banner). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the view of the fragment at position 0; getView is null until that fragment has been
     * created, so callers use it only on a set-up activity.
     */
    private static View homeView(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /** The grid page whose row holds the given number of entries (page one has four, page two two). */
    private static ViewGroup gridPage(ViewPager grid, int entries) {
        // Pages are matched by how many entries their row holds, not by child index, because a
        // ViewPager's children need not be in page order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i).findViewById(R.id.parent);
            if (row != null && row.getChildCount() == entries) {
                return row;
            }
        }
        // Throwing AssertionError lets a missing page fail the test the same way an assertion
        // would.
        throw new AssertionError("no grid page with " + entries + " entries");
    }

    @Test
    public void headerShowsNewestDayWithLivePricesAndOpensDetail() {
        MainActivity main = TestSupport.main().get();
        final View home = homeView(main);
        // Today's three picks, latest first; names come with the quote data's markets.
        TestSupport.waitFor("header", () -> "瑞丰食品".equals(TestSupport.text(home, R.id.day_stock_name_1)));
        assertEquals("智云软件", TestSupport.text(home, R.id.day_stock_name_2));
        assertEquals("天衡医药", TestSupport.text(home, R.id.day_stock_name_3));
        // The symbol is checked beside the name so the card's code is known to belong to the same
        // pick.
        assertEquals("002635", TestSupport.text(home, R.id.day_stock_symbol_1));
        // The price shows "--" until a live quote arrives, so the test waits for any other text
        // and then only checks the change ends in "%".
        TestSupport.waitFor("live price", () -> !"--".equals(TestSupport.text(home, R.id.day_stock_price_3)));
        assertTrue(TestSupport.text(home, R.id.day_stock_up_3).endsWith("%"));

        home.findViewById(R.id.day_stock_1).performClick();
        Intent detail = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("瑞丰食品", detail.getStringExtra("stockName"));
        assertEquals("002635", detail.getStringExtra("stockCode"));
        // -1 as the default tells a missing "stockNum" extra apart from the first card's index 0.
        assertEquals(0, detail.getIntExtra("stockNum", -1));
    }

    /** The stand-in's list for a path, for a test's own answer to it. */
    private static JsonArray answer(String path) throws Exception {
        // Fetches the route's normal reply through the app's own OkHttpUtil and returns its
        // "content" array, so a test can reuse the server's own items in a changed answer.
        return new JsonParser().parse(OkHttpUtil.getInstance().get(TestSupport.server().origin() + path)).getAsJsonObject().getAsJsonArray("content");
    }

    @Test
    public void headerShowsTheDaysLaterPicksWhenShownAgain() throws Exception {
        // One pick out early in the day; the home tab shown again later gets all three.
        String path = "/danceWithCow/is/homeGoldShare/listAll";
        // The full answer is taken before the route is replaced; fetched afterwards it would
        // return the replacement.
        JsonArray all = answer(path);
        JsonArray early = new JsonArray();
        // early holds only the first pick, so the first load shows one card.
        early.add(all.get(0));
        AtomicBoolean later = new AtomicBoolean();
        // The handler reads the flag on each request, and it is registered before MainActivity
        // starts so the very first load already gets the short list.
        TestSupport.server().on(path, req -> later.get() ? all : early);
        MainActivity main = TestSupport.main().get();
        View home = homeView(main);
        TestSupport.waitFor("one pick", () -> "瑞丰食品".equals(TestSupport.text(home, R.id.day_stock_name_1)));
        // With one pick, the second card is hidden rather than left empty.
        assertEquals(View.GONE, home.findViewById(R.id.day_stock_2).getVisibility());

        // The flag is set before the tab switch so the reload on returning to the home tab gets
        // all three picks.
        later.set(true);
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(4);
        // Idling between the two selections lets the switch away to tab 4 settle before the home
        // tab is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        bar.selectTab(0);
        TestSupport.waitFor("three picks", () -> "天衡医药".equals(TestSupport.text(home, R.id.day_stock_name_3)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.day_stock_2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.day_stock_3).getVisibility());
    }

    @Test
    public void historyGroupsByDayRefreshesAndPages() {
        MainActivity main = TestSupport.main().get();
        View home = homeView(main);
        home.findViewById(R.id.more).performClick();
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(EveryDayStockActivity.class.getName(), intent.getComponent().getClassName());

        // The history screen is built from the captured intent, so it gets whatever extras the
        // home tab put in.
        ActivityController<EveryDayStockActivity> controller = Robolectric.buildActivity(EveryDayStockActivity.class, intent).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.every_day_list);
        // Page one holds 15 picks: five days of three.
        TestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        View today = list.getChildAt(0);
        // The first row must carry today's date in the device's default time zone and is the only
        // one marked as today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), TestSupport.text(today, R.id.time));
        assertEquals(View.VISIBLE, today.findViewById(R.id.is_today).getVisibility());
        assertEquals("瑞丰食品", TestSupport.text(today, R.id.day_stock_name_1));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.is_today).getVisibility());
        // The rows' timer fills in live quotes; a card opens its stock.
        TestSupport.waitFor("row price", () -> TestSupport.text(list.getChildAt(0), R.id.day_stock_price_2).length() > 0);
        assertTrue(TestSupport.text(list.getChildAt(0), R.id.day_stock_up_2).endsWith("%"));
        list.getChildAt(0).findViewById(R.id.day_stock_2).performClick();
        Intent detail = TestSupport.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("智云软件", detail.getStringExtra("stockName"));
        assertEquals("300258", detail.getStringExtra("stockCode"));

        // Coming back to the screen reloads the first page instead of adding it again.
        controller.pause().resume();
        // The count must settle back at 5 after the reload rather than grow to 10.
        TestSupport.waitFor("reload", () -> list.getAdapter().getItemCount() == 5);
        // A real-time pause gives any second reply 300 ms to arrive, and idling then runs what it
        // posted, so a late append would show up in the count.
        sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());

        // Scrolling to the end loads the sixth day.
        list.scrollBy(0, 100000);
        // A scroll of 100000 pixels reaches the end of the list and asks for the next page, which
        // adds one day.
        TestSupport.waitFor("next page", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void newsTabsShowHeadlinesWithBannerAndFlashNews() throws Exception {
        MainActivity main = TestSupport.main().get();
        View home = homeView(main);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        // Tab count and titles are checked in order because the news pager is indexed by the same
        // positions.
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"头条", "快讯", "大势", "情报", "盘前内参"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        final FragmentPagerAdapter news = (FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.value_viewpager)).getAdapter();

        // 头条: the home articles, the notices as a banner above the first one.
        final RecyclerView headlines = (RecyclerView) news.getItem(0).getView().findViewById(R.id.rv);
        // The banner lives inside the first row of the headlines list, so both a row and the
        // banner's visibility are waited for.
        TestSupport.waitFor("banner", () -> headlines.getChildCount() > 0
                && headlines.getChildAt(0).findViewById(R.id.banner_parent).getVisibility() == View.VISIBLE);
        // More than one item means the articles follow the row that carries the banner.
        assertTrue(headlines.getAdapter().getItemCount() > 1);
        View image = headlines.getChildAt(0).findViewById(R.id.view_banner_img);
        final ImageView picture = (ImageView) image;
        // The picture is loaded after the row is shown, so its drawable is polled.
        TestSupport.waitFor("banner picture from getPic", () -> picture.getDrawable() != null);
        // The click listener may sit on an ancestor of the image, so the walk climbs parents until
        // it finds one; it assumes some ancestor has a listener.
        while (!image.hasOnClickListeners()) {
            image = (View) image.getParent();
        }
        image.performClick();
        Intent web = TestSupport.nextStarted(main);
        assertEquals(HomeWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The notice of sort 1 comes first.
        String page = TestSupport.server().origin() + "/danceWithCow/wx/homeNotice/detail?noticeId=2";
        assertEquals(page, web.getStringExtra("url"));
        HomeWebViewActivity notice = Robolectric.buildActivity(HomeWebViewActivity.class, web).setup().get();
        // The WebView must load exactly the URL passed in the intent's "url" extra.
        assertEquals(page, shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());
        // Fetching the same page directly checks its content, which the shadow WebView does not
        // render.
        assertTrue(OkHttpUtil.getInstance().get(page).contains("<h2>名师直播周三开讲</h2>"));

        // 快讯: flash news, newest first, opened by a day header.
        tabs.getTabAt(1).select();
        final RecyclerView flash = (RecyclerView) news.getItem(1).getView().findViewById(R.id.rv);
        // 15 is the number of flash items the server returns; a laid-out child is needed for
        // getChildAt(0).
        TestSupport.waitFor("flash", () -> flash.getAdapter().getItemCount() == 15 && flash.getChildCount() > 0);
        assertEquals("沪指午后翻红", TestSupport.text(flash.getChildAt(0), R.id.title));
        assertEquals(View.VISIBLE, flash.getChildAt(0).findViewById(R.id.date).getVisibility());

        // 盘前内参 asks a logged-out user to log in.
        tabs.getTabAt(4).select();
        // Idling lets the tab switch create the fifth news fragment before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        final View panel = news.getItem(4).getView().findViewById(R.id.no_login_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel moves lower while the header above the tabs is collapsed.
        ((AppBarLayout) home.findViewById(R.id.appbar)).setExpanded(false, false);
        // One second of looper time lets the collapse finish and the panel be laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Subtracting the parent's top padding leaves only the panel's own offset: 350 while
        // collapsed, 100 once expanded, a move of 250.
        assertEquals(350, panel.getTop() - ((View) panel.getParent()).getPaddingTop());
        ((AppBarLayout) home.findViewById(R.id.appbar)).setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, panel.getTop() - ((View) panel.getParent()).getPaddingTop());
    }

    @Test
    public void newsTabsAfterThePhoneTurns() {
        ActivityController<MainActivity> controller = TestSupport.main();
        // recreate() destroys the activity and builds a new one as a configuration change would,
        // so the references are read from the new instance.
        controller.recreate();
        MainActivity main = controller.get();
        final RecyclerView headlines = (RecyclerView) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.value_viewpager))
                .getAdapter()).getItem(0).getView().findViewById(R.id.rv);
        // The test passes when the recreated headlines list shows its banner and collapsing the
        // app bar afterwards throws nothing.
        TestSupport.waitFor("banner", () -> headlines.getChildCount() > 0
                && headlines.getChildAt(0).findViewById(R.id.banner_parent).getVisibility() == View.VISIBLE);
        ((AppBarLayout) main.findViewById(R.id.appbar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void searchAndTheTwoPageShortcutGrid() {
        MainActivity main = TestSupport.main().get();
        View home = homeView(main);
        home.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        ViewPager grid = (ViewPager) home.findViewById(R.id.viewpager);
        // Two pages: the first row holds four entries, the second two, which is how gridPage tells
        // them apart.
        assertEquals(2, grid.getAdapter().getCount());
        ViewGroup first = gridPage(grid, 4);
        assertEquals("牛股轨迹", TestSupport.text(first.getChildAt(0), R.id.value));
        first.getChildAt(0).performClick();
        assertEquals(SimilarKMainActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        // 问顾投 asks a logged-out user to log in.
        first.getChildAt(3).performClick();
        assertEquals(LoginByPassActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        grid.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page two switches the indicator named two to the white_round background.
        assertEquals(R.drawable.white_round, shadowOf(home.findViewById(R.id.two).getBackground()).getCreatedFromResId());
        ViewGroup second = gridPage(grid, 2);
        assertEquals("操盘室", TestSupport.text(second.getChildAt(1), R.id.value));
        second.getChildAt(0).performClick();
        assertEquals(ClassroomActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        // 名师直播 switches the shell to the live tab.
        first.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the main pager and the bottom bar must land on position 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(3, ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
    }

    /**
     * Wraps Thread.sleep so an interrupt becomes an unchecked exception and the caller needs no
     * throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
