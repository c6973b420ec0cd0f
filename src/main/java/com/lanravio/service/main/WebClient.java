package com.lanravio.service.main;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the in-app page and hides its progress bar once a page has loaded.
 */
class WebClient extends WebViewClient {
    final WebNewActivity activity;

    WebClient(WebNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebNewActivity.isRateOpened = true;
        activity.progressBar.setVisibility(View.GONE);
    }
}
