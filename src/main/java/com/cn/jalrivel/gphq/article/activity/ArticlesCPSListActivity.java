/*
 * Lists one module's articles page by page in a RecyclerView with pull-to-refresh and load-more,
 * and opens ArticleCPSWebViewActivity for a tapped row. The "moduleName" extra sets the title and
 * is mapped through MyApplication's article-part map to the module code in the request URL.
 * PageManager drives paging: loadPage(true) on every onResume and on refresh, loadPage(false) on
 * load-more, each calling load with a page and size. Results come back through getArticlesSus or
 * getArticlesFail, which update the shared datas list shown by the adapter and report to
 * finishLoad.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.adapter.ArticleRVAdapter;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.view.MyItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArticlesCPSListActivity extends BaseActivity implements ArticlesPresenterImpl.IArticles {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    /**
     * The list handed to the adapter; getArticlesSus changes it and then calls
     * notifyDataSetChanged.
     */
    private List<ArticleDetailDto> datas;
    ArticleRVAdapter headlineRVAdapter;
    IArticlesPresenter iArticlesPresenter;
    PageManager pageManager;
    /**
     * Set from the intent in initData; used as title, as map key for the module code, and passed
     * on as the detail screen's title.
     */
    private String moduleName = "";
@Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initData();
        setListener();
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so coming back from an article replaces the
        // list with fresh data.
        pageManager.loadPage(true);
    }

    private void initData() {
        moduleName = getIntent().getStringExtra("moduleName");
        customTitleBar.setMiddleTitle(moduleName);
        iArticlesPresenter = new ArticlesPresenterImpl(this, this);
        datas = new ArrayList<ArticleDetailDto>();
        headlineRVAdapter = new ArticleRVAdapter(ArticlesCPSListActivity.this, datas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new MyItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(headlineRVAdapter);

        // initData must run before setListener and onResume, which use the adapter and this
        // pageManager.
        pageManager = new PageManager() {
            @Override
            public void load(int currentPage, int pageSize) {
                // A module name missing from the map turns into the text "null" in the URL; the
                // trailing "&" leaves the query open for the paging values.
                iArticlesPresenter.getArticlesPageByUrl("http://203.0.113.1:8080/danceWithCow/is/operateArticle/listAllPage?moduleCode=" + MyApplication.getInstance().getArticlePart().get(moduleName) + "&", currentPage, pageSize);
            }
        };
    }

    private void setListener() {
        headlineRVAdapter.setOnItemClickListener(new ArticleRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped item as JSON and moduleName as title, the two extras
                // ArticleCPSWebViewActivity.init reads.
                Intent intent = new Intent(ArticlesCPSListActivity.this, ArticleCPSWebViewActivity.class);
                intent.putExtra("article", new Gson().toJson(datas.get(position)));
                intent.putExtra("title", moduleName);
                startActivity(intent);
            }
        });
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                pageManager.loadPage(false);
            }

            @Override
            public void onRefreshing() {
                pageManager.loadPage(true);
            }
        });
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty first page replaces the list, later pages append; with page size 10,
                // a refresh then one load-more leaves 20 rows.
                if (articleList.size() > 0) {
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(articleList);
                    } else {
                        datas.addAll(articleList);
                    }
                    headlineRVAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    // An empty page leaves datas unchanged, shows the nothing-loaded view, and
                    // closes it after 800 ms.
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // 当在Handler中获取UI时，需要请首先判断该UI是否已被销毁
                                    if (easyRefreshLayout != null) {
                                        easyRefreshLayout.closeLoadView();
                                    }
                                }
                            }, 800);
                }
                // Runs for both empty and non-empty results, after isFirstPage was read above.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void getArticlesFail(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure shows the message, reports finishLoad(false), and ends both loading
                // indicators while leaving datas as it was.
                Toast.makeText(ArticlesCPSListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });
    }
}
