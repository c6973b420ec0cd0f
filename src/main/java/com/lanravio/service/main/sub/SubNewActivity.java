/*
 * Subscription screen: onCreate builds a five-page guide pager, a tip switcher fed from
 * string-array templates with random numbers filled in, a 120-second countdown and a looping flash
 * animation. Tapping the bottom bar or the alert's try button runs launchWallet, which either
 * starts direct billing or hands off to an external wallet app, else offers to install it.
 * Purchase data returns through onPurchaseResult or onActivityResult, is copied into
 * paymentRequest, and submitGooglePay posts it through the repository. Close and the first back
 * press show an alert layout; a later back or give-up finishes.
 */
package com.lanravio.service.main.sub;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appcoins.migrator.BillingUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

public class SubNewActivity extends BaseNewActivity {
    Handler handler;
    private ArrayList<Fragment> mFragments;
    CountDownTimer timer;
    @BindView(R.id.goToPay)
    AppCompatButton goToPay;
    int currentIndex;
    FrameLayout.LayoutParams layoutParams;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.imgFlash)
    ImageView imgFlash;
    @BindView(R.id.bottomLayout)
    FrameLayout bottomLayout;
    @BindView(R.id.mainLayout)
    FrameLayout mainLayout;
    @BindView(R.id.alertLayout)
    FrameLayout alertLayout;
    @BindView(R.id.vipTipsSw)
    TextSwitcher vipTipsSw;
    @BindView(R.id.bgLayout)
    View bgLayout;
    @BindView(R.id.successLayout)
    FrameLayout successLayout;
    @BindView(R.id.walletDownLayout)
    FrameLayout walletDownLayout;
    @BindView(R.id.vipViewPager)
    ViewPager vipViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.tryLabel)
    TextView tryLabel;
    @BindView(R.id.successTip)
    TextView successTip;
      /**
       * Created in launchWallet for the product chosen by channel; results that arrive while it is
       * still null are dropped.
       */
      private PaymentRequest paymentRequest;
    private String source;
    /**
     * Starts as "120s " followed by the third tip template.
     */
    String countdownLabel;
    /**
     * Edited in place in onCreate: the first two entries get random numbers substituted for their
     * placeholders.
     */
    String[] tipTemplates;
    int tipIndex;
    private CountDownTimer countDownTimer;
    private Random random;
    /**
     * Reset to zero before each submission.
     */
    int retryCount;

    /**
     * Registers the download overlay's handlers, then starts a purchase: with useDirectBilling it
     * sets paymentRequest and calls startBilling for a tier picked by channel; otherwise it hands
     * off to the installed wallet app or shows the download overlay.
     */
    private void launchWallet(){
        // Tapping the overlay itself hides it.
        walletDownLayout.setOnClickListener(view -> walletDownLayout.setVisibility(View.GONE));


        walletDownLayout.findViewById(com.lanravio.service.R.id.btnToDown).setOnClickListener(view -> {
           walletDownLayout.setVisibility(View.GONE);
            source = "downWallet";
            boolean isGoogleApp;
            try {
                // If the package check throws, the tap ends here with the overlay already hidden.
                isGoogleApp = hasPackageInfo("com.google.market", getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String billingPackageName = BillingUtils.getBillingServicePackageProxy();
            try {
                if (isGoogleApp || hasPackageInfo(billingPackageName, getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The Google market package wins over the billing proxy when both are present.
                    if (hasPackageInfo("com.google.market", getPackageManager())) {
                        billingPackageName = "com.google.market";
                    }

                    intent.setPackage(billingPackageName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent webIntent = new Intent("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplicationMy.walletPackageName));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(webIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        walletDownLayout.findViewById(com.lanravio.service.R.id.btnToCancel).setOnClickListener(view -> {
            walletDownLayout.setVisibility(View.GONE);
        });

        // channel picks the product: "s3" gives tier2, "pop" gives tier6, and any other value,
        // null included, gives tier3. Example: channel "pop" builds paymentRequest for
        // iap.subscription.tier6 and starts billing for it.
        if(MyApplicationMy.useDirectBilling){
             if ("s3".equals(channel)) {
                 paymentRequest= new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier2");
                startBilling("iap.subscription.tier2", "OFFER_TYPE_COINS");
            } else if ("pop".equals(channel)) {
                 paymentRequest= new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier6");
                startBilling("iap.subscription.tier6", "OFFER_TYPE_COINS");
            } else {
                 paymentRequest= new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier3");
                startBilling("iap.subscription.tier3", "OFFER_TYPE_COINS");
            }
        }else {
            if(hasPackageInfo(MyApplicationMy.walletPackageName, getPackageManager())) {
                int version = getVersionCode(MyApplicationMy.walletPackageName, getPackageManager());
                // Only wallet version codes of 103 or higher get the direct hand-off with an offer
                // bundle; lower versions are sent to the store listing.
                if (version >= 103) {
                    walletDownLayout.setVisibility(View.GONE);
                    Intent intentT = new Intent("android.intent.action.MAIN");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("offerType", "OFFER_TYPE_SUB");
                    if ("s3".equals(channel)) {
                        bundle.putSerializable("offerId", "iap.subscription.tier2");
                        paymentRequest = new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier2");
                    } else if ("pop".equals(channel)) {
                        bundle.putSerializable("offerId", "iap.subscription.tier6");
                        paymentRequest = new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier6");
                    } else {
                        bundle.putSerializable("offerId", "iap.subscription.tier3");
                        paymentRequest = new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), "iap.subscription.tier3");
                    }
                    intentT.putExtras(bundle);
                    intentT.setComponent(new ComponentName(MyApplicationMy.walletPackageName, "com.influnce.wallet.MainActivity"));
                    // Request code 1016 is what onActivityResult matches to pick up the wallet's
                    // purchase data.
                    startActivityForResult(intentT, 1016);
                    return;
                } else {
                    // If opening the store throws, control falls through and the download overlay
                    // is shown.
                    try {
                        Uri uri = Uri.parse("market://details?id=com.influnce.wallet");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage(BillingUtils.getBillingServicePackageProxy());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached when the wallet isn't installed or opening the store failed.
            walletDownLayout.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Builds a new SubscribeObserver around this activity and sends paymentRequest through the
     * repository singleton; call only after data and signature have been set on it.
     */
    final void submitGooglePay() {
        SubscribeObserver observer = new SubscribeObserver(this);
        RepositoryNewNew.getInstacne().googlePayCallBack(observer,paymentRequest);
    }

    @Override
    protected void onPurchaseResult(int result, Intent data) {
        // Both extras and an existing paymentRequest are required; otherwise the result is
        // ignored.
        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && this.paymentRequest != null) {
            this.paymentRequest.setData(data.getStringExtra("originalJson"));
            this.paymentRequest.setSignature(data.getStringExtra("signature"));
            this.retryCount = 0;
            this.submitGooglePay();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 1016 with resultCode 0 and both extras, and needs paymentRequest
        // set by launchWallet.
        if(requestCode == 1016 && resultCode == 0 && data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && this.paymentRequest != null) {
            this.paymentRequest.setData(data.getStringExtra("originalJson"));
            this.paymentRequest.setSignature(data.getStringExtra("signature"));
            this.retryCount = 0;
            this.submitGooglePay();

        }
    }

    /**
     * These fields must exist before onCreate, which posts to handler, draws from random and fills
     * mFragments.
     */
    public SubNewActivity() {
        this.mFragments = new ArrayList<>();
        this.currentIndex = 0;
        this.handler = new Handler();
        this.random = new Random();
        this.retryCount = 0;
        this.source = "";
    }

    /**
     * Back is staged: with alert or success layout showing, it hides that layout and finishes;
     * with neither showing, it shows the alert instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.alertLayout.getVisibility() == View.VISIBLE) {
            this.alertLayout.setVisibility(View.GONE);
            this.finish();
        } else {
            if (this.alertLayout.getVisibility() == View.GONE) {
                if (this.successLayout.getVisibility() == View.VISIBLE) {
                    this.successLayout.setVisibility(View.GONE);
                    this.finish();
                    return;
                }

                this.alertLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sub_new);
        ButterKnife.bind(this);
        this.mFragments.add(new VipGuide1NewFragment());
        this.mFragments.add(new VipGuide2NewFragment());
        this.mFragments.add(new VipGuide3NewFragment());
        this.mFragments.add(new VipGuide4NewFragment());
        this.mFragments.add(new VipGuide5NewFragment());
        this.pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        this.vipViewPager.setAdapter(new SubNewActivity.VipGuidePagerAdapter(this.getSupportFragmentManager()));
        this.vipViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        this.tipTemplates = this.getResources().getStringArray(R.array.vip_tip_templates);
        this.alertLayout.setVisibility(View.GONE);
        // The factory is installed only while the switcher holds fewer than two children, since a
        // TextSwitcher takes at most two views.
        if(this.vipTipsSw.getChildCount() < 2) {
            this.vipTipsSw.setFactory(new SubTextViewFactory(this));
        }

        this.vipTipsSw.setInAnimation(this, R.anim.tips_in);
        this.vipTipsSw.setOutAnimation(this, R.anim.tips_out);
        String[] tips = this.tipTemplates;
        // nextInt(30) gives 0..29 and % 11 maps that to 0..10, so d1 becomes 20..30. Example: 25 %
        // 11 = 3, giving 23.
        tips[0] = tips[0].replace("d1", String.valueOf(this.random.nextInt(30) % 11 + 20));
        tips = this.tipTemplates;
        // nextInt(2100) % 201 gives 0..200, so d2 becomes 1900..2100. Example: 500 % 201 = 98,
        // giving 1998.
        tips[1] = tips[1].replace("d2", String.valueOf(this.random.nextInt(2100) % 201 + 1900));
        this.countdownLabel = "120s " + this.tipTemplates[2];

         // 120000 ms in total with a 1000 ms tick, so 120 ticks.
         this.countDownTimer = new SubCountdownTimer( this, 120000L, 1000L);

        // Tip cycling starts at once; its pending posts are removed in onDestroy.
        this.handler.postDelayed(new TipsCycleTask(this), 0L);
        this.countDownTimer.start();
        this.bgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BgLayoutListener(this));
        // Type 0 is ABSOLUTE for x, so the flash slides from its x offset to one screen width
        // further; type 1 with 0 for y means no vertical motion.
        TranslateAnimation animation = new TranslateAnimation(0, this.imgFlash.getX(), 0, this.imgFlash.getX() + ScreenUtils.getScreenWidth(this), 1, 0.0F, 1, 0.0F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        // Repeat mode 1 is RESTART and a count of -1 is INFINITE, so the one-second sweep loops
        // until the view is gone.
        animation.setRepeatMode(1);
        animation.setRepeatCount(-1);
        this.imgFlash.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches set the label and button to the same text; only the success tip differs
        // for the "pop" channel.
        if("pop".equals(channel)){
            tryLabel.setText(getString(R.string.try_free));
            goToPay.setText(getString(R.string.try_free));
            successTip.setText(getString(R.string.sub_success_tip_pop));
        }else{
            tryLabel.setText(getString(R.string.try_free));
            goToPay.setText(getString(R.string.try_free));
            successTip.setText(getString(R.string.sub_success_tip));
        }
        // These click handlers are set again on every resume.
        this.alertLayout.findViewById(R.id.tryBtn).setOnClickListener(view -> launchWallet());
        this.alertLayout.findViewById(com.lanravio.service.R.id.giveUpBtn).setOnClickListener(view -> finish());
        this.successLayout.findViewById(R.id.continueBtn).setOnClickListener(view -> finish());

        MobclickAgent.onEvent(this,"subscription_popup_show");

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops every pending handler task so neither runs after the
        // activity is destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.closeBtn, R.id.bottomLayout})
    public void onViewClicked(View view) {
        switch(view.getId()) {
        case R.id.bottomLayout:
            // Skipped when ScreenUtils.isFastClick reports a fast click, so a quick double tap
            // starts launchWallet once.
            if (!ScreenUtils.isFastClick()) {
                MobclickAgent.onEvent(this,"subscription_button_click");
                launchWallet();
            }
            break;
        // Close does not finish; it shows the alert, like the first back press.
        case R.id.closeBtn:
            this.alertLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Serves the fragments created in onCreate, by position; the page count follows mFragments,
     * five after onCreate.
     */
    private class VipGuidePagerAdapter extends FragmentPagerAdapter {
        public VipGuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SubNewActivity.this.mFragments.get(position);
        }

        @Override
        public int getCount() {
            return SubNewActivity.this.mFragments.size();
        }
    }
}
