/*
 * Runs a prize wheel screen where the user spends coins, watches an ad or pays to spin. It also
 * shows the coin balance, a native ad and a purchase popup. Each settings delivery from
 * AppSettingViewModel updates the balance, then observes BuyOfferViewModel's turntable state,
 * which picks the wheel type, fills the nine prize slots and may start a spin at once. A spin ends
 * through the wheel's center-button callback, which charges coins locally for coin spins and
 * reports the result with RepositoryNewNew.endTurnTable. Purchases start from the popup (PayPal, a
 * card payment intent or a Play purchase flow), and their results come back through
 * onActivityResult, handlePayResult and EventBus string events. onCreate must bind views and
 * create both view models before initView, since initView uses both.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.MyApplication;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.reponse.Turntable;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.main.PayPalWebActivity;
import com.lanravio.service.main.store.viewmodel.BuyOfferViewModel;
import com.lanravio.service.main.sub.SubActivity;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.AnimUtils;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.DialogHelper;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LotteryActivityBack extends BaseActivity {

    @BindView(R.id.browserCoin)
    ImageView bgImg;
    @BindView(R.id.lotteryView)
    LotteryViewNew lotteryView;
    @BindView(R.id.btn_free_turntable)
    LinearLayout btnFreeTurnTable;
    @BindView(R.id.btn_buy_turntable)
    LinearLayout btnBuyTurntable;
    @BindView(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;
    @BindView(R.id.btn_go_turntable)
    LinearLayout btnGoTurntable;

    @BindView(R.id.tvCoinCount)
    NumberAnimTextView tvCoinCount;
    @BindView(R.id.btn_go)
    TextView tvGoHead;
    @BindView(R.id.btn_go_coin_body)
    TextView tvGoBottom;
    @BindView(R.id.tv_iap_message)
    TextView tvIapMessage;
    @BindView(R.id.tv_buy_offer)
    TextView tvBuyOffer;
    @BindView(R.id.coinAnimationView)
    LottieAnimationView coinAnimationView;
    @BindView(R.id.tv_added_coin)
    TextView tvAddedCoin;

    @BindView(R.id.iv_nav_gold)
    ImageView ivNavGold;

    @BindView(R.id.lotterBgView)
    LotteryViewBg lotteryViewBg;

    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdLayout;

    /**
     * Wheel type, "coin" or "iap". It picks which prize list from the settings fills the wheel,
     * and only "coin" is charged 50 coins per spin. It is also compared with each incoming state's
     * type to decide whether the wheel is rebuilt.
     */
    String turntableType = "coin";

    /**
     * Forces the first turntable state to build the wheel even when its type equals the default
     * "coin"; it is cleared as soon as that state is handled.
     */
    private boolean firstLoad = true;

    /**
     * Nine slots given to both wheel views; slot 4 always holds "0" and the other slots take
     * entries from the settings prize list in the reordered positions set in initView.
     */
    List<PrizeEntity> prizes = new ArrayList<>();

    String pendingState = "";

    /**
     * True until the first turntable state is handled. While true, a balance change is written
     * straight to the text without the gain animation, and the wheel's initial display is drawn
     * once.
     */
    private boolean firstShow = true;
    private CountDownTimer freeSpinTimer;
    private String offerId;
    /**
     * Mode passed to endTurnTable when a spin finishes: "coin", "ad" or "iap". In "ad" mode the
     * center-button handler skips the coin check and the 50-coin deduction.
     */
    String turntableMode = "";
    boolean loading = false;
    private PopupWindow buyPopup;
    private String lastPayChannel = "";
    /**
     * Set before sending the user to PayPal so the next onResume reloads the settings and picks up
     * the new balance; the Play flows clear it instead.
     */
    private boolean needRefresh = false;
    AppSettingViewModel appSettingViewModel;
    private BuyOfferViewModel buyOfferViewModel;
    /**
     * Built when a Play purchase starts. The purchase result's JSON and signature are added to it
     * before it is sent to googlePayCallBack, and nothing is sent while it is null.
     */
    private PaymentRequest paymentRequest;
    boolean settingsPending = false;

    private void initView() {
        // Makes the background image a square as wide as the screen.
        bgImg.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this)));

        // Both spin buttons stay disabled until a turntable state has filled the wheel with
        // prizes.
        btnGoTurntable.setClickable(false);
        btnFreeTurnTable.setClickable(false);
        appSettingViewModel.getAppSettings().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                if (appSettings == null) {
                    return;
                }
                if (appSettings.isFreeAdButtonInvisiable) {
                    btnFreeTurnTable.setVisibility(View.GONE);
                } else {
                    btnFreeTurnTable.setVisibility(View.VISIBLE);
                }
                int localCoins = 0;
                if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                    localCoins = Integer.valueOf(tvCoinCount.getText().toString());
                }

                // Compares the server balance with the one on screen, where empty text counts as
                // zero. E.g. 120 shown and 170 from the server plays the coin animation, shows
                // "+50" and hands 170 to CoinAnimatorListener; a lower or equal value, or the
                // first delivery, just sets the text.
                int newCoins = appSettings.user.coins;
                if (newCoins > localCoins && !firstShow) {
                    coinAnimationView.b(false);
                    coinAnimationView.playAnimation();
                    coinAnimationView.a(new CoinAnimatorListener(LotteryActivityBack.this, newCoins));
                    tvAddedCoin.setText("+" + (newCoins - localCoins));

                    AnimUtils.playAddedCoin(LotteryActivityBack.this, tvAddedCoin);
                } else {
                    tvCoinCount.setText("" + newCoins);
                }


                // Fills the "c1" placeholder in the message with the minimum IAP reward.
                String value = getString(R.string.lottery_win_iap_messages);
                value = value.replace("c1", "" + appSettings.turntable_task.iap.minReward);

                tvIapMessage.setText(value);

                tvBuyOffer.setText(appSettings.turntable_task.iap.price);

                offerId = appSettings.turntable_task.iap.offerId;
                // The turntable state is only read once settings exist, since every branch takes
                // its prize list and labels from appSettings.turntable_task.
                buyOfferViewModel.getTurnTableState().observe(LotteryActivityBack.this, new Observer<TurnTableState>() {
                    @Override
                    public void onChanged(TurnTableState state) {

                        // Rebuilds only on the first state or when the type changes; a repeat of
                        // the same type leaves the wheel and buttons alone, and a null state after
                        // the first load is ignored.
                        if (firstLoad || (state != null && !turntableType.equals(state.type))) {
                            List<Turntable> prizesByState = null;

                            firstLoad = false;
                            // An active IAP state switches to the paid wheel and starts a spin at
                            // once, so a purchase confirmed by the server plays out without a
                            // further tap.
                            if (state != null && "iap".equals(state.type) && "on".equals(state.state)) {
                                turntableType = "iap";
                                turntableMode = "iap";

                                tvGoHead.setText(Html.fromHtml(getResources().getString(R.string.lottery_buy_btn1)));
                                String value = getString(R.string.lottery_win_iap_messages);
                                value = value.replace("c1", "" + appSettings.turntable_task.iap.minReward);

                                tvGoBottom.setText(value);
                                prizesByState = appSettings.turntable_task.iap.turntable;
                                startIapSpin();
                            } else if (state != null && "coin".equals(state.type) && "on".equals(state.state)) {
                                turntableType = "coin";
                                turntableMode = "ad";

                                tvGoHead.setText(getResources().getString(R.string.lottery_spin));
                                tvGoBottom.setText(appSettings.turntable_task.coin.effect + " Coins");
                                prizesByState = appSettings.turntable_task.coin.turntable;
                                if (turntableMode != null) {
                                    btnGoTurntable.setClickable(false);
                                    btnFreeTurnTable.setClickable(false);
                                    lotteryView.startSpin();
                                }
                                startAdSpin();
                            } else {

                                turntableType = "coin";
                                turntableMode = "coin";

                                tvGoHead.setText(getResources().getString(R.string.lottery_spin));
                                tvGoBottom.setText(appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.lottery_btn_text_0));
                                prizesByState = appSettings.turntable_task.coin.turntable;
                            }
                            // Maps the server list onto the nine slots: entries 0 to 2 go to slots
                            // 0 to 2, entry 7 to slot 3, entry 3 to slot 5, and entries 4, 5 and 6
                            // to slots 8, 7 and 6, with slot 4 fixed at "0". The list must hold at
                            // least eight entries or get throws.
                            prizes.clear();
                            prizes.add(new PrizeEntity(0, String.valueOf(prizesByState.get(0).count)));
                            prizes.add(new PrizeEntity(1, String.valueOf(prizesByState.get(1).count)));
                            prizes.add(new PrizeEntity(2, String.valueOf(prizesByState.get(2).count)));
                            prizes.add(new PrizeEntity(3, String.valueOf(prizesByState.get(7).count)));
                            prizes.add(new PrizeEntity(4, "0"));
                            prizes.add(new PrizeEntity(5, String.valueOf(prizesByState.get(3).count)));
                            prizes.add(new PrizeEntity(6, String.valueOf(prizesByState.get(6).count)));
                            prizes.add(new PrizeEntity(7, String.valueOf(prizesByState.get(5).count)));
                            prizes.add(new PrizeEntity(8, String.valueOf(prizesByState.get(4).count)));

                            lotteryView.setPrizes(prizes);
                            // The background view is always given the coin-cost label, even for
                            // the IAP wheel.
                            lotteryViewBg.setPrizes(prizes, appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.lottery_btn_text_0));
                            if (firstShow) {
                                lotteryView.showInitial();
                            }

                            firstShow = false;
                            // The buttons become tappable only once the wheel has its prizes.
                            btnGoTurntable.setClickable(true);
                            btnFreeTurnTable.setClickable(true);
                        }
                    }
                });
                settingsPending = false;
            }
        });

        lotteryView.setOnTransferWinningListener(new TransferWinningListener(this));

        lotteryView.setOnCenterBtnClick(new LotteryViewNew.OnCenterBtnClickListener() {
            @Override
            public void onClick() {
                // The center button ends a spin. Outside "ad" mode, a coin wheel with fewer than
                // 50 coins shown re-enables the buttons and stops without calling the server.
                // Otherwise a coin wheel takes 50 from the shown balance first; e.g. 120 becomes
                // 70. IAP spins pass through with no charge.
                int localCoins = Integer.valueOf(tvCoinCount.getText().toString());
                if (!"ad".equals(turntableMode)) {
                    if (localCoins < 50 && "coin".equals(turntableType)) {
                        btnGoTurntable.setClickable(true);
                        btnFreeTurnTable.setClickable(true);
                        // Without window focus the not-enough dialog is skipped, but the buttons
                        // have already been re-enabled.
                        if (hasWindowFocus())
                            DialogHelper.showDialog(LotteryActivityBack.this, getResources().getString(R.string.lottery_not_enough), "ok");
                        return;
                    }

                    if ("coin".equals(turntableType)) {
                        localCoins = (TextUtils.isEmpty(tvCoinCount.getText().toString())) ? 0 : Integer.valueOf(tvCoinCount.getText().toString());
                        localCoins -= 50;
                        tvCoinCount.setText("" + localCoins);
                    }


                }
                // Reports the finished spin with the current mode; EndTurnCallback handles the
                // response.
                RepositoryNewNew.getInstacne().endTurnTable(new EndTurnCallback(LotteryActivityBack.this), turntableMode);
            }
        });

        btnGoTurntable.setOnClickListener(new TurntableClickListener(this));

        ivNavGold.setOnClickListener(new NavGoldClickListener(this));

        tvCoinCount.setOnClickListener(new CoinCountClickListener(this));
    }

    private void initViewModels() {
        // Both view models are scoped to this activity, so they survive configuration changes and
        // are shared by every observer registered here.
        buyOfferViewModel = ViewModelProviders.of(this).get(BuyOfferViewModel.class);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
    }

    private void showSubPopIfNeeded() {
        // Opens the subscription screen at most three times per calendar day while
        // "SP_IS_SHOW_SUB_POP" is true. The stored value is "<millis>_<count>". A different day
        // resets it to "now_1" and opens the screen; the same day with a count below 3 stores
        // count+1 and opens it. E.g. "..._2" becomes "now_3", and the next same-day call opens
        // nothing.
        Boolean isShowSPop = (Boolean) SpUtils.get(LotteryActivityBack.this, "SP_IS_SHOW_SUB_POP", true);
        if (isShowSPop) {
            String lastShowInfo = (String) SpUtils.get(LotteryActivityBack.this, "SP_SUB_POP_SHOW", "");
            // With nothing stored, the record is treated as today with count 0, so the first call
            // stores "_1" and opens the screen.
            if (TextUtils.isEmpty(lastShowInfo)) {
                lastShowInfo = System.currentTimeMillis() + "_0";
            }
            String[] arr = lastShowInfo.split("_");
            try {
                Date currentDate = new Date(System.currentTimeMillis());
                Date lastShowDate = new Date(Long.valueOf(arr[0]));
                if (!DateUtils.isSameDay(currentDate, lastShowDate)) {
                    SpUtils.put(LotteryActivityBack.this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_1");
                    openActivity(SubActivity.class);
                } else {
                    int showCount = Integer.valueOf(arr[1]);
                    if (showCount < 3) {
                        SpUtils.put(LotteryActivityBack.this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_" + (showCount + 1));
                        openActivity(SubActivity.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Subscribe
    public void events(String event) {
        if ("StripeBuyFail".equals(event) || "PayPalBuyFail".equals(event)) {
            String lastShowInfo = (String) SpUtils.get(LotteryActivityBack.this, "SP_PAY_FAIL", "");
            if (TextUtils.isEmpty(lastShowInfo)) {
                lastShowInfo = System.currentTimeMillis() + "_0";
            }
            String[] arr = lastShowInfo.split("_");
            try {
                Date currentDate = new Date(System.currentTimeMillis());
                Date lastShowDate = new Date(Long.valueOf(arr[0]));
                if (!DateUtils.isSameDay(currentDate, lastShowDate)) {
                    SpUtils.put(LotteryActivityBack.this, "SP_PAY_FAIL", System.currentTimeMillis() + "_1");
                    showPayFailDialog();
                } else {
                    int showCount = Integer.valueOf(arr[1]);
                    if (showCount < 3) {
                        SpUtils.put(LotteryActivityBack.this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + (showCount + 1));
                        showPayFailDialog();
                    }
                }
            } catch (Exception e) {
                // Unlike the subscription prompt, a malformed stored value still shows the failure
                // dialog.
                e.printStackTrace();
                showPayFailDialog();
            }
        }
    }

    private void showPayFailDialog() {
        // A subscriber with no thread mode runs on the posting thread, so the dialog is moved to
        // the UI thread here.
        runOnUiThread(new PayFailDialogRunnable(this));
    }

    private void startAdSpin() {

        // Switches to "ad" mode and, with both buttons disabled so no second spin can start, sets
        // the wheel turning.
        turntableMode = "ad";

        if (turntableType != null) {
            btnFreeTurnTable.setClickable(false);
            btnGoTurntable.setClickable(false);
            lotteryView.startSpin();
        }
    }

    final void startIapSpin() {

        // Same as startAdSpin but in "iap" mode, so the finish is reported as a paid spin with no
        // coin charge.
        turntableMode = "iap";

        if (turntableType != null) {
            btnFreeTurnTable.setClickable(false);
            btnGoTurntable.setClickable(false);
            lotteryView.startSpin();
        }
    }


    @OnClick(R.id.iv_back)
    public void back() {
        // Posts the current settings so other screens can update their coin display; the value is
        // null if settings never loaded.
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettingViewModel.getAppSettings().getValue()));
        finish();
    }

    @OnClick(R.id.btn_free_turntable)
    public void btnFreeTurnTable() {

        // The free spin follows a FreeSpinCountDownTimer of 4000 ms with 1000 ms ticks. The mode
        // is set to "ad" first so that spin skips the coin charge, and the free button stays
        // disabled so repeated taps don't start more timers.
        MobclickAgent.onEvent(this, "AdFreeTurnTable");

        turntableMode = "ad";
        freeSpinTimer = new FreeSpinCountDownTimer(this, 4000L, 1000L);
        freeSpinTimer.start();
        btnFreeTurnTable.setClickable(false);
    }

    @OnClick(R.id.btn_buy_turntable)
    public void buyTurntable() {
        // The popup reads the IAP reward from the settings, so it is not opened before settings
        // have loaded.
        if (appSettingViewModel.getAppSettings().getValue() == null) {
            return;
        }
        showBuyPopup(offerId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1009 with result 1011 posts "PayPalBuyFail" and request 1006 with result 1012
        // posts "StripeBuyFail"; both go through events(), which throttles the failure dialog.
        if (requestCode == 1009 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }

        if (requestCode == 1006 && resultCode == 1012) {
            EventBus.getDefault().post("StripeBuyFail");
        }

        // Result of the Play purchase started from the popup with request 1014. When the intent
        // carries "originalJson" and "signature" and paymentRequest was set before launch, they
        // are sent for server checking with the progress overlay shown. The subscription prompt
        // check runs whether or not a purchase came back.
        if (requestCode == 1014 && resultCode == 0) {

            if (buyPopup != null && buyPopup.isShowing()) {
                buyPopup.dismiss();
            }

            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                progressBarLayout.setVisibility(View.VISIBLE);
                RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayCallback(this), paymentRequest);
            }

            showSubPopIfNeeded();
        }
    }


    @Override
    public void onBackPressed() {
        // Posts the same coin event as back(), so both ways out let other screens refresh their
        // balance.
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettingViewModel.getAppSettings().getValue()));
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_lottery_activity);

        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);

        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViewModels();
        initView();

        try {
            // A failure to show the native ad never stops the screen from opening; it is sent to
            // the crash log only when it has a non-empty message.
            bindNativeAd(AdManager.Holder.getInstance().getNativeAd());
        } catch (Exception e) {
            if (e.getMessage() != null && !TextUtils.isEmpty(e.getMessage()))
                UMCrash.generateCustomLog(e, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads settings once after returning from PayPal; the flag is cleared first so later
        // resumes don't reload again.
        if (needRefresh) {
            needRefresh = false;
            appSettingViewModel.refreshAppSetting();
        }

    }


    private void bindNativeAd(NativeAd nativeAdN) {
        NativeAd nativeAd;
        // With no ad passed in, the one held by AdManager is used; with none at all the ad
        // container is left as it is.
        if (nativeAdN == null) {
            nativeAd = AdManager.Holder.getInstance().getNativeAd();
        } else {
            nativeAd = nativeAdN;
        }
        if (nativeAd != null) {
            // Drops any earlier binding of this ad before a fresh card is inflated into the
            // container.
            nativeAd.unregisterView();
            nativeAdLayout.setVisibility(View.VISIBLE);

            // Add the Ad view into the ad container.
            CardView nativeAdViewNative = (CardView)
                    LayoutInflater.from(this).inflate(R.layout.layout_native_ad_2, nativeAdLayout, false);
            nativeAdLayout.addView(nativeAdViewNative);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = (LinearLayout) nativeAdViewNative.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = nativeAdViewNative.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = nativeAdViewNative.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = nativeAdViewNative.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = nativeAdViewNative.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = nativeAdViewNative.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = nativeAdViewNative.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = nativeAdViewNative.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Keeps the media at a 1.91:1 ratio to the screen width minus 40 dp. E.g. a 1080 px
            // screen at density 3 gives 1080 - 120 = 960 px wide and 960 / 1.91 ≈ 502 px high
            // after truncation.
            int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(40.0F);
            int height = (int) (width / 1.91F);

            // Create a RelativeLayout.LayoutParams with the desired height
            RelativeLayout.LayoutParams nativeAdMediaLayoutParams = new RelativeLayout.LayoutParams(
                    nativeAdMedia.getLayoutParams().width,
                    height
            );

            // Set the new LayoutParams to the nativeAdMedia view
            nativeAdMedia.setLayoutParams(nativeAdMediaLayoutParams);


            // Pick the clickable views by the configured click mode.
            List<View> clickableViews = new ArrayList<>();
            // "all" makes every ad element clickable, "b" only the call-to-action button, "bt"
            // adds the title and "bti" also the icon; any other mode leaves the list empty.
            String btnClick = getNativeAdClickMode();
            switch (btnClick) {
                case "all":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(sponsoredLabel);
                    clickableViews.add(nativeAdSocialContext);
                    break;
                case "b":
                    clickableViews.add(nativeAdCallToAction);
                    break;
                case "bt":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    break;
                case "bti":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    break;
            }

            // Registering the view holder with the NativeAd instance.
            nativeAd.registerViewForInteraction(
                    nativeAdViewNative,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }

    private void showBuyPopup(final String offerId) {
        // Builds and shows the purchase popup for offerId, with three payment choices that act as
        // radio buttons. Google ends up selected by default, the card row is hidden and the PayPal
        // row shows only when MyApplication.showExtraOption is set. The buy button closes the
        // popup and starts the chosen flow.
        View buyPopV = LayoutInflater.from(this).inflate(R.layout.layout_coins_popup, null);
        SmoothCheckBox checkPayPal = buyPopV.findViewById(R.id.check_paypal);
        SmoothCheckBox checkGoogle = buyPopV.findViewById(R.id.check_google);
        SmoothCheckBox checkCard = buyPopV.findViewById(R.id.check_card);
        TextView tvCoin = buyPopV.findViewById(R.id.tv_coin_count);
        TextView tvCoinName = buyPopV.findViewById(R.id.tv_coin_name);
        TextView tvCoinPrice = buyPopV.findViewById(R.id.tv_coin_price);
        FrameLayout btnClose = buyPopV.findViewById(R.id.close_layout);
        Button tvBuyCoin = buyPopV.findViewById(R.id.tv_buy_coin);
        checkCard.setChecked(true);
        tvBuyCoin.setText(getString(R.string.lottery_popup_buy_btn) + " " + tvBuyOffer.getText().toString());
        // Settings are non-null here because buyTurntable returns early otherwise.
        tvCoin.setText("+" + String.valueOf(appSettingViewModel.getAppSettings().getValue().turntable_task.iap.minReward));
        tvCoinName.setText(getString(R.string.lottery_iap_popup_title));
        tvCoinPrice.setText(tvBuyOffer.getText().toString());

        // Screen-wide and as tall as the stored "SP_CONTENT_H" value, 0 if none is stored; it is
        // focusable so touches outside and the outside-touch setting take effect.
        buyPopup = new PopupWindow(buyPopV, ScreenUtils.getScreenSize(LotteryActivityBack.this)[0], (Integer) SpUtils.get(LotteryActivityBack.this, "SP_CONTENT_H", 0), true);


        buyPopup.setOutsideTouchable(true);//点击外部收取掉pop
        buyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        buyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // A background drawable is set so that touches outside the popup can dismiss it.
        buyPopup.setBackgroundDrawable(new BitmapDrawable());

        /*********************************无play商店处理******************************/
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClose.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Opens this app's store page in an installed store app, preferring "com.google.market",
        // and falls back to the web page when neither store package is installed; any failure is
        // only printed.
        btnClose.findViewById(R.id.browserLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClose.setVisibility(View.GONE);
                lastPayChannel = "downWallet";
                buyPopup.dismiss();
                try {
                    if (isAppInstalled("com.google.market", getPackageManager()) || isAppInstalled("com.android.vending", getPackageManager())) {
                        Uri uri = Uri.parse("market://details?id=" + MyApplication.packageName);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        if (isAppInstalled("com.google.market", getPackageManager())) {
                            it.setPackage("com.google.market");
                        } else {
                            it.setPackage("com.android.vending");
                        }
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnClose.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClose.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /*****************************/
        buyPopV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each checkbox and its row select that option and clear the other two.
        checkPayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(true, true);
                checkGoogle.setChecked(false);
                checkCard.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buyPopV.findViewById(R.id.paypal_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(true, true);
                checkGoogle.setChecked(false);
                checkCard.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        checkGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(false);
                checkGoogle.setChecked(true, true);
                checkCard.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buyPopV.findViewById(R.id.google_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(false);
                checkGoogle.setChecked(true, true);
                checkCard.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(false);
                checkGoogle.setChecked(false);
                checkCard.setChecked(true, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buyPopV.findViewById(R.id.card_layout).setVisibility(View.GONE);
        buyPopV.findViewById(R.id.card_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayPal.setChecked(false);
                checkGoogle.setChecked(false);
                checkCard.setChecked(true, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Resets the selection to Google after the listeners are set, overriding the card's
        // earlier setChecked(true).
        checkPayPal.setChecked(false);
        checkCard.setChecked(false);

        checkGoogle.setChecked(true, true);

        if (MyApplication.showExtraOption) {
            buyPopV.findViewById(R.id.paypal_layout).setVisibility(View.VISIBLE);
        } else {
            buyPopV.findViewById(R.id.paypal_layout).setVisibility(View.GONE);
        }

        tvBuyCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();

                // PayPal: NetUrlNew builds the request URL for this offer. An installed PayPal app
                // opens it directly; otherwise PayPalWebActivity loads it under request 1009,
                // whose failure comes back in onActivityResult. needRefresh makes the next resume
                // reload the balance.
                if (checkPayPal.isChecked()) {
                    String paypalRequest = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/turntable?offerId=" + offerId, "get", LotteryActivityBack.this);
                    if (isAppInstalled("com.paypal.android.p2pmobile", getPackageManager())) {
                        progressBarLayout.setVisibility(View.GONE);
                        needRefresh = true;
                        AppInstallUtils.openPayPal(LotteryActivityBack.this, paypalRequest);
                    } else {
                        Intent intent = new Intent(LotteryActivityBack.this, PayPalWebActivity.class);
                        intent.putExtra("url", paypalRequest);
                        startActivityForResult(intent, 1009);
                        needRefresh = true;
                        progressBarLayout.setVisibility(View.GONE);
                    }
                } else if (checkCard.isChecked()) {
                    // Card: a local PaymentRequest, not the field, asks the server for a payment
                    // intent and PaymentIntentCallback continues from there.
                    progressBarLayout.setVisibility(View.VISIBLE);
                    PaymentRequest paymentRequest = new PaymentRequest(AppInfoUtils.getConfig(LotteryActivityBack.this, "PAY_ENV"), offerId);
                    RepositoryNewNew.getInstacne().createPaymentIntent(new PaymentIntentCallback(LotteryActivityBack.this), paymentRequest);

                } else if (checkGoogle.isChecked()) {
                    // Google: the paymentRequest field is set first, because both handlePayResult
                    // for the legacy flow and the 1014 result in onActivityResult need it to send
                    // the receipt.
                    if (MyApplication.useLegacyPay) {
                        paymentRequest = new PaymentRequest(AppInfoUtils.getConfig(LotteryActivityBack.this, "PAY_ENV"), offerId);
                        needRefresh = false;
                        startOfferFlow(offerId, "OFFER_TYPE_LOTTERY");
                    } else {
                        // Without legacy pay, the purchase runs in the MainActivity of
                        // MyApplication.packageName with the offer id in its extras, and its
                        // result returns as request 1014. If that package is not installed, the
                        // no-store prompt is shown instead.
                        if (isAppInstalled(MyApplication.packageName, getPackageManager())) {
                            paymentRequest = new PaymentRequest(AppInfoUtils.getConfig(LotteryActivityBack.this, "PAY_ENV"), offerId);
                            btnClose.setVisibility(View.GONE);
                            Intent intentSUB = new Intent("android.intent.action.MAIN");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("offerId", offerId);
                            intentSUB.putExtras(bundle);
                            intentSUB.setComponent(new ComponentName(MyApplication.packageName, MyApplication.packageName + ".MainActivity"));
                            startActivityForResult(intentSUB, 1014);
                            needRefresh = false;
                        } else {
                            btnClose.setVisibility(View.VISIBLE);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Shown centered in the window, anchored on a view of this activity.
        if (!buyPopup.isShowing()) {
            buyPopup.showAtLocation(tvGoHead, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void handlePayResult(int skuIndex, Intent data) {
        super.handlePayResult(skuIndex, data);
        if (buyPopup != null && buyPopup.isShowing()) {
            buyPopup.dismiss();
        }

        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && paymentRequest != null) {
            paymentRequest.setData(data.getStringExtra("originalJson"));
            paymentRequest.setSignature(data.getStringExtra("signature"));
            progressBarLayout.setVisibility(View.VISIBLE);
            RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayResultCallback(this), paymentRequest);
        }
    }
}
