package com.lanravio.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.store.PageStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class PayPalWebNewActivityTest {
    @Test
    public void coinStoreCheckoutOpensTheSignedPayPalPageAndCancelReturnsUnpaid() throws Exception {
        TestSupport.servers();
        MainActivity main = TestSupport.main();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login hub of the first start
        }
        PageStoreFragment store = (PageStoreFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PageStoreFragment).findFirst().get();
        RecyclerView offers = store.getView().findViewById(R.id.store_recycler_view);
        TestSupport.click(offers.getChildAt(0));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.click(popup.findViewById(R.id.check_paypal));
        TestSupport.click(popup.findViewById(R.id.btn_get));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PayPalWebNewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        Uri signed = Uri.parse(url);
        assertEquals("api.coinshop.example", signed.getHost());
        assertFalse(signed.getQueryParameter("newSign").isEmpty());

        PayPalWebNewActivity payPal = Robolectric.buildActivity(PayPalWebNewActivity.class, started).setup().get();
        WebView web = payPal.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String page;
        try (Response checkout = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            page = checkout.body().string();
        }
        assertTrue(page, page.contains("the order stays unpaid"));
        Matcher cancel = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(cancel.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cancel.group(1));
        assertTrue(payPal.isFinishing());
        assertEquals(1011, shadowOf(payPal).getResultCode());

        shadowOf(main).receiveResult(started, 1011, shadowOf(payPal).getResultIntent());
        assertFalse(SpUtils.getString(main, "SP_PAY_FAIL", "").isEmpty());
    }
}
