/*
 * Drives the article screens end to end under Robolectric, against the server that TestSupport
 * starts. Each test starts the app and reaches a list through the home tab's news pager, a module
 * list activity or the VIP screen, then reads rows with the Screens helpers. The tests check
 * refresh and paging, the login wall, unknown modules, and detail pages that add a view and a
 * praise. Two tests hold the server's reply, destroy the screen, then release the reply, so a late
 * answer must not crash the app.
 */
package com.cn.jalrivel.gphq.article;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.article.activity.ArticleCPSWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesCPSListActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesListActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.room.activity.VIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import static com.cn.jalrivel.gphq.TestSupport.nextStarted;
import static com.cn.jalrivel.gphq.TestSupport.waitFor;
import static com.cn.jalrivel.gphq.article.Screens.row;
import static com.cn.jalrivel.gphq.article.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article lists by module (refresh, next page, login wall) and the detail pages that count views and praises. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    /**
     * Reads a row's counter text as an int. Text that is not a number fails the test with
     * NumberFormatException.
     */
    private static int count(View row, int id) {
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
    }

    /** The home tab's news pager on the given tab, as the user picks it. */
    private static View newsTab(MainActivity main, int tab) {
        // The home page is taken as item 0 of the main pager, and it must already have a view.
        View home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        // The main looper keeps running until the inner pager reaches the chosen tab. Only then is
        // that page's view looked up.
        TestSupport.waitFor("tab " + tab, () -> ((ViewPager) home.findViewById(R.id.value_viewpager)).getCurrentItem() == tab);
        return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.value_viewpager)).getAdapter()).getItem(tab).getView();
    }

    @Test
    public void moduleListRefreshesAndLoadsTheNextPage() {
        // Tab 2 of the news pager holds a module list. Its first page is expected to fill 15 rows.
        View page = newsTab(TestSupport.main().get(), 2);
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv);
        List<String> page1 = rows(rv, 15);
        assertTrue(page1.get(0), page1.get(0).startsWith("五月收官，下月行情展望|2024-05-28 08:30"));
        assertTrue(page1.get(14), page1.get(14).startsWith("成交额重回万亿"));

        // scrolled to the last row: the next page is appended
        rv.scrollToPosition(0);
        // The list goes back to the top first, so the smooth scroll really travels down to row 14,
        // the last row of page one.
        waitFor("top", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.smoothScrollToPosition(14);
        // 17 rows means the second page added 2 rows to the first 15. The last of them starts with
        // 沪指缩量震荡.
        List<String> all = rows(rv, 17);
        assertTrue(all.get(16), all.get(16).startsWith("沪指缩量震荡"));

        // pulled down: the first page replaces the list
        TestSupport.pullToRefresh((SwipeRefreshLayout) page.findViewById(R.id.easylayout));
        // After the pull, 15 rows are read again, which checks that the reloaded first page took
        // the list's place.
        rows(rv, 15);
    }

    @Test
    public void leavingBeforeTheModulePageComes() {
        // The latch keeps the server from answering this path until it is released. The answer
        // therefore comes only after the activity is destroyed.
        CountDownLatch held = TestSupport.server().hold("/danceWithCow/is/article/listAllPage");
        ActivityController<MainActivity> controller = TestSupport.main();
        newsTab(controller.get(), 2);
        controller.pause().stop().destroy();
        // The test passes only if the late reply is handled with no crash logged.
        TestSupport.release(held);
    }

    @Test
    public void loginWallThenTheListAfterLogin() {
        ActivityController<MainActivity> controller = TestSupport.main();
        // Tab 4 needs a login. Without one, the list layout is gone and the no-login view is
        // shown.
        View page = newsTab(controller.get(), 4);
        assertEquals(View.GONE, page.findViewById(R.id.easylayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_login_view).getVisibility());
        page.findViewById(R.id.to_login).performClick();
        // The button only starts the login screen. The test then logs in through a
        // LoginByPassActivity that it builds itself.
        assertEquals(LoginByPassActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());

        // back from the login screen, logged in: the tab loads its articles
        TestSupport.login("zhangwei", "abc123");
        // Pausing and then resuming plays the return from the login screen, after which the tab
        // shows its list.
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.easylayout).getVisibility());
        List<String> shown = rows((RecyclerView) page.findViewById(R.id.rv), 2);
        assertTrue(shown.get(0), shown.get(0).startsWith("盘前内参：隔夜美股涨跌互现"));
    }

    @Test
    public void detailCountsAViewAndAPraise() {
        TestSupport.appStarted();
        // moduleName picks which module's articles the list loads.
        ActivityController<ArticlesListActivity> list = Robolectric.buildActivity(ArticlesListActivity.class,
                new Intent().putExtra("moduleName", "牛股精研")).setup();
        RecyclerView rv = (RecyclerView) list.get().findViewById(R.id.rv);
        List<String> shown = rows(rv, 3);
        assertTrue(shown.get(0), shown.get(0).startsWith("牛股精研：业绩拐点选股法"));
        assertTrue(shown.get(2), shown.get(2).startsWith("牛股精研：如何识别主升浪"));
        // The counters are read before the visit, so the checks are relative to whatever earlier
        // tests left on the server.
        int see = count(row(rv, 0), R.id.see_text);
        int zan = count(row(rv, 0), R.id.zan_text);

        row(rv, 0).performClick();
        Intent open = nextStarted(list.get());
        assertEquals("牛股精研", open.getStringExtra("title"));
        ArticleWebViewActivity detail = Robolectric.buildActivity(ArticleWebViewActivity.class, open).setup().get();
        // Row 0 is article 25, so the page loads the server's detail address for that id.
        assertEquals(TestSupport.server().origin() + "/danceWithCow/wx/article/detail?articleId=25",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        // The toast 点赞成功 confirms the server accepted the praise.
        detail.findViewById(R.id.add_pairse).performClick();
        waitFor("praise taken", () -> "点赞成功".equals(TestSupport.toast()));

        // back on the list, which reloads: one more view and one more praise
        list.pause().resume();
        // Opening the detail counted one view and the praise added one more. waitFor keeps the
        // looper running until the reloaded list shows both.
        waitFor("counts", () -> count(row(rv, 0), R.id.see_text) == see + 1);
        assertEquals(zan + 1, count(row(rv, 0), R.id.zan_text));
    }

    @Test
    public void operationArticlesListAndDetailCountAViewAndAPraise() {
        TestSupport.appStarted();
        ActivityController<ArticlesCPSListActivity> controller = Robolectric.buildActivity(ArticlesCPSListActivity.class,
                new Intent().putExtra("moduleName", "至尊金牛")).setup();
        ArticlesCPSListActivity list = controller.get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        List<String> shown = rows(rv, 2);
        assertTrue(shown.get(0), shown.get(0).startsWith("至尊金牛：金股回顾与止盈"));
        assertTrue(shown.get(1), shown.get(1).startsWith("至尊金牛：本周金股组合"));
        int see = count(row(rv, 0), R.id.see_text);
        int zan = count(row(rv, 0), R.id.zan_text);

        row(rv, 0).performClick();
        Intent open = nextStarted(list);
        // Operation articles open their own detail activity, not ArticleWebViewActivity.
        assertEquals(ArticleCPSWebViewActivity.class.getName(), open.getComponent().getClassName());
        ArticleCPSWebViewActivity detail = Robolectric.buildActivity(ArticleCPSWebViewActivity.class, open).setup().get();
        assertEquals(TestSupport.server().origin() + "/danceWithCow/wx/operateArticle/detail?articleId=8",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        detail.findViewById(R.id.add_pairse).performClick();
        waitFor("praise taken", () -> "点赞成功".equals(TestSupport.toast()));

        // Resuming reloads the list, and both counters should each have grown by one.
        controller.pause().resume();
        waitFor("counts", () -> count(row(rv, 0), R.id.see_text) == see + 1);
        assertEquals(zan + 1, count(row(rv, 0), R.id.zan_text));
    }

    @Test
    public void operationArticlesTab() {
        TestSupport.appStarted();
        // VIP专属's first tab, for a member whose 先锋内参 service (11) is open
        TestSupport.member("13700000202", 11);
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        View page = ((FragmentPagerAdapter) ((ViewPager) vip.findViewById(R.id.vp_vip)).getAdapter()).getItem(0).getView();
        List<String> shown = rows((RecyclerView) page.findViewById(R.id.rv), 2);
        assertTrue(shown.get(0), shown.get(0).startsWith("先锋内参：资金流向周报"));
        // Row 1 is opened to check that the detail title is the service name 先锋内参.
        row((RecyclerView) page.findViewById(R.id.rv), 1).performClick();
        assertEquals("先锋内参", nextStarted(vip).getStringExtra("title"));

        // left before its first page comes
        CountDownLatch held = TestSupport.server().hold("/danceWithCow/is/operateArticle/listAllPage");
        // A second VIPActivity is destroyed right after setup, while its first page request is
        // still held.
        Robolectric.buildActivity(VIPActivity.class).setup().pause().stop().destroy();
        TestSupport.release(held);
    }

    @Test
    public void unknownModuleShowsTheFailure() {
        TestSupport.appStarted();
        ArticlesListActivity list = Robolectric.buildActivity(ArticlesListActivity.class,
                new Intent().putExtra("moduleName", "无此栏目")).setup().get();
        // An unknown module name makes the load fail. The failure toast shows and the adapter
        // stays empty.
        waitFor("failure toast", () -> "获取失败".equals(TestSupport.toast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
