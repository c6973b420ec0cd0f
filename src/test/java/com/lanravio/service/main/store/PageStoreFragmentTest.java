package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.SplashActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** The coin store page of tab 2, reached through the splash (which loads the subscription offers). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PageStoreFragmentTest {
    private MainActivity main;
    private PageStoreFragment store;

    @Before
    public void setUp() {
        TestSupport.servers();
        TestSupport.installTikTok();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        store = PageFreeFragmentTest.find(main.getSupportFragmentManager(), PageStoreFragment.class);
        TestSupport.await(() -> store.storeRecyclerView.getChildCount() == 3);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login hub of the first start
        }
    }

    private View buyPopup(int offer) {
        TestSupport.click(store.storeRecyclerView.getChildAt(offer));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theRowLabelledGoogleStartsGooglePlayAndAnUnpaidPurchaseAddsNoCoins() {
        View popup = buyPopup(1);
        ArrayList<View> rows = new ArrayList<>();
        popup.findViewsWithText(rows, "Google", View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(popup.findViewById(R.id.check_paypal));
        TestSupport.click(rows.get(0));
        TestSupport.click(popup.findViewById(R.id.btn_get));
        assertTrue(TestSupport.await(() -> " purchase cancelled".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(StubServers.requests().stream().noneMatch(r -> r.get("path").startsWith("/v1/gp/")));
        assertEquals("100", PageFreeFragmentTest.find(main.getSupportFragmentManager(), CoinFragment.class).tvCoinCount.getText().toString());
    }

    @Test
    public void googlePlayCoinsAreCreditedOnlyWhenTheBackendAcceptsTheReceipt() throws Exception {
        CoinFragment header = PageFreeFragmentTest.find(main.getSupportFragmentManager(), CoinFragment.class);
        buyPaid("tok-1");
        assertTrue(TestSupport.await(() -> StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/gp/callback"))));
        TestSupport.settle(500);
        assertEquals("100", header.tvCoinCount.getText().toString());

        StubServers.setPaymentsAccepted(true);
        buyPaid("tok-2");
        assertTrue(TestSupport.await(() -> "700".equals(header.tvCoinCount.getText().toString())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_mail));
    }

    /** Buys the 600 coins offer with Google Play, paid by the billing stand-in. */
    private void buyPaid(String token) throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"iap.coin.600\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "sig")));
        View popup = buyPopup(1);
        TestSupport.click(popup.findViewById(R.id.check_google));
        TestSupport.click(popup.findViewById(R.id.btn_get));
    }

    @Test
    public void walletPurchaseIsFollowedByTheCoinSubscriptionOffer() {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = MyApplicationMy.walletPackageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
        MyApplicationMy.directBilling = false;
        try {
            View popup = buyPopup(0);
            TestSupport.click(popup.findViewById(R.id.check_google));
            TestSupport.click(popup.findViewById(R.id.btn_get));
            Intent pay = shadowOf(main).getNextStartedActivity();
            assertEquals("com.influnce.wallet.MainActivity", pay.getComponent().getClassName());
            assertEquals("iap.coin.100", pay.getStringExtra("offerId"));
            shadowOf(main).receiveResult(pay, Activity.RESULT_CANCELED, null);
            String offer = TestSupport.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
            assertTrue(offer, offer.contains("$2.99 / month"));
        } finally {
            MyApplicationMy.directBilling = true;
        }
    }
}
