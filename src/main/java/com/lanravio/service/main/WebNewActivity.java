/*
 * Screen that shows the page named by the launching intent's "url" extra in a WebView, with an
 * optional title from "title" and the "type" extra kept in pageType. JavaScript is enabled and
 * this activity is exposed to page scripts under the name "android". Caching is off, and pinch
 * zoom works without on-screen buttons. The back key steps through WebView history before closing
 * the screen, while the back button always closes it.
 */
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
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.R;

public class WebNewActivity extends BaseNewActivity {

    private String url;
    private String pageTitle;
    String pageType = "";
    /**
     * Static, so it is shared across instances; it is reset to false each time this screen is
     * created.
     */
    public static boolean isRateOpened;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webTitle)
    TextView webTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);
        ButterKnife.bind(this);
        // Pads the title bar by the status bar height so its content sits below the status bar.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        progressBar.setVisibility(View.VISIBLE);
        this.url = getIntent().getStringExtra("url");
        this.pageTitle = getIntent().getStringExtra("title");
        this.pageType = getIntent().getStringExtra("type");
        // An empty or missing title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(pageTitle)) webTitle.setText(pageTitle);
        isRateOpened = false;
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // 开启 Javascript 支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 设置无缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        // 去除缩放按钮
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @OnClick({R.id.back_web})
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView once the activity is torn down and drops the reference.
        webView.destroy();
        webView = null;
    }

    /**
     * Field initializers run before onCreate, so both clients exist by the time they are set on
     * the WebView.
     */
    private WebViewClient webViewClient = new WebClient(WebNewActivity.this);
    private WebChromeClient webChromeClient = new WebAlertChromeClient(WebNewActivity.this);

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the WebView has history; returning true
        // consumes the key.
        if ((webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
