/*
 * Runs the subscription screen: a five-page swipeable guide, rotating tip text with a 120-second
 * countdown, a looping sweep animation, and the flow that starts a purchase. A purchase either
 * starts directly through startPay or goes through a separate wallet app, opened by an explicit
 * intent with request code 1016. When that result, or the one passed to onPayResult, carries both
 * "originalJson" and "signature", they are copied into paymentRequest and sent on by
 * verifyGooglePay. The views alertLayout, successLayout and walletDownLayout act as overlays, and
 * their visibility decides what a back press does.
 */
package com.lanravio.service.main.sub;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.service.MyApplication;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

public class SubActivity extends BaseActivity {

    /**
     * Built in setupWalletAndPay with the offer id chosen by flavor, then filled with the returned
     * purchase data. It stays null until a pay attempt has started, so results that arrive before
     * that are ignored.
     */
    private PaymentRequest paymentRequest;
    /**
     * Loaded from R.array.vip_tip_array in onCreate, which assumes at least three entries: index 0
     * and 1 get their "d1"/"d2" placeholders filled and index 2 feeds tipText.
     */
    String[] tips;
    private CountDownTimer countDownTimer;
    CountDownTimer tipTimer;
    String tipText;
    int currentPage = 0;
    /**
     * Created with the activity, so runnables posted to it run on the main thread's queue.
     */
    Handler handler = new Handler();
    private Random random = new Random();
    /**
     * Set to "downWallet" when the user asks to install the wallet app from the download overlay.
     */
    private String payFrom = "";
    /**
     * Reset to 0 each time verification is started.
     */
    int payState = 0;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.bottom_layout)
    FrameLayout bottomLayout;
    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.alert_layout)
    FrameLayout alertLayout;
    @BindView(R.id.vip_tips_sw)
    TextSwitcher vipTipsSw;
    @BindView(R.id.bg_layout)
    View bgLayout;
    @BindView(R.id.success_layout)
    FrameLayout successLayout;
    @BindView(R.id.wallet_down_layout)
    FrameLayout walletDownLayout;
    @BindView(R.id.vip_vp)
    ViewPager vipViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    /**
     * Backing list for VipPagerAdapter; the order of insertion in onCreate is the page order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    FrameLayout.LayoutParams flashParams;
    int selectedIndex;
    @BindView(R.id.try_label)
    TextView tryLabel;
    @BindView(R.id.go_to_pay)
    AppCompatButton goToPay;
    @BindView(R.id.success_tip)
    TextView successTip;

    /**
     * Handles the return from the wallet activity started with request code 1016. Only the
     * RESULT_CANCELED code leads on to verification here, and only when the result carries both
     * purchase extras and a pay attempt has built paymentRequest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1016 && resultCode == RESULT_CANCELED) {


            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    payState = 0;
                    verifyGooglePay();
                }
            }


        }
    }

    /**
     * Serves the prebuilt fragments from mFragments by position. The page count follows the list
     * size, so it is five after onCreate.
     */
    private class VipPagerAdapter extends A {
        public VipPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Starts a purchase. With MyApplication.directPay it builds paymentRequest and calls startPay
     * at once. Otherwise it routes through the wallet app: it opens the store if the app is older
     * than version 103, launches it for a result if it is current, and shows the download overlay
     * if it is missing.
     */
    private void setupWalletAndPay() {
        // The listeners are set again on every call, and each one replaces the previous listener
        // on the same view.
        walletDownLayout.setOnClickListener(v -> {
            walletDownLayout.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        walletDownLayout.findViewById(R.id.go_to_install).setOnClickListener(v -> {
            walletDownLayout.setVisibility(View.GONE);

            payFrom = "downWallet";

            try {
                if (isPackageInstalled("com.google.market", getPackageManager()) || isPackageInstalled("com.android.vending", getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplication.walletPackage);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isPackageInstalled("com.google.market", getPackageManager())) {
                        intent.setPackage("com.google.market");
                    } else {
                        intent.setPackage("com.android.vending");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.walletPackage));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        walletDownLayout.findViewById(R.id.already_installed).setOnClickListener(v -> {
            walletDownLayout.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (MyApplication.directPay) {
            // Flavor picks the offer: "s3" uses tier2, "pop" uses tier6, and any other flavor uses
            // tier3. The same mapping is repeated in the wallet branch below, so the two must be
            // changed together.
            if ("s3".equals(flavor)) {
                paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier2");
                startPay("iap.subscription.tier2", "OFFER_TYPE_COINS");
            } else if ("pop".equals(flavor)) {
                paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier6");
                startPay("iap.subscription.tier6", "OFFER_TYPE_COINS");
            } else {
                paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier3");
                startPay("iap.subscription.tier3", "OFFER_TYPE_COINS");
            }
        } else {
            if (isPackageInstalled(MyApplication.walletPackage, getPackageManager())) {
                // Wallet app too old: send the user to the store to update it
                if (getVersionCode(MyApplication.walletPackage, getPackageManager()) < 103) {
                    // If no store activity can be launched, the download overlay is shown instead.
                    try {
                        Uri uri = Uri.parse("market://details?id=com.influnce.wallet");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        walletDownLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    walletDownLayout.setVisibility(View.GONE);

                    Intent intent = new Intent("android.intent.action.MAIN");

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("offerType", "OFFER_TYPE_SUB");
                    if ("s3".equals(flavor)) {
                        bundle.putSerializable("offerId", "iap.subscription.tier2");
                        // paymentRequest is assigned before the wallet is launched, so the result
                        // handlers have an object to fill in.
                        paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier2");
                    } else if ("pop".equals(flavor)) {
                        bundle.putSerializable("offerId", "iap.subscription.tier6");
                        paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier6");
                    } else {
                        bundle.putSerializable("offerId", "iap.subscription.tier3");
                        paymentRequest = new PaymentRequest(AppInfoUtils.getValue(this, "PAY_ENV"), "iap.subscription.tier3");
                    }

                    intent.putExtras(bundle);

                    // Explicit component, so the intent reaches only this activity inside the
                    // wallet package, with the offer type and id passed as extras.
                    intent.setComponent(
                            new ComponentName(MyApplication.walletPackage,
                                    "com.influnce.wallet.MainActivity"));

                    // 1016 is the request code that onActivityResult checks for.
                    startActivityForResult(intent, 1016);
                }
            } else {
                walletDownLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the filled paymentRequest to the repository singleton, with a callback that holds this
     * activity. Both callers check that paymentRequest is not null first.
     */
    final void verifyGooglePay() {
        RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayCallback(this), paymentRequest);
    }

    /**
     * Back acts as a small state machine. With the alert shown it hides it and finishes. With the
     * alert GONE and the success overlay shown it finishes. With neither shown it brings up the
     * alert rather than leaving. If the alert is INVISIBLE, nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (alertLayout.getVisibility() == View.VISIBLE) {
            alertLayout.setVisibility(View.GONE);
            finish();
        } else if (alertLayout.getVisibility() == View.GONE) {
            if (successLayout.getVisibility() == View.VISIBLE) {
                successLayout.setVisibility(View.GONE);
                finish();
            } else {
                alertLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Views must be bound before anything else here, because every later step touches the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_test);
        ButterKnife.bind(this);

        mFragments.add(new VipGuide1Fragment());
        mFragments.add(new VipGuide2Fragment());
        mFragments.add(new VipGuide3Fragment());
        mFragments.add(new VipGuide4Fragment());
        mFragments.add(new VipGuide5Fragment());

        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        vipViewPager.setAdapter(new VipPagerAdapter(getSupportFragmentManager()));
        vipViewPager.addOnPageChangeListener(new VipPageChangeListener(this));


        tips = getResources().getStringArray(R.array.vip_tip_array);
        alertLayout.setVisibility(View.GONE);
        // A TextSwitcher holds at most two child views, so the factory is only installed while
        // fewer than two exist.
        if (vipTipsSw.getChildCount() < 2) {
            vipTipsSw.setFactory(new TipTextFactory(this));
        }
        vipTipsSw.setInAnimation(this, 2130772021);
        vipTipsSw.setOutAnimation(this, 2130772022);
        // nextInt(30) is 0..29; taking it modulo 11 gives 0..10, so the value is 20..30. For
        // example, 25 gives 25 % 11 = 3, which shows as 23.
        tips[0] = tips[0].replace("d1", String.valueOf((random.nextInt(30) % 11 + 20)));
        // nextInt(2100) is 0..2099; taking it modulo 201 gives 0..200, so the value is 1900..2100.
        // For example, 500 gives 500 % 201 = 98, which shows as 1998.
        tips[1] = tips[1].replace("d2", String.valueOf((random.nextInt(2100) % 201 + 1900)));
        // The "120s" prefix matches the 120-second countdown started below.
        tipText = "120s " + tips[2];

        // 120 * 1000 ms total with a tick every 1000 ms gives about 120 ticks.
        countDownTimer = new TipCountDownTimer(this,
                120 * 1000, 1000);

        // A 0 ms delay still queues the runnable, so it runs after onCreate returns rather than
        // inline.
        handler.postDelayed(new DelayedShowRunnable(SubActivity.this),
                0);

        countDownTimer.start();

        bgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BgLayoutListener(this));

        // The image moves horizontally by one screen width from its current x position, with no
        // vertical movement. getX() is read in onCreate, before any layout pass.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, imgFlash.getX(), Animation.ABSOLUTE, imgFlash.getX() + ScreenUtils.getScreenWidth(this), Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        // Mode 1 is Animation.RESTART and a count of -1 is Animation.INFINITE, so the sweep jumps
        // back and repeats for as long as the image is shown.
        animation.setRepeatMode(1);
        animation.setRepeatCount(-1);
        imgFlash.startAnimation(animation);

    }

    /**
     * Runs on every resume, so the labels, the overlay listeners and the "subscription_popup_show"
     * event are all set or logged again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Both branches set the same button texts; only the success tip string depends on the
        // "pop" flavor.
        if ("pop".equals(flavor)) {
            tryLabel.setText(getString(R.string.buy_now_btn));
            goToPay.setText(getString(R.string.buy_now_btn));
            successTip.setText(getString(R.string.vip_success_tip_str9));
        } else {
            tryLabel.setText(getString(R.string.buy_now_btn));
            goToPay.setText(getString(R.string.buy_now_btn));
            successTip.setText(getString(R.string.vip_success_tip_str8));
        }

        // The alert's pay button starts the same flow as the bottom bar.
        alertLayout.findViewById(R.id.go_to_pay).setOnClickListener(v -> {
            setupWalletAndPay();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        alertLayout.findViewById(R.id.remain_layout).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        successLayout.findViewById(R.id.finish_btn).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        MobclickAgent.onEvent(this, "subscription_popup_show");
    }

    /**
     * Closing shows the leave-confirmation alert instead of finishing. The bottom bar starts a
     * purchase, but only when ScreenUtils.isFastClick() reports no rapid repeat.
     */
    @OnClick({R.id.close_btn, R.id.bottom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                alertLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_layout:
                if (!ScreenUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "subscription_button_click");

                    setupWalletAndPay();
                }
                break;
        }
    }

    /**
     * Receives purchase data by a second route and applies the same checks as onActivityResult:
     * both extras must be present and paymentRequest must already exist before verification
     * starts.
     */
    @Override
    protected void onPayResult(int requestCode, Intent data) {
        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                payState = 0;
                verifyGooglePay();
            }
        }
    }
}
