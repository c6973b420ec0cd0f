package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.PopupWindow;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;

import com.lanravio.service.TestSupport;
import com.lanravio.service.main.MainActivity;
import com.lanravio.stubs.StubServers;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lucky wheel, opened from its task row. The wheel's surface gets a canvas, which Robolectric's surface never gives;
 * it is set on the view rather than by a custom shadow, which would start a second sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LotteryNewActivityTest {

    private static final SurfaceHolder DRAWABLE_SURFACE = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        }
    };

    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private static LotteryNewActivity wheel() {
        ActivityController<MainActivity> main = PageFreeFragmentTest.open();
        PageFreeFragment page = PageFreeFragmentTest.find(main.get().getSupportFragmentManager(), PageFreeFragment.class);
        TestSupport.click(PageFreeFragmentTest.row(page, "Lucky wheel"));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<LotteryNewActivity> screen = Robolectric.buildActivity(LotteryNewActivity.class, next).setup();
        screen.windowFocusChanged(true);
        LotteryNewActivity wheel = screen.get();
        ReflectionHelpers.setField(wheel.lotteryView, "holder", DRAWABLE_SURFACE);
        TestSupport.await(() -> wheel.btnGoTurntable.isClickable() && wheel.tvCoinCount.length() > 0);
        return wheel;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? TestSupport.texts(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void coinSpinTakesTheCostAndAddsThePrize() {
        LotteryNewActivity wheel = wheel();
        assertEquals("100", wheel.tvCoinCount.getText().toString());
        TestSupport.click(wheel.btnGoTurntable);
        assertEquals("90", wheel.tvCoinCount.getText().toString());
        Pattern result = Pattern.compile("You won (\\d+) coins|No prize this time");
        assertTrue(TestSupport.await(() -> result.matcher(dialogText()).find()));
        Matcher m = result.matcher(dialogText());
        m.find();
        if (m.group(1) == null) {
            assertEquals("90", wheel.tvCoinCount.getText().toString());
        } else {
            assertTrue(TestSupport.await(() -> ("+" + m.group(1)).equals(wheel.tvAddedCoin.getText().toString())));
            assertTrue(TestSupport.await(() -> String.valueOf(90 + Integer.parseInt(m.group(1))).equals(wheel.tvCoinCount.getText().toString())));
        }
    }

    @Test
    public void coinSpinWithTooFewCoinsIsRefused() {
        PageFreeFragmentTest.asPoorUser(() -> {
            LotteryNewActivity wheel = wheel();
            assertEquals("5", wheel.tvCoinCount.getText().toString());
            TestSupport.click(wheel.btnGoTurntable);
            assertTrue(dialogText().contains("You do not have enough coins."));
            assertEquals("5", wheel.tvCoinCount.getText().toString());
            assertTrue(wheel.btnGoTurntable.isClickable());
        });
    }

    private static long spins(String type) {
        return StubServers.requests().stream().filter(
                r -> r.get("path").equals("/v1/turntable/end") && r.get("query").startsWith("type=" + type)).count();
    }

    /** A user with 5 coins buys a spin; the wheel's state after it (coin, off) rebuilds the prizes, which must survive for the next spin. */
    @Test
    public void paidSpinOfAPoorUserIsSentAsIapAndTheWheelSpinsAgainAfterIt() throws Exception {
        StubServers.setPaymentsAccepted(true);
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"iap.turntable\",\"purchaseToken\":\"spin-1\",\"purchaseState\":0}", "sig")));
        PageFreeFragmentTest.asPoorUser(() -> {
            LotteryNewActivity wheel = wheel();
            TestSupport.click(wheel.btnBuyTurntable);
            TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
            assertTrue(TestSupport.await(() -> spins("iap") == 1));
            Matcher won = Pattern.compile("You won (\\d+) coins").matcher("");
            assertTrue(TestSupport.await(() -> won.reset(dialogText()).find()));
            String total = String.valueOf(5 + Integer.parseInt(won.group(1)));
            assertTrue(TestSupport.await(() -> total.equals(wheel.tvCoinCount.getText().toString()) && wheel.btnGoTurntable.isClickable()));
            TestSupport.settle(1000);
            assertEquals(9, wheel.prizes.size());
            ShadowDialog.getLatestDialog().dismiss();
            TestSupport.click(wheel.btnGoTurntable);
            assertTrue(TestSupport.await(() -> spins("coin") == 1));
            assertTrue(TestSupport.await(() -> Pattern.compile("You won|No prize").matcher(dialogText()).find()));
        });
    }

    @Test
    public void refusedPurchaseOfASpinHidesTheProgressAndSaysWhy() throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"iap.turntable\",\"purchaseToken\":\"spin-2\",\"purchaseState\":0}", "sig")));
        LotteryNewActivity wheel = wheel();
        TestSupport.click(wheel.btnBuyTurntable);
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        assertTrue(TestSupport.await(() -> "Payment not completed: the purchase could not be verified".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, wheel.progressBarLayout.getVisibility());
        assertEquals(0, spins("iap"));
    }

    @Test
    public void freeSpinWithoutAnAdTimesOut() {
        LotteryNewActivity wheel = wheel();
        TestSupport.click(wheel.btnFreeTurnTable);
        assertTrue(TestSupport.await(() -> "Network timeout, please try again.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutGoogleBillingOrTheWalletAppContinueOffersTheWalletInThePopup() {
        LotteryNewActivity wheel = wheel();
        MyApplicationMy.useDirectBilling = false;
        try {
            TestSupport.click(wheel.btnBuyTurntable);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestSupport.click(popup.getContentView().findViewById(R.id.btn_confirm));
            assertTrue(popup.isShowing());
            assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.ll_feature).getVisibility());
        } finally {
            MyApplicationMy.useDirectBilling = true;
        }
    }
}
