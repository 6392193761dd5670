/*
 * Shows a paged, refreshable list of articles under the stock investor classroom title. On create,
 * init builds the list, adapter, presenter and a PageManager whose load requests one page from the
 * presenter; setListener then wires the title bar, item taps and the pull gestures. Every resume
 * reloads the first page. The presenter reports back through getArticlesSus or getArticlesFail,
 * which merge the page into the shared list and close the refresh and load views.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.classroom.adapter.KnowledgeRecycleViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 股民学堂
 */
public class KnowledgeActivity extends BaseActivity implements ArticlesPresenterImpl.IArticles {

    @Bind(R.id.knowledge_rv)
    RecyclerView knowledgeRv;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    KnowledgeRecycleViewAdapter knowledgeRecycleViewAdapter;
    /**
     * This list is the adapter's backing data, so it is cleared and added to in place and never
     * replaced.
     */
    private List<ArticleDetailDto> knowledgeDtoList;
    IArticlesPresenter iArticlesPresenter;
    /**
     * Holds the paging state: getArticlesSus asks it whether the result is a first page, and both
     * callbacks report the end of a load to it.
     */
    PageManager pageManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        // init must run before setListener, because the listeners use the adapter and pageManager
        // that init creates.
        init();
        setListener();
    }

    private void setListener() {
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        knowledgeRecycleViewAdapter.setOnItemClickListener(new KnowledgeRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(KnowledgeActivity.this, ArticleWebViewActivity.class);
                // The tapped article goes to the web view screen as a JSON string made by Gson.
                // The position indexes knowledgeDtoList, which is the list the adapter shows.
                intent.putExtra("article", new Gson().toJson(knowledgeDtoList.get(position)));
                intent.putExtra("title", "股民学堂");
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
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume, including the first one right after onCreate, so
        // this is also the initial load.
        pageManager.loadPage(true);
    }

    private void init() {
        knowledgeDtoList = new ArrayList<>();
        knowledgeRecycleViewAdapter = new KnowledgeRecycleViewAdapter(knowledgeDtoList);
        knowledgeRv.setLayoutManager(new LinearLayoutManager(KnowledgeActivity.this));
        knowledgeRv.setAdapter(knowledgeRecycleViewAdapter);
        iArticlesPresenter = new ArticlesPresenterImpl(this, this);
        // Only the fetch itself is defined here. The page and pageSize values come from
        // PageManager and are passed straight to the presenter.
        pageManager = new PageManager() {
            @Override
            public void load(int page, int pageSize) {
                iArticlesPresenter.getArticlesPageByUrl("http://203.0.113.18:8080/danceWithCow/is/schoolArticle/listAllPage?",
                        page, pageSize);
            }
        };
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleDtoList) {
        // The list and views are only changed inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty page means no more data: the load view shows nothing-to-load and closes
                // 800 ms later, and the current list is kept as it is.
                if (articleDtoList.size() > 0) {
                    // A first-page result replaces the list, for example after a pull-to-refresh
                    // or on resume; any later page is appended.
                    if (pageManager.isFirstPage()) {
                        knowledgeDtoList.clear();
                        knowledgeDtoList.addAll(articleDtoList);
                    } else {
                        knowledgeDtoList.addAll(articleDtoList);
                    }
                    knowledgeRecycleViewAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked in case the binder's unbind cleared the field before the 800
                            // ms delay ran out.
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    }, 800);
                }
                // Reports success to pageManager in both the empty and non-empty cases, and then
                // ends any pull-to-refresh animation.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void getArticlesFail(String error) {
        // Reports the failed load to pageManager and closes both the load-more and refresh
        // indicators, leaving the list as it is.
        pageManager.finishLoad(false);
        easyRefreshLayout.closeLoadView();
        easyRefreshLayout.refreshComplete();
    }

}
