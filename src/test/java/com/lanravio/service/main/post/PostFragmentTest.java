package com.lanravio.service.main.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.google.gson.GsonBuilder;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.net.MyNetHttpApi;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.OrderlistNewActivity;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.service.main.account.HelpCenterNewActivity;
import com.lanravio.service.service.MyBackService;
import com.lanravio.stubs.StubServers;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    PostFragment post;

    @Before
    public void setUp() {
        TestSupport.servers();
    }

    @After
    public void forgetDevice() {
        SpUtils.put(netContext(), "SP_DEVICE_ID", "");
    }

    /** The context the network layer signs requests with: its singleton keeps the first test's Application. */
    static Context netContext() {
        try {
            Field f = MyNetHttpApi.class.getDeclaredField("mContext");
            f.setAccessible(true);
            return (Context) f.get(MyNetHttpApi.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the main screen on this device (a seed device id makes it that backend user). */
    void start(String deviceId) {
        if (deviceId != null) {
            SpUtils.put(netContext(), "SP_DEVICE_ID", deviceId);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertTrue(TestSupport.await(() -> ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter() != null));
        post = (PostFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostFragment).findFirst().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login hub of the first start
        }
    }

    /** Types the name into the user-name field and presses Done, as a user logs in. */
    void typeAndDone(String name) {
        post.etUserName.setText(name);
        post.etUserName.requestFocus();
        // Robolectric's Activity.getCurrentFocus() answers only what the test sets
        shadowOf(main).setCurrentFocus(post.etUserName);
        post.etUserName.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    void login(String name) {
        typeAndDone(name);
        assertTrue(TestSupport.await(() -> ("@" + name).equals(post.tvNickName.getText().toString())));
    }

    void clickOffer(int position) {
        RecyclerView list = post.mBuyViewRecyclerView;
        TestSupport.settle(200);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle(200);
    }

    static boolean requested(String path, Predicate<Map<String, String>> test) {
        return StubServers.requests().stream().anyMatch(r -> r.get("path").equals(path) && test.test(r));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loginShowsAndUploadsTheProfileThenLogsOut() {
        start(null);
        login("demo_user");
        assertEquals("12", post.tvFollower.getText().toString());
        assertEquals("30", post.tvFollowing.getText().toString());
        assertEquals("150", post.tvLike.getText().toString());
        assertEquals(View.GONE, post.llLoginTip.getVisibility());

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyBackService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(MyBackService.class, upload).handleIntent();
        assertTrue(TestSupport.await(() -> requested("/v1/tiktok/userInfo", r -> r.get("body").contains("demo_user"))));

        post.getView().findViewById(R.id.llLoginTip).performClick();
        TestSupport.settle(300);
        post.bottomSheetDialog.findViewById(R.id.tvLogout).performClick();
        assertFalse(post.tikTokApp.isLogin());
        assertEquals(View.VISIBLE, post.llLoginTip.getVisibility());
        assertEquals(View.GONE, post.llLoginInfo.getVisibility());
    }

    @Test
    public void savedLoginIsRefreshedWhenTheTabIsCreatedAgain() {
        start(null);
        login("demo_user");
        assertTrue(StubServers.tiktokFollow("lena.moves", "demo_user"));
        start(null);
        assertTrue(TestSupport.await(() -> "13".equals(post.tvFollower.getText().toString())));
        assertEquals("@demo_user", post.tvNickName.getText().toString());
    }

    @Test
    public void emptyNameAsksForAName() {
        start(null);
        typeAndDone(" @ ");
        assertEquals("Please enter your TikTok username", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(500);
        assertFalse(StubServers.requests().stream().anyMatch(r -> r.get("host").endsWith("tiktok.com")));
    }

    @Test
    public void unknownUserIsReported() {
        start(null);
        typeAndDone("nobody.here");
        assertTrue(TestSupport.await(() -> "No such username exists".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(post.tikTokApp.isLogin());
        assertEquals("", post.etUserName.getText().toString());
    }

    @Test
    public void privateAccountGetsTheTipInsteadOfAnOffer() {
        start(null);
        login("hidden.kai");
        clickOffer(1);
        assertTrue(post.tipDialog.isShowing());
        assertTrue(post.offerDialog == null || !post.offerDialog.isShowing());
    }

    @Test
    public void freeFollowersAreOrderedAndTheReminderIsScheduled() {
        start(null);
        login("demo_user");
        clickOffer(0);
        assertTrue(post.offerDialog.isShowing());
        post.offerDialog.findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.await(() -> requested("/v1/task/freeViews", r -> r.get("body").contains("demo_user"))));
        assertTrue(TestSupport.await(() -> (Boolean) SpUtils.get(post.getContext(), "SP_IS_START_ALARM", false)));
        AlarmManager alarms = (AlarmManager) post.getContext().getSystemService(Context.ALARM_SERVICE);
        long due = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(due > 23 * 3600 * 1000L && due <= 24 * 3600 * 1000L);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void coinOfferIsBoughtAndTheCoinsFall() {
        start("seed-lena");
        login("demo_user");
        int coins = Integer.parseInt(post.coinNum.getText().toString().replace(",", ""));
        clickOffer(post.mBuyViewRecyclerView.getAdapter().getItemCount() - 4);
        post.offerDialog.findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.await(() -> requested("/v1/buy/view", r -> r.get("body").contains("coin.follow.20"))));
        assertTrue(TestSupport.await(() -> String.valueOf(coins - 200).equals(post.coinNum.getText().toString().replace(",", ""))));
    }

    @Test
    public void tooFewCoinsShowsTheNotEnoughCoinsPopup() {
        start(null);
        login("demo_user");
        clickOffer(post.mBuyViewRecyclerView.getAdapter().getItemCount() - 4);
        assertTrue(post.menuPopup.isShowing());
        assertTrue(post.offerDialog == null || !post.offerDialog.isShowing());
        post.menuPopup.getContentView().findViewById(R.id.btn_recharge).performClick();
        assertEquals(2, MainActivity.currentTabIndex);
        assertFalse(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/buy/view")));
    }

    /** Opens the cash offer and goes on to the payment choice. */
    View openCashOffer() {
        clickOffer(post.mBuyViewRecyclerView.getAdapter().getItemCount() - 2);
        assertTrue(post.cashDialog.isShowing());
        post.cashDialog.findViewById(R.id.positive_btn).performClick();
        PopupWindow choice = latestPopup();
        assertTrue(choice.isShowing());
        return choice.getContentView();
    }

    @Test
    public void payPalOpensTheSignedCheckoutPageAndAFailureAsksForFeedback() {
        start(null);
        login("demo_user");
        View choice = openCashOffer();
        choice.findViewById(R.id.paypal_layout).performClick();
        choice.findViewById(R.id.btn_ok).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayPalWebNewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith("https://api.service.example/v1/paypal/view?"));
        assertTrue(pay.getStringExtra("url").contains("newSign="));

        shadowOf(main).receiveResult(pay, 1011, null);
        TestSupport.settle(300);
        View feedback = latestPopup().getContentView();
        feedback.findViewById(R.id.feedback).performClick();
        assertEquals("com.lanravio.service.main.account.FeedbackNewActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThePayPalAppTheOrderIsPostedAndItsCheckoutLinkOpened() throws Exception {
        start(null);
        login("demo_user");
        PackageInfo payPal = new PackageInfo();
        payPal.packageName = "com.paypal.android.p2pmobile";
        shadowOf(main.getPackageManager()).installPackage(payPal);
        View choice = openCashOffer();
        choice.findViewById(R.id.paypal_layout).performClick();
        choice.findViewById(R.id.btn_ok).performClick();
        assertTrue(TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://www.paypal.com/checkoutnow?token=EC-"));
        assertTrue(requested("/v1/paypal/view", r -> r.get("method").equals("POST") && r.get("body").contains("iap.follow.100")));

        // A pay request that fails (no network) is reported on OkHttp's thread.
        post.progressBarLayout.setVisibility(View.VISIBLE);
        TestSupport.settle(100);
        Throwable[] thrown = new Throwable[1];
        Thread okHttp = new Thread(() -> {
            try {
                new PayCallback(post).onFailure(null, new java.io.IOException("offline"));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        okHttp.start();
        okHttp.join();
        assertEquals(null, thrown[0]);
        TestSupport.settle(100);
        assertEquals(View.GONE, post.progressBarLayout.getVisibility());
    }

    @Test
    public void googlePlayPurchaseIsRefusedUnpaidAndTheNoticeOffersTheChoiceAgain() throws Exception {
        start(null);
        login("demo_user");
        View choice = openCashOffer();
        choice.findViewById(R.id.btn_ok).performClick();
        TestSupport.settle(500);
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/v1/gp/callback", r -> true));

        Purchase paid = new Purchase("{\"productId\":\"iap.follow.100\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}", "sig");
        com.android.billingclient.api.BillingClient.setTestPurchases(Collections.singletonList(paid));
        choice = openCashOffer();
        choice.findViewById(R.id.btn_ok).performClick();
        assertTrue(TestSupport.await(() -> post.noticePopup != null && post.noticePopup.isShowing()));
        assertTrue(requested("/v1/gp/callback", r -> r.get("body").contains("tok-1")));
        post.noticePopup.getContentView().findViewById(R.id.positive_btn).performClick();
        assertFalse(post.noticePopup.isShowing());
        assertTrue(latestPopup().isShowing());
        assertEquals("+100", ((TextView) latestPopup().getContentView().findViewById(R.id.coins_followers)).getText().toString());
    }

    @Test
    public void walletAppIsOfferedForInstallThenItsReceiptIsRefusedUnpaid() {
        start(null);
        login("demo_user");
        // the backend's new settings without Google billing (showGP false)
        MyApplicationMy.googleBillingEnabled = false;
        try {
            View choice = openCashOffer();
            choice.findViewById(R.id.btn_ok).performClick();
            assertEquals(View.VISIBLE, choice.findViewById(R.id.walletDownLayout).getVisibility());
            choice.findViewById(R.id.confirm_pay).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=com.influnce.wallet", store.getDataString());
            controller.pause().resume();
            assertTrue(TestSupport.await(() -> requested("/v1/task/customAd", r -> r.get("body").contains("120"))));
            controller.pause().resume();
            TestSupport.settle(500);
            assertEquals(1, StubServers.requests().stream().filter(r -> r.get("path").equals("/v1/task/customAd")).count());

            PackageInfo wallet = new PackageInfo();
            wallet.packageName = "com.influnce.wallet";
            shadowOf(main.getPackageManager()).installPackage(wallet);
            choice = openCashOffer();
            choice.findViewById(R.id.btn_ok).performClick();
            Intent pay = shadowOf(main).getNextStartedActivity();
            assertEquals("com.influnce.wallet.MainActivity", pay.getComponent().getClassName());
            assertEquals("iap.follow.100", pay.getStringExtra("offerId"));
            shadowOf(main).receiveResult(pay, 0, new Intent().putExtra("originalJson", "{\"productId\":\"iap.follow.100\"}").putExtra("signature", "wallet-sig"));
            assertTrue(TestSupport.await(() -> post.noticePopup != null && post.noticePopup.isShowing()));
            assertTrue(requested("/v1/gp/callback", r -> r.get("body").contains("wallet-sig")));
        } finally {
            MyApplicationMy.googleBillingEnabled = true;
        }
    }

    /** Buys the 100 followers offer with Google Play, paid by the billing stand-in. */
    private void payWithGooglePlay(String token) throws Exception {
        Purchase paid = new Purchase("{\"productId\":\"iap.follow.100\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "sig");
        com.android.billingclient.api.BillingClient.setTestPurchases(Collections.singletonList(paid));
        openCashOffer().findViewById(R.id.btn_ok).performClick();
    }

    /** What the order history lists once its first page is in (or its empty text shows). */
    static String orders() {
        OrderlistNewActivity screen = Robolectric.buildActivity(OrderlistNewActivity.class).setup().get();
        TestSupport.await(() -> screen.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE || TestSupport.texts(screen).contains("followers"));
        return TestSupport.texts(screen);
    }

    @Test
    public void acceptedGooglePlayPurchasePlacesTheOrderThenAValidEmailIsBound() throws Exception {
        start(null);
        login("demo_user");
        payWithGooglePlay("tok-1");
        assertTrue(TestSupport.await(() -> post.noticePopup != null && post.noticePopup.isShowing()));
        assertFalse(orders().contains("followers"));
        post.noticePopup.dismiss();

        StubServers.setPaymentsAccepted(true);
        payWithGooglePlay("tok-2");
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_email) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edit_email);
        email.setText("not-an-email");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(post.getString(2131755104), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        email.setText("me@mail.example");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(TestSupport.await(() -> "me@mail.example".equals(SpUtils.getString(post.getContext(), "SP_USER_EMAIL", ""))));
        assertTrue(requested("/v1/user/email", r -> r.get("query").contains("email=me%40mail.example")));
        assertTrue(orders().contains("100 followers"));
    }

    @Test
    public void payPalPageCompletesOnlyWhenPaymentsAreAcceptedAndItsReturnRefreshesTheSettings() throws Exception {
        // the page's link is signed with this test's application, the network layer with the JVM's first: one device for both
        start(AppConfig.getDeviceId(RuntimeEnvironment.getApplication()));
        login("demo_user");
        View choice = openCashOffer();
        choice.findViewById(R.id.paypal_layout).performClick();
        choice.findViewById(R.id.btn_ok).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        PayPalWebNewActivity payPal = Robolectric.buildActivity(PayPalWebNewActivity.class, started).setup().get();
        WebView web = payPal.findViewById(R.id.webView);
        // Robolectric's web view loads nothing: the test posts the order as the page would, and follows its links
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String order = new GsonBuilder().disableHtmlEscaping().create().toJson(started.getBundleExtra("buyViewByCash").getSerializable("buyViewByCash"));
        String checkout = http.newCall(new Request.Builder().url(started.getStringExtra("url"))
                .post(RequestBody.create(MediaType.parse("application/json"), order)).build()).execute().header("Location");
        String approve = "https://www.paypal.com/checkoutnow/approve?token=" + Uri.parse(checkout).getQueryParameter("token");
        assertEquals(402, http.newCall(new Request.Builder().url(approve).build()).execute().code());
        assertFalse(orders().contains("followers"));

        StubServers.setPaymentsAccepted(true);
        String page = http.newCall(new Request.Builder().url(checkout).build()).execute().body().string();
        Matcher pay = Pattern.compile("href=\"([^\"]+)\">Pay now").matcher(page);
        assertTrue(page, pay.find());
        String back = http.newCall(new Request.Builder().url(pay.group(1)).build()).execute().header("Location");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        assertEquals(1017, shadowOf(payPal).getResultCode());
        long loads = StubServers.requests().stream().filter(r -> r.get("path").equals("/v1/app/settings")).count();
        shadowOf(main).receiveResult(started, 1017, shadowOf(payPal).getResultIntent());
        assertTrue(TestSupport.await(() -> StubServers.requests().stream().filter(r -> r.get("path").equals("/v1/app/settings")).count() > loads));
        assertTrue(orders().contains("100 followers"));
    }

    @Test
    public void aFollowerWhoUnfollowsIsPaidBackOnceInTheCoinPopup() {
        StubServers.tiktokFollow("demo_user", "lena.moves");
        boolean[] credited = new boolean[1];
        RepositoryNewNew.getInstacne().callFeedBack(new Observer<BaseBean<String>>() {
            public void OnSuccess(BaseBean<String> b) {
                credited[0] = true;
            }

            public void OnFail(String msg) {
            }

            public void OnCompleted() {
            }

            public void OnDisposable(Disposable d) {
            }
        }, "o1", "tiktok_app", "follow", false, "demo_user");
        assertTrue(TestSupport.await(() -> credited[0]));
        StubServers.tiktokUnfollow("demo_user", "lena.moves");

        start("seed-lena");
        assertTrue(TestSupport.await(() -> {
            main.onTabSelect(1);
            return latestPopup() != null && latestPopup().getContentView().findViewById(R.id.coinsText) != null;
        }));
        PopupWindow paidBack = latestPopup();
        assertTrue(((TextView) paidBack.getContentView().findViewById(R.id.coinsText)).getText().toString().contains("20"));

        start("seed-lena");
        assertTrue(TestSupport.await(() -> StubServers.requests().stream().filter(r -> r.get("path").equals("/v1/user/coins")).count() == 2));
        TestSupport.settle(500);
        main.onTabSelect(1);
        assertTrue(latestPopup() == paidBack || latestPopup().getContentView().findViewById(R.id.coinsText) == null);
    }

    @Test
    public void helpPopupOpensTheHelpCenterAndAMailToSupport() {
        start(null);
        post.getView().findViewById(R.id.help).performClick();
        latestPopup().getContentView().findViewById(R.id.help_center).performClick();
        assertEquals(HelpCenterNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        post.getView().findViewById(R.id.help).performClick();
        latestPopup().getContentView().findViewById(R.id.item_feedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("service@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.getDeviceId(main)));
    }

    /** Links the Instagram account by user name as the login screens do, which then tell the tabs. */
    void linkInstagram(String name) {
        post.instagramApp.authorize(name);
        assertTrue(TestSupport.await(() -> post.instagramSession.hasAccessToken()));
        EventBus.getDefault().post("insLoginSuccess");
    }

    @Test
    public void linkedInstagramAccountShowsItsRecentPosts() {
        start(null);
        linkInstagram("demo.insta");
        assertTrue(TestSupport.await(() -> post.postsAdapter.getItemCount() == 2));
        assertEquals(1, post.userIconLayout.getChildCount());
        assertEquals(View.GONE, post.retryLayout.getVisibility());
        post.instagramApp.authorize("private.ben");
        assertTrue(TestSupport.await(() -> "private.ben".equals(post.instagramSession.getCurrentInsUserName())));
        EventBus.getDefault().post("insLoginSuccess");
        assertTrue(TestSupport.await(() -> post.postsAdapter.getItemCount() == 0));
    }

    @Test
    public void privateInstagramAccountGetsTheTipBeforeBuying() {
        start(null);
        login("demo_user");
        linkInstagram("private.ben");
        TestSupport.settle(500);
        clickOffer(post.mBuyViewRecyclerView.getAdapter().getItemCount() - 2);
        PopupWindow tip = latestPopup();
        assertTrue(tip.isShowing());
        assertTrue(post.cashDialog == null || !post.cashDialog.isShowing());
        tip.getContentView().findViewById(R.id.tv_open).performClick();
        assertTrue(post.cashDialog.isShowing());
    }

    @Test
    public void fiveQuickTapsCopyTheDeviceIdButSlowTapsDoNot() {
        start(null);
        View top = post.getView().findViewById(R.id.user_icon_layout);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // a device has been up for longer than the 3 s window; Robolectric's clock starts near 0
        TestSupport.settle(3000);
        for (int i = 0; i < 5; i++) {
            top.performClick();
            TestSupport.settle(1000);
        }
        assertFalse(clipboard.hasPrimaryClip());
        for (int i = 0; i < 5; i++) {
            TestSupport.click(top);
        }
        assertEquals(AppConfig.getDeviceId(main), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
