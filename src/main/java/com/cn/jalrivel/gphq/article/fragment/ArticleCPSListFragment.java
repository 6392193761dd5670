/*
 * Shows a paged, pull-to-refresh list of articles for one module and opens a tapped article in a
 * web view screen. The module id travels in the fragment arguments and is read in initView.
 * initData then builds the presenter, the adapter and a PageManager whose load callback asks the
 * presenter for one page. Refresh, load-more and each time the fragment becomes visible all go
 * through pageManager.loadPage. The presenter answers through getArticlesSus or getArticlesFail,
 * which switch to the UI thread, update the shared datas list and close the refresh layout's
 * indicators.
 */
package com.cn.jalrivel.gphq.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleCPSWebViewActivity;
import com.cn.jalrivel.gphq.article.adapter.ArticleRVAdapter;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.hangqing.view.MyItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArticleCPSListFragment extends BaseFragment implements ArticlesPresenterImpl.IArticles {
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * The list given to the adapter in init; the callbacks change it in place and then notify the
     * adapter, and the click listener reads the tapped item from it by position.
     */
    private List<ArticleDetailDto> datas;
    IArticlesPresenter iArticlesPresenter;
    ArticleRVAdapter articleRVAdapter;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;

    PageManager pageManager;

    /**
     * Stays empty when the fragment was created without arguments.
     */
    private String cpsModuleId = "";


    /**
     * The id goes into the argument bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static ArticleCPSListFragment newInstance(String cpsModuleId) {
        ArticleCPSListFragment newsListFragment = new ArticleCPSListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cpsModuleId", cpsModuleId);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            cpsModuleId = getArguments().getString("cpsModuleId");
        }
    }

    @Override
    protected void initData() {
        init();
        setListener();
    }

    private void init() {
        iArticlesPresenter = new ArticlesPresenterImpl(getActivity(), this);
        datas = new ArrayList<>();
        articleRVAdapter = new ArticleRVAdapter(getActivity(), datas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rv.setAdapter(articleRVAdapter);

        // load gets the page number and size from PageManager and forwards them with a request URL
        // that embeds the module code looked up for cpsModuleId in the application's article-part
        // map.
        pageManager = new PageManager() {
            @Override
            public void load(int page, int pageSize) {
                iArticlesPresenter.getArticlesPageByUrl("http://203.0.113.1:8080/danceWithCow/is/operateArticle/listAllPage?moduleCode=" + MyApplication.getInstance().getArticlePart().get(cpsModuleId) + "&", page, pageSize);
            }
        };

    }

    private void setListener() {
        articleRVAdapter.setOnItemClickListener(new ArticleRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ArticleCPSWebViewActivity.class);
                // The item is turned into a JSON string so it fits in the intent as an extra; the
                // module id goes along as the title.
                intent.putExtra("article", new Gson().toJson(datas.get(position)));
                intent.putExtra("title", cpsModuleId);
                getActivity().startActivity(intent);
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
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible it reloads from the first page, and earlier pages
        // are replaced once that result arrives.
        pageManager.loadPage(true);
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleDtoList) {
        // The reply can arrive after the fragment has left its activity; with no activity there is
        // nothing to update and no thread to post to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a first page of 10 replaces the list with those 10, a later page of 10
                // appends to give 20, and an empty later page keeps the 20 and shows the
                // no-more-data view.
                if (articleDtoList.size() > 0) {
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(articleDtoList);
                    } else {
                        datas.addAll(articleDtoList);
                    }
                    articleRVAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    // An empty first page empties the list.
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        articleRVAdapter.notifyDataSetChanged();
                    }
                    easyRefreshLayout.loadNothing();
                    // The no-more-data view is closed 800 ms later; the null check covers the case
                    // where unbind has cleared the layout in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    }, 800);
                }
                // An empty page still counts as a successful load.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void getArticlesFail(final String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                // Passes false, unlike the success path, and closes both the load-more and refresh
                // indicators after showing the error text.
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });
    }
}
