package com.lanravio.service.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.base.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;
    public static boolean isLoading;
    String pageType = "";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layout_title)
    RelativeLayout titleLayout;

    @BindView(R.id.tv_title)
    TextView webTitle;

    private WebViewClient webViewClient = new WebPageClient(this);
    private WebChromeClient webChromeClient = new WebChromeClientImpl(this);

    @OnClick(R.id.img_back)
    public void backClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        progressBar.setVisibility(View.VISIBLE);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        pageType = getIntent().getStringExtra("type");


        if (!TextUtils.isEmpty(title)) {
            webTitle.setText(title);
        }

        isLoading = false;

        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);   //启用内置缩放装置
        webSettings.setDisplayZoomControls(false); //禁用放缩工具
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
