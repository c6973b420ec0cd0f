/*
 * Runs a prize wheel screen where the user spends coins, watches an ad or buys an offer to spin,
 * and sees their coin balance. The AppSettingViewModel observer fills the balance and offer
 * labels, then observes TurnTableViewModel to pick the wheel mode and lay out its nine prizes. The
 * wheel's centre button takes coins off the shown balance and asks RepositoryNewNew to settle the
 * spin for the current spinSource. The payment popup sends purchases to a web page, another app, a
 * payment intent or billing. Results return through onActivityResult, onPurchaseResult, EventBus
 * strings and onResume, which share the mode and payment fields.
 */
package com.lanravio.service.main.store;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.util.AppConfig;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.util.CountdownAnimator;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.NativeAdManager;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.reponse.Turntable;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.service.main.store.viewmodel.TurnTableViewModel;
import com.lanravio.service.main.sub.SubNewActivity;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.umeng.analytics.MobclickAgent;

import lib.lang.time.utils.date.DateCompareUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LotteryNewActivityBack extends BaseNewActivity {
    AppSettingViewModel appSettingViewModel;
    @BindView(2131296360)
    ImageView bgImg;
    @BindView(2131296375)
    LinearLayout btnBuyTurntable;
    @BindView(2131296380)
    LinearLayout btnFreeTurnTable;
    @BindView(2131296383)
    LinearLayout btnGoTurntable;
    @BindView(2131296439)
    LottieAnimationView coinAnimationView;
    private CountDownTimer freeSpinTimer;
    @BindView(2131296758)
    LotteryViewNew lotteryView;
    @BindView(2131296759)
    LotteryViewBg lotteryViewBg;
    /**
     * Set to "downWallet" when the user picks the wallet download link in the payment popup.
     */
    private String lastAction = "";
    @BindView(2131296805)
    NativeAdLayout nativeAdLayout;
    /**
     * Built when a purchase starts and completed with the returned receipt data in
     * onPurchaseResult or onActivityResult; those callbacks send nothing while it is null.
     */
    private PaymentRequest paymentRequest;
    @BindView(2131296524)
    FrameLayout progressBarLayout;
    private PopupWindow popupWindow;
    @BindView(2131297071)
    TextView tvAddedCoin;
    @BindView(2131297079)
    NumberAnimTextView tvCoinCount;
    @BindView(2131297097)
    TextView tvGoBottom;
    @BindView(2131297098)
    TextView tvGoHead;
    private TurnTableViewModel turntableViewModel;
    @BindView(2131296812)
    ImageView ivNavGold;
    private String iapOfferId;
    @BindView(2131297073)
    TextView tvBuyOffer;

    @BindView(2131297100)
    TextView tvIapMessage;
    /**
     * Wheel mode, either "coin" or "iap"; the state observer compares it with the incoming state
     * type to decide whether the prizes must be rebuilt.
     */
    String turntableType = "coin";
    /**
     * Forces the first TurnTableState delivery to build the wheel even when its type equals the
     * default "coin" or the state is null.
     */
    private boolean firstLoad = true;
    /**
     * Nine wheel slots in slot order, reused and cleared on each rebuild.
     */
    List<PrizeEntity> prizes = new ArrayList();
    String lastMessage = "";
    /**
     * True until the wheel is first built; while true, a higher server balance is written straight
     * into the counter instead of animating, and the canvas is refreshed once.
     */
    private boolean initialSpin = true;
    /**
     * Source sent with the end-of-spin request: "coin", "ad" or "iap". The centre button skips the
     * coin check and deduction only for "ad".
     */
    String spinSource = "";
    boolean spinPending = false;
    /**
     * Set when a payment leaves the app through the web page or an external link, so that onResume
     * reloads settings once on return.
     */
    private boolean returningFromPayment = false;
    boolean settingsPending = false;

    /**
     * Must run before initView, which observes both models.
     */
    private void initViewModels() {
        turntableViewModel = ViewModelProviders.of(this).get(TurnTableViewModel.class);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
    }

    private void initView() {
        // Makes the background image a square as wide as the screen.
        this.bgImg.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this)));
        // Both spin buttons stay disabled until the wheel has prizes; the turntable observer
        // enables them.
        this.btnGoTurntable.setClickable(false);
        this.btnFreeTurnTable.setClickable(false);
        this.appSettingViewModel.getAppSettings().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                int currentCoins;
                // Nothing is shown until settings exist; the turntable observer is only attached
                // from here, so the wheel stays empty too.
                if (appSettings == null) {
                    return;
                }
                if (appSettings.isFreeAdButtonInvisiable) {
                    btnFreeTurnTable.setVisibility(8);
                } else {
                    btnFreeTurnTable.setVisibility(0);
                }
                // An empty counter counts as 0 coins, so the first load simply writes the server
                // value.
                if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                    currentCoins = Integer.valueOf(tvCoinCount.getText().toString());
                } else {
                    currentCoins = 0;
                }
                int coins = appSettings.user.coins;
                // Only a rise after the first build is animated. Example: the counter shows 70 and
                // the server reports 170, so the label reads "+100" and the listener is handed 170
                // to finish the count. A drop or an equal value is written at once.
                if (coins > currentCoins && !initialSpin) {
                    coinAnimationView.b(false);
                    coinAnimationView.playAnimation();
                    coinAnimationView.a(new LotteryBackCoinCountAnimatorListener(LotteryNewActivityBack.this, coins));
                    tvAddedCoin.setText("+" + (coins - currentCoins));
                    CountdownAnimator.playHideCountdownAnimation(LotteryNewActivityBack.this, tvAddedCoin);
                } else {
                    tvCoinCount.setText("" + coins);
                }

                // Replaces the "c1" placeholder in the message string with the offer's minimum
                // reward.
                String replace = getString(2131755071).replace("c1", "" + appSettings.turntable_task.iap.minReward);
                tvIapMessage.setText(replace);
                tvBuyOffer.setText(appSettings.turntable_task.iap.price);
                // Kept for buyTurntable, which opens the payment popup for this offer.
                iapOfferId = appSettings.turntable_task.iap.offerId;

                // Registered inside the settings observer so the handler can read this settings
                // object for labels and prize lists.
                turntableViewModel.getTurnTableState().observe(LotteryNewActivityBack.this, new Observer<TurnTableState>() {
                    @Override
                    public void onChanged(TurnTableState turnTableState) {
                        // The wheel is rebuilt only on the first delivery or when the state's type
                        // differs from the current mode; repeat states of the same type are
                        // ignored.
                        if (firstLoad || (turnTableState != null && !turntableType.equals(turnTableState.type))) {
                            firstLoad = false;
                            List<Turntable> turntable;
                            // Three cases: type "iap" with state "on" gives an iap spin that
                            // starts at once; type "coin" with state "on" gives an ad-sourced coin
                            // spin that starts at once; anything else, null included, gives a
                            // normal paid coin wheel.
                            if (turnTableState == null || !"iap".equals(turnTableState.type) || !"on".equals(turnTableState.state)) {
                                if (turnTableState == null || !"coin".equals(turnTableState.type) || !"on".equals(turnTableState.state)) {
                                    turntableType = "coin";
                                    spinSource = "coin";
                                    tvGoHead.setText(getResources().getString(R.string.mag_shield));
                                    tvGoBottom.setText(appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.double_session));
                                    turntable = appSettings.turntable_task.coin.turntable;
                                } else {
                                    turntableType = "coin";
                                    spinSource = "ad";
                                    tvGoHead.setText(getResources().getString(R.string.mag_shield));
                                    TextView textView = tvGoBottom;
                                    textView.setText(appSettings.turntable_task.coin.effect + " Coins");
                                    turntable = appSettings.turntable_task.coin.turntable;
                                    // Disables both buttons and starts the rotation, as
                                    // lockForAdSpin does next.
                                    if (spinSource != null) {
                                        btnGoTurntable.setClickable(false);
                                        btnFreeTurnTable.setClickable(false);
                                        lotteryView.startRotate();
                                    }
                                    lockForAdSpin();
                                }
                            } else {
                                turntableType = "iap";
                                spinSource = "iap";
                                tvGoHead.setText(Html.fromHtml(getResources().getString(R.string.zombies_invincible)));
                                String replace = getString(2131755071).replace("c1", "" + appSettings.turntable_task.iap.minReward);
                                tvGoBottom.setText(replace);
                                turntable = appSettings.turntable_task.iap.turntable;
                                // An iap state that is on starts the wheel spinning straight away
                                // with source "iap".
                                lockForIapSpin();
                            }
                            // The eight turntable entries fill the border slots and slot 4 always
                            // holds "0". If the slots are read as a 3x3 grid row by row, entries 0
                            // to 7 run clockwise around the border from the top-left corner. The
                            // list needs at least eight entries, or get throws
                            // IndexOutOfBoundsException.
                            prizes.clear();
                            prizes.add(new PrizeEntity(0, String.valueOf(turntable.get(0).count)));
                            prizes.add(new PrizeEntity(1, String.valueOf(turntable.get(1).count)));
                            prizes.add(new PrizeEntity(2, String.valueOf(turntable.get(2).count)));
                            prizes.add(new PrizeEntity(3, String.valueOf(turntable.get(7).count)));
                            prizes.add(new PrizeEntity(4, "0"));
                            prizes.add(new PrizeEntity(5, String.valueOf(turntable.get(3).count)));
                            prizes.add(new PrizeEntity(6, String.valueOf(turntable.get(6).count)));
                            prizes.add(new PrizeEntity(7, String.valueOf(turntable.get(5).count)));
                            prizes.add(new PrizeEntity(8, String.valueOf(turntable.get(4).count)));
                            lotteryView.setPrizes(prizes);
                            // The background view always receives the coin task's effect label,
                            // whatever the mode.
                            lotteryViewBg.setPrizes(prizes, appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.double_session));
                            if (initialSpin) {
                                lotteryView.refreshCanvas();
                            }
                            initialSpin = false;
                            // The buttons are enabled again here even when a spin was just started
                            // above.
                            btnGoTurntable.setClickable(true);
                            btnFreeTurnTable.setClickable(true);
                        }
                    }
                });
                settingsPending = false;
            }
        });
        // The listener receives the spin result when the wheel stops.
        this.lotteryView.setOnTransferWinningListener(new LotteryBackResultListener(this));

        this.lotteryView.setOnCenterBtnClick(() -> {

            int coinCount;

            // Reads the balance from the counter text, so the text must be a plain integer or
            // valueOf throws NumberFormatException.
            coinCount = Integer.valueOf(this.tvCoinCount.getText().toString());
            if (!"ad".equals(this.spinSource)) {
                // A paid coin spin costs 50; below that the buttons are enabled again, a dialog
                // appears only if the window has focus, and no request is sent.
                if (coinCount < 50 && "coin".equals(this.turntableType)) {
                    this.btnGoTurntable.setClickable(true);
                    this.btnFreeTurnTable.setClickable(true);
                    if (this.hasWindowFocus()) {
                        DialogUtils.showMessageDialog(this, this.getResources().getString(R.string.insufficient_coins), "ok");
                    }
                    return;
                }

                if ("coin".equals(this.turntableType)) {
                    // Deducts the cost locally before the server reply. Example: 120 coins shows
                    // 70; a later settings refresh carries the server value.
                    int remaining = coinCount - 50;
                    this.tvCoinCount.setText(remaining + "");
                }
            }

            // Ad spins and iap spins skip the check and reach the server directly with their
            // source.
            RepositoryNewNew.getInstacne().endTurnTable(new TurnTableObserver(this), this.spinSource);
        });
        btnGoTurntable.setOnClickListener(new CoinSpinClickListener(this));
        ivNavGold.setOnClickListener(new AddCoinsClickListener1(this));
        tvCoinCount.setOnClickListener(new AddCoinsClickListener2(this));
    }

    private void showSubPopupIfNeeded() {
        // The popup is opened at most three times per calendar day while the SP_IS_SHOW_SUB_POP
        // flag is true.
        if ((Boolean) SpUtils.get(this, "SP_IS_SHOW_SUB_POP", true)) {
            // Stored as "<millis>_<count>". An empty value starts as now with count 0, which
            // counts as the same day.
            String stored = SpUtils.get(this, "SP_SUB_POP_SHOW", "");
            if (TextUtils.isEmpty(stored)) {
                stored = String.valueOf(System.currentTimeMillis()) + "_0";
            }
            // Example: "…_2" on the same day becomes "…_3" and opens the screen; "…_3" returns
            // without opening it; a value from an earlier day becomes "…_1" and opens it.
            String[] parts = stored.split("_");
            try {
                Date date = new Date(System.currentTimeMillis());
                if (!DateCompareUtils.isSameDay(date, new Date(Long.valueOf(parts[0]).longValue()))) {
                    SpUtils.put(this, "SP_SUB_POP_SHOW", String.valueOf(System.currentTimeMillis()) + "_1");
                } else if (Integer.valueOf(parts[1]).intValue() >= 3) {
                    return;
                } else {
                    SpUtils.put(this, "SP_SUB_POP_SHOW", String.valueOf(System.currentTimeMillis()) + "_" + (Integer.valueOf(parts[1]).intValue() + 1));
                }
                startActivityOf(SubNewActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNativeAd(NativeAd nativeAd) {
        // A null argument falls back to the manager's next ad; if that is null too, the ad area
        // stays as it is.
        if (nativeAd == null) {
            nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
        }
        if (nativeAd != null) {
            // Unregisters any earlier binding before the ad is tied to the freshly inflated card.
            nativeAd.unregisterView();
            nativeAdLayout.setVisibility(View.VISIBLE);
            CardView inflate = (CardView) LayoutInflater.from(this).inflate(R.layout.layout_native_ad, this.nativeAdLayout, false);
            this.nativeAdLayout.addView(inflate);
            LinearLayout linearLayout = inflate.findViewById(R.id.ad_choices_container);
            linearLayout.removeAllViews();
            linearLayout.addView(new AdOptionsView(this, nativeAd, nativeAdLayout), 0);
            AdIconView adIconView = inflate.findViewById(R.id.native_ad_icon);
            TextView textView = inflate.findViewById(R.id.native_ad_title);
            MediaView mediaView = inflate.findViewById(R.id.native_ad_media);
            TextView textView2 = inflate.findViewById(R.id.native_ad_social_context);
            TextView textView3 = inflate.findViewById(R.id.native_ad_body);
            TextView textView4 = inflate.findViewById(R.id.native_ad_sponsored_label);
            Button button = inflate.findViewById(R.id.native_ad_call_to_action);
            textView.setText(nativeAd.getAdvertiserName());
            textView3.setText(nativeAd.getAdBodyText());
            textView2.setText(nativeAd.getAdSocialContext());
            button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            button.setText(nativeAd.getAdCallToAction());
            textView4.setText(nativeAd.getSponsoredTranslation());
            // The media view gets a 1.91:1 aspect from the screen width minus 40dp. Example: a
            // width of 1080px with 40dp at 120px leaves 960, giving a height of 502.
            int mediaWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(40.0f);
            mediaView.setLayoutParams(new RelativeLayout.LayoutParams(mediaView.getLayoutParams().width, (int) (mediaWidth / 1.91f)));
            // Views in this list are passed as the clickable views; an area value not listed below
            // leaves the list empty.
            ArrayList<View> arrayList = new ArrayList<>();
            // The configured ad area decides which views are clickable
            switch (getAdArea()) {
                case "b":
                    arrayList.add(button);
                    break;
                case "bt":
                    arrayList.add(button);
                    arrayList.add(textView);
                    break;
                case "bti":
                    arrayList.add(button);
                    arrayList.add(textView);
                    arrayList.add(adIconView);
                    break;
                case "all":
                    arrayList.add(button);
                    arrayList.add(textView);
                    arrayList.add(adIconView);
                    arrayList.add(mediaView);
                    arrayList.add(textView3);
                    arrayList.add(textView4);
                    arrayList.add(textView2);
                    break;
            }
            // Binds the ad to the card, the media view, the icon and the clickable list chosen
            // above.
            nativeAd.registerViewForInteraction(inflate, mediaView, adIconView, arrayList);
        }
    }

    private void showPaymentPopup(String str) {
        // Inflated with no parent because the view becomes a PopupWindow's content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_payment_choice, null);
        SmoothCheckBox paypalCheckBox = inflate.findViewById(R.id.paypal_check);
        SmoothCheckBox walletCheckBox = inflate.findViewById(R.id.wallet_check);
        SmoothCheckBox googlePayCheckBox = inflate.findViewById(R.id.google_pay_check);
        TextView tvBonus = inflate.findViewById(R.id.tv_bonus);
        TextView tvTitle = inflate.findViewById(R.id.pay_choice_tvTitle);
        TextView tvPrice = inflate.findViewById(R.id.coin_price);
        FrameLayout rootLayout = inflate.findViewById(R.id.root_fl);
        AppCompatButton pay = inflate.findViewById(R.id.pay);
        // This check is overridden further down, where the wallet option is made the default.
        googlePayCheckBox.setChecked(true);
        pay.setText(getString(R.string.buy_now) + " " + this.tvBuyOffer.getText().toString());
        AppSettings appSettings = (AppSettings) this.appSettingViewModel.getAppSettings().getValue();
        // Returns before the PopupWindow is created, so the popup needs loaded settings.
        if (appSettings == null) {
            return;
        }
        tvBonus.setText("+" + appSettings.turntable_task.iap.minReward);
        tvTitle.setText(getString(R.string.surprsie_box));
        tvPrice.setText(this.tvBuyOffer.getText().toString());
        // Full screen width; the height is read from SP_CONTENT_H with 0 as default.
        this.popupWindow = new PopupWindow(inflate, ScreenUtils.getScreenSize(this)[0], (Integer) SpUtils.get(this, "SP_CONTENT_H", 0), true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(16);
        this.popupWindow.setInputMethodMode(1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // rootLayout is an overlay offering to install the wallet app; a tap on it or on g_none
        // hides it.
        rootLayout.setOnClickListener(v -> rootLayout.setVisibility(View.GONE));
        // Opens the wallet's store page in a store app when one of the two store packages is
        // installed, or else in a browser through the https page.
        rootLayout.findViewById(R.id.g_app_play).setOnClickListener(v -> {
            rootLayout.setVisibility(View.GONE);
            this.lastAction = "downWallet";
            this.popupWindow.dismiss();
            try {
                if (!isAppInstalled("com.google.market", this.getPackageManager()) && !isAppInstalled("com.android.vending", this.getPackageManager())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplicationMy.walletPackageName));
                    intent.addFlags(268435456);
                    this.startActivity(intent);
                    return;
                }
                Uri parse = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                Intent marketIntent = new Intent("android.intent.action.VIEW", parse);
                // Prefers the older store package when both are present.
                if (isAppInstalled("com.google.market", this.getPackageManager())) {
                    marketIntent.setPackage("com.google.market");
                } else {
                    marketIntent.setPackage("com.android.vending");
                }
                marketIntent.addFlags(268435456);
                this.startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        rootLayout.findViewById(R.id.g_none).setOnClickListener(v -> rootLayout.setVisibility(View.GONE));
        // A tap on the popup's background closes it.
        inflate.setOnClickListener(v -> this.popupWindow.dismiss());
        // Each option row and each checkbox keeps just one of the three options checked; the
        // two-argument call is used for the chosen one.
        paypalCheckBox.setOnClickListener(v -> {
            paypalCheckBox.setChecked(true, true);
            walletCheckBox.setChecked(false);
            googlePayCheckBox.setChecked(false);
        });
        inflate.findViewById(R.id.ppl_ll).setOnClickListener(v -> {
            paypalCheckBox.setChecked(true, true);
            walletCheckBox.setChecked(false);
            googlePayCheckBox.setChecked(false);
        });
        walletCheckBox.setOnClickListener(v -> {
            paypalCheckBox.setChecked(false);
            walletCheckBox.setChecked(true, true);
            googlePayCheckBox.setChecked(false);
        });
        inflate.findViewById(R.id.wallet_ll).setOnClickListener(v -> {
            paypalCheckBox.setChecked(false);
            walletCheckBox.setChecked(true, true);
            googlePayCheckBox.setChecked(false);
        });
        googlePayCheckBox.setOnClickListener(v -> {
            paypalCheckBox.setChecked(false);
            walletCheckBox.setChecked(false);
            googlePayCheckBox.setChecked(true, true);
        });

        // The Google Pay row is hidden, so that option is reached only through its checkbox.
        inflate.findViewById(R.id.google_pay_ll).setVisibility(View.GONE);
        inflate.findViewById(R.id.google_pay_ll).setOnClickListener(v -> {
            paypalCheckBox.setChecked(false);
            walletCheckBox.setChecked(false);
            googlePayCheckBox.setChecked(true, true);
        });

        // The wallet is the option checked when the popup opens; the PayPal row shows only when
        // MyApplicationMy.paypalEnabled is true.
        paypalCheckBox.setChecked(false);
        googlePayCheckBox.setChecked(false);
        walletCheckBox.setChecked(true, true);
        if (MyApplicationMy.paypalEnabled) {
            inflate.findViewById(R.id.ppl_ll).setVisibility(View.VISIBLE);
        } else {
            inflate.findViewById(R.id.ppl_ll).setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.pay).setOnClickListener(v -> {
            // The popup is dismissed before any route runs, so closing it never depends on the
            // route.
            this.popupWindow.dismiss();
            if (paypalCheckBox.isChecked()) {
                String urlNew = NetUrlNew.generateUrlNew("https://api.service-host.example/v1/paypal/turntable?offerId=" + str, "get", this);
                //先检测是否安装了paypal
                if (!isAppInstalled("com.paypal.android.p2pmobile", this.getPackageManager())) {
                    // Without the app, the signed URL opens in PayPalWebNewActivity with request
                    // code 1009, which onActivityResult watches for the failure code 1011.
                    Intent intent = new Intent(this, PayPalWebNewActivity.class);
                    intent.putExtra("url", urlNew);
                    startActivityForResult(intent, 1009);
                    // Both PayPal routes set this flag so onResume reloads settings and picks up
                    // any new coins.
                    returningFromPayment = true;
                    progressBarLayout.setVisibility(View.GONE);
                } else {
                    progressBarLayout.setVisibility(View.GONE);
                    returningFromPayment = true;
                    LinkOpener.openLink(this, urlNew);
                }
            } else if (googlePayCheckBox.isChecked()) {
                progressBarLayout.setVisibility(View.VISIBLE);
                // Shows the progress overlay while the payment intent is created; PaymentObserver
                // handles the reply.
                RepositoryNewNew.getInstacne().createPaymentIntent(new PaymentObserver(this), new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), str));
            } else if (walletCheckBox.isChecked()) {
                // With billing on, the request is saved for onPurchaseResult and the offer goes to
                // startBilling with the lottery offer type.
                if (MyApplicationMy.useGoogleBilling) {
                    paymentRequest = new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), str);
                    returningFromPayment = false;
                    startBilling(str, "OFFER_TYPE_LOTTERY");
                    return;
                }
                // Otherwise the installed wallet app's MainActivity is opened with the offer id
                // under request code 1014, handled in onActivityResult; without the app, the
                // install overlay is shown.
                if (isAppInstalled(MyApplicationMy.walletPackageName, this.getPackageManager())) {
                    paymentRequest = new PaymentRequest(AppConfig.getString(this, "PAY_ENV"), str);
                    rootLayout.setVisibility(View.GONE);
                    Intent intent = new Intent("android.intent.action.MAIN");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("offerId", str);
                    intent.putExtras(bundle);
                    intent.setComponent(new ComponentName(MyApplicationMy.walletPackageName, MyApplicationMy.walletPackageName + ".MainActivity"));
                    startActivityForResult(intent, 1014);
                    returningFromPayment = false;
                } else {
                    rootLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shown centred over tvGoHead unless already on screen.
        if (!this.popupWindow.isShowing()) {
            this.popupWindow.showAtLocation(this.tvGoHead, 17, 0, 0);
        }
    }

    private void showPaymentFailure() {
        // Posted to the UI thread because events can be called from any EventBus thread.
        runOnUiThread(new FeedbackPopupRunnable(this));
    }

    /**
     * Sets the source, disables both buttons and starts the wheel; the spin is settled when the
     * wheel's centre-button callback sends the end request.
     */
    private void lockForAdSpin() {
        this.spinSource = "ad";
        if (this.turntableType != null) {
            this.btnFreeTurnTable.setClickable(false);
            this.btnGoTurntable.setClickable(false);
            this.lotteryView.startRotate();
        }
    }

    final void lockForIapSpin() {
        this.spinSource = "iap";
        if (this.turntableType != null) {
            this.btnFreeTurnTable.setClickable(false);
            this.btnGoTurntable.setClickable(false);
            this.lotteryView.startRotate();
        }
    }

    @Override
    protected void onPurchaseResult(int resultCode, Intent intent) {
        super.onPurchaseResult(resultCode, intent);
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // Needs both receipt extras and a request saved from the wallet purchase flow; otherwise
        // nothing is sent and the progress overlay is not shown.
        if (intent != null && intent.hasExtra("originalJson") && intent.hasExtra("signature") && this.paymentRequest != null) {
            this.paymentRequest.setData(intent.getStringExtra("originalJson"));
            this.paymentRequest.setSignature(intent.getStringExtra("signature"));
            this.progressBarLayout.setVisibility(View.VISIBLE);
            RepositoryNewNew.getInstacne().googlePayCallBack(new IapModeObserver(this), this.paymentRequest);
        }
    }

    @OnClick({2131296624})
    public void back() {
        // Posts the last loaded settings so other screens can update the coin balance before this
        // screen closes; the value may be null if settings never loaded.
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", (AppSettings) this.appSettingViewModel.getAppSettings().getValue()));
        finish();
    }

    @OnClick({2131296380})
    public void btnFreeTurnTable() {
        MobclickAgent.onEvent(this, "AdFreeTurnTable");
        this.spinSource = "ad";
        // Ad-sourced free spin: starts a four-second timer ticking every second and disables the
        // free button so a second tap starts nothing.
        this.freeSpinTimer = new LotteryBackCountdownTimer(this, 4000L, 1000L);
        this.freeSpinTimer.start();
        this.btnFreeTurnTable.setClickable(false);
    }

    @OnClick({2131296375})
    public void buyTurntable() {
        showPaymentPopup(this.iapOfferId);
    }

    @Subscribe
    public void events(String str) {
        if ("StripeBuyFail".equals(str) || "PayPalBuyFail".equals(str)) {
            String stored = SpUtils.get(this, "SP_PAY_FAIL", "");
            if (TextUtils.isEmpty(stored)) {
                stored = String.valueOf(System.currentTimeMillis()) + "_0";
            }
            String[] parts = stored.split("_");
            try {
                Date date = new Date(System.currentTimeMillis());
                if (!DateCompareUtils.isSameDay(date, new Date(Long.valueOf(parts[0]).longValue()))) {
                    SpUtils.put(this, "SP_PAY_FAIL", String.valueOf(System.currentTimeMillis()) + "_1");
                } else if (Integer.valueOf(parts[1]).intValue() >= 3) {
                    return;
                } else {
                    SpUtils.put(this, "SP_PAY_FAIL", String.valueOf(System.currentTimeMillis()) + "_" + (Integer.valueOf(parts[1]).intValue() + 1));
                }
                showPaymentFailure();
            } catch (Exception e) {
                e.printStackTrace();
                showPaymentFailure();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Maps the web payment failure code to the same EventBus string that events handles.
        if (requestCode == 1009 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1006 && resultCode == 1012) {
            EventBus.getDefault().post("StripeBuyFail");
        }
        // Result code 0 from the wallet app under 1014 takes the receipt path. The receipt is sent
        // only when both extras are present and a request was saved, but the subscription popup
        // check runs either way.
        if (requestCode == 1014 && resultCode == 0) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            if (intent != null && intent.hasExtra("originalJson") && intent.hasExtra("signature") && this.paymentRequest != null) {
                this.paymentRequest.setData(intent.getStringExtra("originalJson"));
                this.paymentRequest.setSignature(intent.getStringExtra("signature"));
                this.progressBarLayout.setVisibility(View.VISIBLE);
                RepositoryNewNew.getInstacne().googlePayCallBack(new BackLotteryPurchaseObserver(this), this.paymentRequest);
            }
            showSubPopupIfNeeded();
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the coin event before the default back handling so listeners get the last
        // settings.
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", (AppSettings) this.appSettingViewModel.getAppSettings().getValue()));
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_back_lottery);

        // Views must be bound before initView uses them, and EventBus registration lets events
        // receive payment failure strings.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModels();
        initView();
        showNativeAd(NativeAdManager.Companion.getInstance().getNextAd());
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus no longer holds this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that each payment return causes a single settings reload, whose
        // observer animates any coin rise.
        if (returningFromPayment) {
            returningFromPayment = false;
            appSettingViewModel.refreshAppSetting();
        }
    }
}
