package com.cn.jalrivel.gphq.article;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.article.activity.ArticleCPSWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesCPSListActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesListActivity;
import com.cn.jalrivel.gphq.article.fragment.ArticleCPSListFragment;
import com.cn.jalrivel.gphq.article.fragment.ArticleListFragment;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.cn.jalrivel.gphq.TestSupport.nextStarted;
import static com.cn.jalrivel.gphq.article.Screens.row;
import static com.cn.jalrivel.gphq.article.Screens.rows;
import static com.cn.jalrivel.gphq.article.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7–A10: article lists by module (refresh, next page, login wall) and the detail pages that count views and praises. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    private static int count(View row, int id) {
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
    }

    @Test
    public void moduleListRefreshesAndLoadsTheNextPage() {
        AppCompatActivity host = Screens.host(ArticleListFragment.newInstance("大势", false)).get();
        RecyclerView rv = (RecyclerView) host.findViewById(R.id.rv);
        List<String> page1 = rows(rv, 15);
        assertTrue(page1.get(0), page1.get(0).startsWith("五月收官，下月行情展望|2024-05-28 08:30"));
        assertTrue(page1.get(14), page1.get(14).startsWith("成交额重回万亿"));

        // scrolled to the last row: the next page is appended
        rv.scrollToPosition(0);
        waitFor("top", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.smoothScrollToPosition(14);
        List<String> all = rows(rv, 17);
        assertTrue(all.get(16), all.get(16).startsWith("沪指缩量震荡"));

        // pulled down: the first page replaces the list
        TestSupport.pullToRefresh((SwipeRefreshLayout) host.findViewById(R.id.easylayout));
        rows(rv, 15);
    }

    @Test
    public void loginWallThenTheListAfterLogin() {
        ActivityController<AppCompatActivity> controller = Screens.host(ArticleListFragment.newInstance("盘前内参", true));
        AppCompatActivity host = controller.get();
        assertEquals(View.GONE, host.findViewById(R.id.easylayout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.no_login_view).getVisibility());
        host.findViewById(R.id.to_login).performClick();
        assertEquals(LoginByPassActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        // back from the login screen, logged in: the tab loads its articles
        Screens.login("13700000201");
        controller.pause().resume();
        assertEquals(View.VISIBLE, host.findViewById(R.id.easylayout).getVisibility());
        List<String> shown = rows((RecyclerView) host.findViewById(R.id.rv), 2);
        assertTrue(shown.get(0), shown.get(0).startsWith("盘前内参：隔夜美股涨跌互现"));
    }

    @Test
    public void detailCountsAViewAndAPraise() {
        ActivityController<ArticlesListActivity> list = Robolectric.buildActivity(ArticlesListActivity.class,
                new Intent().putExtra("moduleName", "牛股精研")).setup();
        RecyclerView rv = (RecyclerView) list.get().findViewById(R.id.rv);
        List<String> shown = rows(rv, 3);
        assertTrue(shown.get(0), shown.get(0).startsWith("牛股精研：业绩拐点选股法"));
        assertTrue(shown.get(2), shown.get(2).startsWith("牛股精研：如何识别主升浪"));
        int see = count(row(rv, 0), R.id.see_text);
        int zan = count(row(rv, 0), R.id.zan_text);

        row(rv, 0).performClick();
        Intent open = nextStarted(list.get());
        assertEquals("牛股精研", open.getStringExtra("title"));
        ArticleWebViewActivity detail = Robolectric.buildActivity(ArticleWebViewActivity.class, open).setup().get();
        assertEquals(TestSupport.server().origin() + "/danceWithCow/wx/article/detail?articleId=25",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        detail.findViewById(R.id.add_pairse).performClick();
        waitFor("praise taken", () -> "点赞成功".equals(TestSupport.toast()));

        // back on the list, which reloads: one more view and one more praise
        list.pause().resume();
        waitFor("counts", () -> count(row(rv, 0), R.id.see_text) == see + 1);
        assertEquals(zan + 1, count(row(rv, 0), R.id.zan_text));
    }

    @Test
    public void operationArticlesListAndDetailCountAViewAndAPraise() {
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
        assertEquals(ArticleCPSWebViewActivity.class.getName(), open.getComponent().getClassName());
        ArticleCPSWebViewActivity detail = Robolectric.buildActivity(ArticleCPSWebViewActivity.class, open).setup().get();
        assertEquals(TestSupport.server().origin() + "/danceWithCow/wx/operateArticle/detail?articleId=8",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        detail.findViewById(R.id.add_pairse).performClick();
        waitFor("praise taken", () -> "点赞成功".equals(TestSupport.toast()));

        controller.pause().resume();
        waitFor("counts", () -> count(row(rv, 0), R.id.see_text) == see + 1);
        assertEquals(zan + 1, count(row(rv, 0), R.id.zan_text));
    }

    @Test
    public void operationArticlesTab() {
        AppCompatActivity host = Screens.host(ArticleCPSListFragment.newInstance("先锋内参")).get();
        List<String> shown = rows((RecyclerView) host.findViewById(R.id.rv), 2);
        assertTrue(shown.get(0), shown.get(0).startsWith("先锋内参：资金流向周报"));
        row((RecyclerView) host.findViewById(R.id.rv), 1).performClick();
        assertEquals("先锋内参", nextStarted(host).getStringExtra("title"));
    }

    @Test
    public void unknownModuleShowsTheFailure() {
        ArticlesListActivity list = Robolectric.buildActivity(ArticlesListActivity.class,
                new Intent().putExtra("moduleName", "无此栏目")).setup().get();
        waitFor("failure toast", () -> "获取失败".equals(TestSupport.toast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
