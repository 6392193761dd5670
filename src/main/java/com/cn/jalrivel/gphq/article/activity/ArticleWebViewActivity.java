/*
 * Shows one article in a WebView behind a progress dialog that stays until the page finishes,
 * taking the title and ArticleDetailDto JSON from the launching intent and loading the detail page
 * for that article's id. init must run before setListener since the handlers use the dto and
 * presenter it creates. Every onResume posts a watch and each tap on the praise area posts a
 * praise; only praise success changes the screen, and only once per activity instance.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticleFuncPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticleFuncPresenter;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.system.Utils;
import com.google.gson.Gson;

public class ArticleWebViewActivity extends BaseActivity implements ArticleFuncPresenterImpl.IArticleFunc {
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.add_pairse)
    LinearLayout addPairse;
    @Bind(R.id.pairse_image)
    ImageView pairseImage;
    String title = "文章详情";
    ArticleDetailDto articleDetailDto;
    IArticleFuncPresenter iArticleFuncPresenter;
    boolean isPrise = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_webview);
        init();
        setListener();
    }

    private void init() {
        // Shown first; the only dismissal is in onPageFinished below, so the dialog stays up until
        // the page finishes loading.
        Utils.showProgressDialog(this);
        title = getIntent().getStringExtra("title");
        // The "article" extra must be ArticleDetailDto JSON; its id drives the URL and all
        // presenter calls.
        articleDetailDto = new Gson().fromJson(getIntent().getStringExtra("article"), ArticleDetailDto.class);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
//自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Uses the article detail path rather than the operateArticle one of the CPS screen; the
        // address passes through OkHttpUtil.toServer.
        webView.loadUrl(OkHttpUtil.toServer("http://203.0.113.1:8080/danceWithCow/wx/article/detail?articleId=" + articleDetailDto.getId()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.dismissProgressDialog();
            }
        });
        customTitleBar.setMiddleTitle(title);
        // The activity is passed for both arguments and, as an IArticleFunc, receives the results
        // in the callbacks at the end.
        iArticleFuncPresenter = new ArticleFuncPresenterImpl(ArticleWebViewActivity.this, ArticleWebViewActivity.this);
    }

    /**
     * Fires on first start and after every return, so a watch is posted again each time the screen
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //添加观看次数
        iArticleFuncPresenter.addWatch(articleDetailDto.getId());
    }

    private void setListener() {
        addPairse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iArticleFuncPresenter.addPraise(articleDetailDto.getId());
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Watch outcomes and praise failures are ignored here.
     */
    @Override
    public void addWatchSus(ArticleDetailDto articleDto) {
    }

    @Override
    public void addWatchFail(String errmsg) {

    }

    @Override
    public void addPraiseSus(ArticleDetailDto articleDto) {
        // Only the first success shows the toast and switches the icon to the praised drawable;
        // isPrise then stays true for this instance.
        if (!isPrise) {
            // Keeps the Toast and ImageView change on the UI thread, whichever thread the
            // presenter calls back on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ArticleWebViewActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    pairseImage.setBackground(getResources().getDrawable(R.drawable.yidianzan));
                    isPrise = true;
                }
            });
        }
    }

    @Override
    public void addPraiseFail(String errMsg) {

    }
}
