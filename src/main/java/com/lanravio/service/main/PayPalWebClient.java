package com.lanravio.service.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows the PayPal checkout of PayPalWebNewActivity: the loading dots run while a page loads,
 * and the backend's return page ends the checkout as paid ("paypal/success") or not
 * ("paypal/cancel").
 */
class PayPalWebClient extends WebViewClient {
    final PayPalWebNewActivity activity;

    PayPalWebClient(PayPalWebNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("paypal/success")) {
            activity.finishCheckout(true);
            return true;
        }
        if (url.contains("paypal/cancel")) {
            activity.finishCheckout(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loading.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loading.hide();
    }
}
