/*
 * Shows a paged article list for one module, optionally gated on login, and opens a tapped article
 * in a web view screen. The arguments carry the module id and a needLogin flag, which initView
 * reads. onVisible then uses the flag to show either the list or a login prompt. initData builds
 * the presenter, the adapter and a PageManager whose load asks the presenter for a page.
 * Pull-to-refresh, load-more and becoming visible all call pageManager.loadPage. Replies arrive in
 * getArticlesSus or getArticlesFail, which run on the UI thread, change the shared datas list and
 * stop the swipe layout's loading state, while a scroll-direction listener toggles a back-to-top
 * button.
 */
package com.cn.jalrivel.gphq.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.adapter.ArticleRVAdapter;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.customview.SwipRecycle;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.system.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseFragment implements ArticlesPresenterImpl.IArticles {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_login_view)
    RelativeLayout noLoginView;
    @Bind(R.id.to_login)
    Button loginBtn;
    @Bind(R.id.text)
    TextView noLoginText;

    @Bind(R.id.easylayout)
    SwipRecycle easyRefreshLayout;
    PageManager pageManager;
    @Bind(R.id.ati_up_to_top)
    ImageView mUpToTop;

    /**
     * The list given to the adapter in init; the callbacks change it in place before notifying the
     * adapter, and item clicks read from it by position.
     */
    private List<ArticleDetailDto> datas;
    IArticlesPresenter iArticlesPresenter;
    ArticleRVAdapter articleRVAdapter;
    private String moduleId = "";

    /**
     * False unless the arguments set it; when true, the list loads only while MainUtils.isLogin()
     * returns true.
     */
    private boolean needLogin = false;


    public static ArticleListFragment newInstance(String moduleId, boolean needLogin) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleId", moduleId);
        bundle.putBoolean("needLogin", needLogin);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            moduleId = getArguments().getString("moduleId");
            needLogin = getArguments().getBoolean("needLogin");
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
        // No layout manager is set in this method; the back-to-top handler casts
        // rv.getLayoutManager() to LinearLayoutManager, so whatever sets it must use that type.
        rv.setAdapter(articleRVAdapter);

        pageManager = new PageManager() {
            @Override
            public void load(int page, int pageSize) {
                // Forwards the page and size from PageManager with the module code found for
                // moduleId in the application's article-part map.
                iArticlesPresenter.getArticlesPageByUrl("http://203.0.113.1:8080/danceWithCow/is/article/listAllPage?module=" + MyApplication.getInstance().getArticlePart().get(moduleId) + "&", page, pageSize);
            }
        };

    }

    private void setListener() {
        articleRVAdapter.setOnItemClickListener(new ArticleRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
                intent.putExtra("article", new Gson().toJson(datas.get(position)));
                intent.putExtra("title", moduleId);
                getActivity().startActivity(intent);
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginByPassActivity.class));
            }
        });
        mUpToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first item, then aligns that item's top edge with the list's top
                // using offset 0.
                rv.scrollToPosition(0);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        easyRefreshLayout.setOnAutoListenner(new SwipRecycle.RecycleRefreshListenner() {
            @Override
            public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
                pageManager.loadPage(true);
            }

            @Override
            public void loadmore(SwipeRefreshLayout swipeRefreshLayout) {
                // Any exception from starting a load-more is only logged under the tag TAG; it
                // does not reach getArticlesFail.
                try {
                    pageManager.loadPage(false);
                } catch (Exception e) {
                    Logger.e("TAG", "flash_e=" + e);
                }
            }
        });
        easyRefreshLayout.setOnDirectionListenner(new SwipRecycle.OnDirectionListenner() {
            @Override
            public void isUp(boolean isup) {
                // Example: with 20 items and isup true the button shows; with 15 or fewer items,
                // or with isup false, it hides.
                if (isup && articleRVAdapter.getItemCount() > 15) {
                    mUpToTop.setVisibility(View.VISIBLE);
                } else {
                    mUpToTop.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // needLogin false, or needLogin true while logged in: show the list and load from the
        // first page. needLogin true while logged out: hide the list, show the login panel and
        // send no request.
        if (needLogin) {
            if (MainUtils.isLogin()) {
                easyRefreshLayout.setVisibility(View.VISIBLE);
                noLoginView.setVisibility(View.GONE);
                pageManager.loadPage(true);
            } else {
                easyRefreshLayout.setVisibility(View.GONE);
                noLoginView.setVisibility(View.VISIBLE);
            }
        } else {
            easyRefreshLayout.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
            pageManager.loadPage(true);
        }

    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleDtoList) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a first page of 10 replaces the list with those 10, a later page of 10
                // appends to make 20, and an empty later page leaves the 20 unchanged.
                if (articleDtoList.size() > 0) {
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(articleDtoList);
                    } else {
                        datas.addAll(articleDtoList);
                    }
                    articleRVAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page empties the list.
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        articleRVAdapter.notifyDataSetChanged();
                    }
                    // Stops the swipe layout's loading state 800 ms later; the null check covers
                    // the layout having been cleared by unbind in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.stopload();
                            }
                        }
                    }, 800);
                }
                // An empty page still counts as a successful load.
                pageManager.finishLoad(true);
                // Ends the pull-to-refresh spinner on every successful reply, empty or not.
                easyRefreshLayout.setRefreshing(false);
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
                // On failure stopload runs at once, without the 800 ms delay used for an empty
                // page.
                pageManager.finishLoad(false);
                easyRefreshLayout.stopload();
            }
        });
    }

    /**
     * Moves the login panel down by 100 pixels when isDapan is true, otherwise by 350. These
     * margins are raw pixels rather than dp, and the cast requires the panel's parent to be a
     * RelativeLayout.
     */
    public void setEmptyTop(boolean isDapan) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noLoginView.getLayoutParams();
        if (isDapan) {
            layoutParams.setMargins(0, 100, 0, 0);
        } else {
            layoutParams.setMargins(0, 350, 0, 0);
        }
        noLoginView.setLayoutParams(layoutParams);
    }
}
