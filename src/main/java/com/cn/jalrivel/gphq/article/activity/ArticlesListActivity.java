/*
 * Shows a paged, pull-to-refresh list of articles for one module; the module name arrives in the
 * launching intent and becomes the title. onCreate sets the layout, then initData builds the
 * presenter, the adapter and a PageManager whose load callback asks the presenter for a page.
 * setListener then sends refresh to loadPage(true) and load-more to loadPage(false). The presenter
 * answers through getArticlesSus or getArticlesFail, which move to the UI thread, update the datas
 * list the adapter reads, and end the loading state.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArticlesListActivity extends BaseActivity implements  ArticlesPresenterImpl.IArticles {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    IArticlesPresenter iArticlesPresenter;
    ArticleRVAdapter headlineRVAdapter;
    /**
     * The same list instance is handed to the adapter, so changing it here and calling
     * notifyDataSetChanged is how the rows update; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<ArticleDetailDto> datas;
    PageManager pageManager;

    /**
     * Overwritten in initData from the intent; if the extra is absent, getStringExtra gives null,
     * and that null reaches both the title and the module lookup.
     */
    private String moduleName="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        // initData and setListener use the bound views, so they run after the content view is set;
        // setListener also needs the pageManager that initData creates.
        initData();
        setListener();
    }

    private void setListener() {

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

    private void initData() {

        moduleName=getIntent().getStringExtra("moduleName");
        customTitleBar.setMiddleTitle(moduleName);
        iArticlesPresenter=new ArticlesPresenterImpl(this,this);
       datas=new ArrayList<>();
        headlineRVAdapter = new ArticleRVAdapter(ArticlesListActivity.this, datas);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(headlineRVAdapter);

        headlineRVAdapter.setOnItemClickListener(new ArticleRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ArticlesListActivity.this, ArticleWebViewActivity.class);
                // The tapped article is serialized with Gson and sent as a string extra, together
                // with a fixed title, to the web view screen.
                intent.putExtra("article", new Gson().toJson(datas.get(position)));
                intent.putExtra("title", "牛股精研");
                startActivity(intent);
            }
        });
        // PageManager supplies the page number and size. The URL is left ending in '&', ready for
        // more query parameters, and the paging values are handed to the presenter separately.
        pageManager=new PageManager() {
            @Override
            public void load(int pageNum, int pageSize) {
                // module id is looked up by the module name passed in the intent
                iArticlesPresenter.getArticlesPageByUrl("http://203.0.113.18:8080/danceWithCow/is/schoolCourse/listArticleAllPage?moduleId="+
                        MyApplication.getInstance().getArticlePart().get(moduleName)+"&",pageNum,pageSize);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume calls loadPage(true). That also makes the first load, since onCreate starts
        // none, and it refreshes the list after returning from an article.
        pageManager.loadPage(true);
    }

    private void getData() {
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> list) {
        // Posted to the UI thread because the work changes the adapter's list and the refresh
        // layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list.size()>0){
                    // The first page replaces the rows, and later pages append. For example, 10
                    // items on page one and then 10 on page two give 20 rows.
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(list);
                    }else {
                        datas.addAll(list);
                    }
                    headlineRVAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                }else {
                    // An empty first page empties the list.
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        headlineRVAdapter.notifyDataSetChanged();
                    }
                    // When nothing comes back, the layout shows its no-more state, and the load
                    // view closes after 800 ms. The null check covers the field having been
                    // cleared by unbind before the delay ends.
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    }, 800);
                }
                // Both branches report the load as finished and end the refresh, so the next pull
                // or load-more can start.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });

    }

    @Override
    public void getArticlesFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure shows the message and then clears the same loading state as a success,
                // leaving the list unchanged.
                Toast.makeText(ArticlesListActivity.this,msg, Toast.LENGTH_SHORT).show();
                pageManager.finishLoad(true);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });

    }

}
