/*
 * Shows one article in a WebView, taking the title and the JSON of an ArticleDetailDto from the
 * launching intent and loading the detail page for that article's id. onCreate runs init before
 * setListener because the click handlers need the dto and presenter that init creates. Each
 * onResume posts a watch and each tap on the praise area posts a praise; of the presenter
 * callbacks, only praise success changes the screen.
 */
package com.cn.jalrivel.gphq.article.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticleCPSFuncPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticleCPSFuncPresenter;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.google.gson.Gson;

public class ArticleCPSWebViewActivity extends BaseActivity implements ArticleCPSFuncPresenterImpl.IArticleCPSFunc {
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.add_pairse)
    LinearLayout addPairse;
    @Bind(R.id.pairse_image)
    ImageView pairseImage;
    /**
     * Replaced in init by the "title" extra, which is null when the launching intent does not
     * carry it.
     */
    String title = "文章详情";
    ArticleDetailDto articleDetailDto;
    IArticleCPSFuncPresenter iArticleCPSFuncPresenter;
    /**
     * Turns true after the first praise success; later successes change nothing, though every tap
     * still calls the presenter.
     */
    boolean isPrise = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_webview);
        init();
        setListener();
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        // The "article" extra must hold ArticleDetailDto JSON; its id feeds the page URL and every
        // watch and praise call.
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
        // The article id is appended to the detail query, and the whole address passes through
        // OkHttpUtil.toServer before loading.
        webView.loadUrl(OkHttpUtil.toServer("http://203.0.113.1:8080/danceWithCow/wx/operateArticle/detail?articleId=" + articleDetailDto.getId()));
        customTitleBar.setMiddleTitle(title);
        // The activity fills both constructor arguments; as an IArticleCPSFunc it receives the
        // watch and praise results below.
        iArticleCPSFuncPresenter = new ArticleCPSFuncPresenterImpl(ArticleCPSWebViewActivity.this, ArticleCPSWebViewActivity.this);
    }


    private void setListener() {
        addPairse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iArticleCPSFuncPresenter.addCPSPraise(articleDetailDto.getId());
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

    /**
     * Runs on first start and on every return to the foreground, so one visit can post several
     * watches for the same article.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //添加观看次数
        iArticleCPSFuncPresenter.addCPSWatch(articleDetailDto.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Watch results and praise failures are not acted on.
     */
    @Override
    public void addWatchSus(ArticleDetailDto articleDto) {
    }

    @Override
    public void addWatchFail(String errmsg) {

    }

    @Override
    public void addPraiseSus(ArticleDetailDto articleDto) {
        if (!isPrise) {
            // runOnUiThread runs the block at once on the UI thread or posts it there, so the
            // Toast and the image change happen on that thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ArticleCPSWebViewActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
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
