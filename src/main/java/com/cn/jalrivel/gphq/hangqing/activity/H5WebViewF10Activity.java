package com.cn.jalrivel.gphq.hangqing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

/**
 * F10 page of a stock: shows the extra "url" in a WebView under a title bar with the extra "title".
 */
public class H5WebViewF10Activity extends BaseActivity {
    CustomTitleBar customTitleBar;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_f10);
        customTitleBar = (CustomTitleBar) findViewById(R.id.customTitleBar);
        webView = (WebView) findViewById(R.id.webview);
        customTitleBar.setMiddleTitle(getIntent().getStringExtra("title"));
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
