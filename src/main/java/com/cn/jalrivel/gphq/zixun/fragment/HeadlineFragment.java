/*
 * Shows the home articles as one full list, with the notices as a banner. initData builds the
 * presenter and an ArticleRVAdapter over datas, and hands it any banners that came earlier. A tap
 * on a row opens ArticleWebViewActivity with that row's article. A pull refetches the list, while
 * load-more only stops the spinner. The list is fetched each time the tab is shown, and each reply
 * replaces datas as a whole on the UI thread. A reply that comes to a fragment with no activity is
 * dropped.
 */
package com.cn.jalrivel.gphq.zixun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.adapter.ArticleRVAdapter;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.customview.SwipRecycle;
import com.cn.jalrivel.gphq.model.BannerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The 头条 tab: the home articles, with the home notices as a banner above the first row. A row
 * opens the article page; a banner opens its link (ArticleRVAdapter does that).
 */
public class HeadlineFragment extends BaseFragment implements ArticlesPresenterImpl.IArticles {
    @Bind(R.id.easylayout)
    SwipRecycle easyRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;

    private List<ArticleDetailDto> datas;
    /**
     * The notices can arrive before this page has a view, so they are kept here and handed to the
     * adapter once it exists.
     */
    private List<BannerData> bannerList;
    IArticlesPresenter iArticlesPresenter;
    ArticleRVAdapter articleRVAdapter;

    /**
     * This may be called before or after initData. Before, the list is only stored here and handed
     * over when the adapter is built. After, it goes straight to the adapter. A later call
     * replaces the stored list.
     */
    public void setBannerData(List<BannerData> banners) {
        bannerList = banners;
        if (articleRVAdapter != null) {
            articleRVAdapter.setBannerList(banners);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_headline;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        iArticlesPresenter = new ArticlesPresenterImpl(getActivity(), this);
        datas = new ArrayList<>();
        articleRVAdapter = new ArticleRVAdapter(getActivity(), datas);
        // bannerList is still null here if no notices have come yet.
        articleRVAdapter.setBannerList(bannerList);
        rv.setAdapter(articleRVAdapter);
        articleRVAdapter.setOnItemClickListener(new ArticleRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
                // The chosen article is passed to the page as a Gson JSON string under "article".
                // "title" labels the page 头条.
                intent.putExtra("article", new Gson().toJson(datas.get(position)));
                intent.putExtra("title", "头条");
                startActivity(intent);
            }
        });
        easyRefreshLayout.setOnAutoListenner(new SwipRecycle.RecycleRefreshListenner() {
            @Override
            public void loadmore(SwipeRefreshLayout mswipe) {
                // The home articles come as one list, so there is no next page.
                easyRefreshLayout.stopload();
            }

            @Override
            public void refresh(SwipeRefreshLayout mswipe) {
                getData();
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The whole list is fetched again each time the tab is shown.
        getData();
    }

    private void getData() {
        iArticlesPresenter.getArticlesByUrl("http://203.0.113.10:8080/danceWithCow/is/homeArticle/listAll");
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleDetailDtos) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes every reply a full replacement. Repeated shows or pulls
                // therefore never stack duplicate rows.
                datas.clear();
                datas.addAll(articleDetailDtos);
                // A null layout means the view was unbound. datas still takes the new rows, but
                // the adapter and the spinner are left alone.
                if (easyRefreshLayout != null) {
                    articleRVAdapter.notifyDataSetChanged();
                    easyRefreshLayout.stopload();
                }
            }
        });
    }

    @Override
    public void getArticlesFail(final String s) {
        // With no activity there is nothing to post to, so the failure is dropped without a toast.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (easyRefreshLayout != null) {
                    easyRefreshLayout.stopload();
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
