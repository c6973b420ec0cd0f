package com.lanravio.service.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.widget.loading.AVLoadingIndicatorView;
import com.lanravio.service.R;

import java.nio.charset.StandardCharsets;

/**
 * PayPal checkout in a WebView, for devices without the PayPal app. It opens the signed checkout
 * URL (posting the order as JSON when one is given) and follows the checkout until it returns to
 * the backend's success or cancel page. Views bought return 1017, anything else bought returns
 * 1010 with the offer id, and a cancelled checkout returns 1011.
 */
public class PayPalWebNewActivity extends BaseNewActivity {
    static final int RESULT_VIEWS_BOUGHT = 1017;
    static final int RESULT_BOUGHT = 1010;
    static final int RESULT_FAILED = 1011;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.securityImg)
    AppCompatImageView securityImg;

    private boolean buyView;
    private String offerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pal_web_new);
        ButterKnife.bind(this);
        buyView = getIntent().getBooleanExtra("buyView", false);
        offerId = getIntent().getStringExtra("offer_id");
        String url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PayPalWebClient(this));
        loading.show();

        Bundle order = getIntent().getBundleExtra("buyViewByCash");
        if (order != null && order.getSerializable("buyViewByCash") != null) {
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(order.getSerializable("buyViewByCash"));
            webView.postUrl(url, json.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.back)
    public void backClick() {
        finish();
    }

    final void finishCheckout(boolean paid) {
        Intent data = new Intent();
        if (!TextUtils.isEmpty(offerId)) {
            data.putExtra("offer_id", offerId);
        }
        setResult(paid ? (buyView ? RESULT_VIEWS_BOUGHT : RESULT_BOUGHT) : RESULT_FAILED, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
