package com.lanravio.service.ins;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an Instagram page (a profile to follow, a post to like) in a WebView that carries the
 * current account's cookie. Closing the dialog reports the action as done.
 */
public class WebViewDialog extends Dialog {
    private final FeedDialogListener listener;
    private String type;
    private String url;
    private WebView webView;

    public WebViewDialog(Context context, FeedDialogListener listener) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.listener = listener;
        setOnDismissListener(dialog -> {
            if (this.listener != null) {
                this.listener.onComplete(true);
            }
        });
    }

    /**
     * type is the action ("FOLLOW", "LIKE"); url is the page to open. Takes effect when the dialog
     * is next shown.
     */
    public void setUpTypeAndUrl(String type, String url) {
        this.type = type;
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    listener.onError(String.valueOf(error.getDescription()));
                }
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public interface FeedDialogListener {
        void onComplete(boolean isShared);

        void onError(String error);
    }
}
