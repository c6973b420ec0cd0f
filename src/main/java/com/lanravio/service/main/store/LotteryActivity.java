/*
 * Runs a nine-cell lottery screen where the user spends coins or pays for a spin to win coins. On
 * create it fills the board from cached app settings, then observes live settings and the
 * turntable state. Those pick the spin mode ("coin", "ad" or "iap") and can start a spin on their
 * own. The lottery view reports center presses, which charge coins locally and report the mode to
 * the repository, and winning cells, which add the prize to the shown balance. Purchases go
 * through a popup; receipts come back through onActivityResult or onPayResult and are posted to
 * the repository.
 */
package com.lanravio.service.main.store;

import android.animation.Animator;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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
import com.lanravio.common.utils.AppHolder;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.LocaleUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.AppDataHolder;
import com.lanravio.service.MyApplication;
import com.lanravio.service.R;
import com.lanravio.service.R2;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.OnCommonListener;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.Turntable;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.main.PayPalWebActivity;
import com.lanravio.service.main.store.viewmodel.TurntableStateViewModel;
import com.lanravio.service.main.sub.SubActivity;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.AnimUtils;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.DialogHelper;
import com.lanravio.service.utils.analytics.AnalyticsHolder;
import com.lanravio.service.utils.analytics.EventType;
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
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryActivity extends BaseActivity {

    @BindView(R2.id.iv_nav_gold)
    ImageView ivNavGold;

    /**
     * Its text is the displayed balance. The settings observer and the lottery callbacks parse it
     * back with Integer.valueOf, so it must hold only digits.
     */
    @BindView(R2.id.tv_coin_count)
    NumberAnimTextView tvCoinCount;
    @BindView(R2.id.btn_free_turnTable)
    LinearLayout btnFreeTurnTable;
    @BindView(R2.id.tv_go_head)
    TextView tvGoHead;
    @BindView(R2.id.tv_go_bottom)
    TextView tvGoBottom;
    @BindView(R2.id.bg_img)
    ImageView bgImg;
    @BindView(R2.id.timesTv)
    TextView timesTv;
    @BindView(R2.id.tv_added_coin)
    TextView tvAddedCoin;
    /**
     * Besides user taps, the center-press handler clicks this programmatically when the balance is
     * below the spin cost, which opens the purchase popup.
     */
    @BindView(R2.id.btn_buy_turnTable)
    FrameLayout btnBuyTurntable;
    @BindView(R2.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R2.id.iap_coins)
    TextView iapCoins;
    @BindView(R2.id.lotteryView)
    LotteryViewNew lotteryView;
    @BindView(R2.id.bt_go_turntable)
    View btnGoTurntable;
    @BindView(R2.id.coin_animation_view)
    LottieAnimationView coinAnimationView;
    @BindView(R2.id.lotteryViewBg)
    LotteryViewBg lotteryViewBg;
    @BindView(R2.id.but_bg)
    LottieAnimationView butBg;
    /**
     * Supplies the turntable state whose first emission decides the board and whether a spin
     * starts by itself.
     */
    private TurntableStateViewModel lotteryViewModel;
    AppSettingViewModel appSettingViewModel;
    /**
     * "coin" or "iap". Only a "coin" spin is checked against and charged from the shown balance.
     */
    String turntableType = "coin";
    /**
     * Taken from the settings' iap offer and passed to the purchase popup, and from there into the
     * payment URL, request or wallet extra.
     */
    private String offerId;
    /**
     * Cleared on the first turntable-state emission and never set again here, so the board is
     * built from the state only once per activity, even though a new state observer is added on
     * every settings emission.
     */
    private boolean observerPending = true;
    /**
     * Nine entries in lottery-cell order. The same list is shared by the lottery view, its
     * background and the winning listener, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<PrizeEntity> prizes = new ArrayList<>();


    String pendingText = "";

    /**
     * While true, the balance is written without the add-coin animation and the idle animation is
     * started. bindCachedSettings clears it when cached settings exist, so the live observer then
     * animates any rise.
     */
    private boolean isFirstLoad = true;
    /**
     * "coin", "ad" or "iap". It decides whether a center press skips the coin check, and it is the
     * mode sent to endTurnTable.
     */
    String turntableMode = "";

    boolean unusedFlag = false;
    @BindView(R2.id.tv_iapMessage)
    TextView tvIapMessage;

    private String payChannel = "";

    @BindView(R2.id.pb)
    FrameLayout progressBarLayout;
    /**
     * Set before leaving for a web or app payment, so the next onResume refreshes settings exactly
     * once and picks up the new balance.
     */
    private boolean needsRefresh = false;

    @BindView(R2.id.native_ad_container)
    NativeAdLayout nativeAdLayout;

    /**
     * The most recently built purchase popup. Payment results dismiss it if it is still showing.
     */
    private PopupWindow purchasePopup;

    /**
     * Created only when the wallet or in-app payment path is chosen. The receipt data and
     * signature are filled in later, before it is sent to the repository.
     */
    private PaymentRequest paymentRequest;


    @BindView(R2.id.tv_buy_offer)
    TextView tvBuyOffer;
    private CountDownTimer freeTurnTimer;


    /**
     * Puts the next spin into "ad" mode, so the center-press handler skips the coin check and
     * charge and reports "ad". The button stays unclickable until onResume's delayed re-enable or
     * the state observer re-enables it.
     */
    @OnClick(R2.id.btn_free_turnTable)
    public void btnFreeTurnTable() {
        MobclickAgent.onEvent(this, "AdFreeTurnTable");

        turntableMode = "ad";

        freeTurnTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
            }
        };

        freeTurnTimer.start();

        btnFreeTurnTable.setClickable(false);
    }



    /**
     * Opens the purchase popup for the offer id most recently taken from settings.
     */
    @OnClick(R2.id.btn_buy_turnTable)
    public void buyTurntable() {
        showPurchaseDialog(offerId);
    }


    /**
     * EventBus subscriber for plain string events; only the two payment-failure names are acted
     * on. A failing payment shows a tip at most three times per calendar day.
     */
    @Subscribe
    public void events(String events) {
        if ("StripeBuyFail".equals(events) || "PayPalBuyFail".equals(events)) {
            // Value is "<millis>_<count>"; the count starts again on a new day
            String lastTime = (String) SpUtils.get(this, "SP_PAY_FAIL", "");
            // With no record yet, a same-day record with count 0 is seeded, so the first failure
            // ever takes the counting branch and stores "_1".
            if (TextUtils.isEmpty(lastTime)) {
                lastTime = System.currentTimeMillis() + "_" + "0";
            }
            String[] temLast = lastTime.split("_");
            try {
                // On a new day the count restarts at 1 and the tip shows. For example, a record
                // dated yesterday with count 3 becomes "now_1".
                if (!DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(Long.valueOf(temLast[0])))) {
                    SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_1");
                    showPayFailTip();
                } else {
                    // On the same day, counts 0, 1 and 2 are raised to 1, 2 and 3 and the tip
                    // shows. At count 3 nothing is stored or shown, which caps tips at three per
                    // day.
                    if (Integer.valueOf(temLast[1]) < 3) {
                        SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + (Integer.valueOf(temLast[1]) + 1));
                        showPayFailTip();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A record that fails to parse is left as it is, so every later failure also lands
                // here and shows the tip.
                showPayFailTip();
            }

        }
    }


    /**
     * Must run after initViewModels, since it observes both view models. Running after
     * bindCachedSettings means the go and free buttons it disables stay off until the
     * turntable-state observer finishes building the board.
     */
    private void initView() {

        // Makes the background a square whose side is the screen width.
        bgImg.setLayoutParams(new FrameLayout.LayoutParams((int) ScreenUtils.getScreenWidth(this), (int) ScreenUtils.getScreenWidth(this)));

        // The go button is a centered square one third of the screen width. For example, a 1080 px
        // wide screen gives a 360 × 360 button.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(this) / 3), (int) (ScreenUtils.getScreenWidth(this) / 3));
        lp.gravity = Gravity.CENTER;
        btnGoTurntable.setLayoutParams(lp);
        btnGoTurntable.setOnClickListener(view -> {

        });

        // Spins are blocked until the prizes are in place. The end of the state observer
        // re-enables these buttons.
        btnGoTurntable.setClickable(false);
        btnFreeTurnTable.setClickable(false);

        // Runs on every settings emission for as long as the activity's lifecycle is active, so
        // the balance, price and labels follow refreshed settings.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> {
                    if (appSettings == null) {
                        return;
                    }

                    if (appSettings.isFreeAdButtonInvisiable) {
                        btnFreeTurnTable.setVisibility(View.GONE);
                    } else {
                        btnFreeTurnTable.setVisibility(View.VISIBLE);
                    }
                    // Refreshes the spin price used by the center-press check; the field default
                    // of 10 applies only until settings arrive.
                    coinCost = appSettings.turntable_task.coin.effect;
                    int createRA = 0;
                    // The old balance is read from the label and treated as 0 when the label is
                    // empty.
                    if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                        createRA = Integer.valueOf(tvCoinCount.getText().toString());
                    }

                    int hD = appSettings.user.coins;
                    // The add-coin animation plays only when the balance rose after the first
                    // load. For example, shown 50 and settings 80 gives a "+30" label and
                    // coin_count 30. A drop, an equal value or the first load just writes the
                    // number.
                    if (hD > createRA && !isFirstLoad) {

                        // A coin gain is reported to analytics only when getWay names its source.
                        // It is cleared afterwards so a later rise is not credited to the same
                        // source.
                        if (getWay != null && !TextUtils.isEmpty(getWay)) {
                            try {
                                JSONObject data = new JSONObject();
                                data.put("page_url_parameter", "title=get_coin");
                                data.put("page_url", "lottery");
                                data.put("get_way", getWay);
                                data.put("coin_count", hD - createRA);
                                data.put("country_zip_code", LocaleUtils.getCountryCode(AppHolder.ContextHolder.getContext().getResources()));
                                data.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                                data.put("result", "GET_COIN_SUCCESS");
                                AnalyticsHolder.AnalyticsInstance.getInstance().track(EventType.GET_COIN_SUCCESS, data);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            getWay = "";
                        }


                        coinAnimationView.b(false);
                        coinAnimationView.playAnimation();
                        coinAnimationView.a(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {
                                // The final balance is written only after the coin animation ends,
                                // posted to the UI thread, so the label changes once the animation
                                // is gone.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        coinAnimationView.setVisibility(View.GONE);
                                        tvCoinCount.setText("" + hD);
                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animation) {

                            }
                        });

                        tvAddedCoin.setText("+" + (hD - createRA));
                        AnimUtils.playAddCoinAnim(this, tvAddedCoin);
                    } else {
                        tvCoinCount.setText("" + hD);
                    }
                    // Puts the iap minimum reward in place of the "c1" placeholder in the string
                    // resource.
                    String text23 = getString(R.string.iap_declare).replace("c1", "" + appSettings.turntable_task.iap.minReward);
                    tvIapMessage.setText(text23);


                    // The price falls back from the saved value to the offer's originalPrice, then
                    // to its price. Here the saved default is null, so an unsaved price moves
                    // straight into the fallbacks.
                    String price = (String) SpUtils.get(AppHolder.ContextHolder.getContext(),
                            "SP_LOTTERY_OFFERS_PRICE", (String) null);

                    if ((TextUtils.isEmpty(price)) && !TextUtils.isEmpty(AppDataHolder.ConfigManager.getInstance().getLotteryOffer().originalPrice)) {
                        price = AppDataHolder.ConfigManager.getInstance().getLotteryOffer().originalPrice;
                    }

                    if ((TextUtils.isEmpty(price)) && !TextUtils.isEmpty(AppDataHolder.ConfigManager.getInstance().getLotteryOffer().price)) {
                        price = AppDataHolder.ConfigManager.getInstance().getLotteryOffer().price;
                    }
                    btnConfirm.setText(getString(R.string.turntable_buy_now) + " " + price);
                    timesTv.setText("1 " + getString(R.string.time_turntable));
                    offerId = appSettings.turntable_task.iap.offerId;
                    iapCoins.setText("+" + appSettings.turntable_task.iap.minReward);
                    // A new state observer is added inside each settings emission. Because
                    // observerPending is cleared on first use, only the first state emission
                    // builds the board.
                    lotteryViewModel.getTurntableState().observe(this, lotteryState -> {

                                if (observerPending) {
                                    observerPending = false;

                                    List<Turntable> turntable = null;
                                    // An active iap state loads the iap prize list and starts a
                                    // spin through setIapState. An active coin state loads the
                                    // coin list and starts one through setAdState. Any other
                                    // state, including null, shows the coin board for manual, paid
                                    // spins.
                                    if (lotteryState != null && "iap".equals(lotteryState.type) && "on".equals(lotteryState.state)) {
                                        turntableType = "iap";
                                        turntableMode = "iap";

                                        tvGoHead.setText(Html.fromHtml(getResources().getString(R.string.tips_turntable_any)));
                                        String text2 = getString(R.string.iap_declare).replace("c1", "" + appSettings.turntable_task.iap.minReward);
                                        tvGoBottom.setText(text2);

                                        turntable = appSettings.turntable_task.iap.turntable;
                                        if (turntableMode != null) {
                                            btnGoTurntable.setClickable(false);
                                            btnFreeTurnTable.setClickable(false);
                                            btnBuyTurntable.setClickable(false);
                                            lotteryView.startLottery();
                                        }
                                        setIapState();
                                    } else if (lotteryState != null && "coin".equals(lotteryState.type) && "on".equals(lotteryState.state)) {
                                        turntableType = "coin";
                                        turntableMode = "ad";

                                        tvGoHead.setText(getResources().getString(R.string.tips_choose_coins));
                                        tvGoBottom.setText(appSettings.turntable_task.coin.effect + " Coins");


                                        turntable = appSettings.turntable_task.coin.turntable;
                                        if (turntableMode != null) {
                                            btnGoTurntable.setClickable(false);
                                            btnFreeTurnTable.setClickable(false);
                                            btnBuyTurntable.setClickable(false);
                                            lotteryView.startLottery();
                                        }

                                        setAdState();
                                    } else {
                                        turntableType = "coin";
                                        turntableMode = "coin";

                                        tvGoHead.setText(getResources().getString(R.string.tips_choose_coins));
                                        tvGoBottom.setText(appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.tips_coins));
                                        turntable = appSettings.turntable_task.coin.turntable;

                                    }


                                    // Order the turntable entries for the nine lottery cells
                                    prizes.clear();
                                    // Read as a 3 × 3 grid in row order, turntable entries 0–7
                                    // land in cells 0, 1, 2, 5, 8, 7, 6 and 3. That is a clockwise
                                    // ring around center cell 4, which gets "0". The list needs at
                                    // least eight entries or get throws.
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
                                    // The background's label always shows the coin spin cost, even
                                    // when the board holds iap prizes.
                                    lotteryViewBg.setPrizes(prizes, appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.tips_coins));

                                    // The idle animation starts only on the very first board
                                    // build, whether that happens here or in bindCachedSettings.
                                    if (isFirstLoad) {
                                        lotteryView.startIdleAnimation();
                                    }
                                    isFirstLoad = false;
                                    btnGoTurntable.setClickable(true);
                                    btnFreeTurnTable.setClickable(true);
                                    btnBuyTurntable.setClickable(true);

                                }
                            }
                    );
                    // Runs on every settings emission, undoing setIapState's flag even when the
                    // state observer does nothing.
                    iapSelected = false;

                }
        );


        // A winning index past the end of the list falls back to cell 0. The prize is added to the
        // shown balance; for example, 40 plus a "25" cell shows 65. A balance shown as exactly "0"
        // is left alone, and the next settings emission rewrites the number anyway.
        lotteryView.setOnTransferWinningListener(i -> {
            List<PrizeEntity> prizes21 = prizes;
            if (i >= prizes21.size()) {
                i = 0;
            }
            if (tvCoinCount.getText().toString().equals("0")) {

            } else {
                tvCoinCount.setText("" + (Integer.valueOf(tvCoinCount.getText().toString()) + Integer.valueOf(prizes21.get(i).getPrize())));
            }

        });


        // In "ad" mode the spin goes straight to the repository. Otherwise a coin spin needs
        // balance ≥ coinCost. For example, with cost 10, a balance of 7 opens the purchase popup
        // and returns, while 25 shows 15 and continues. An iap spin is never charged here.
        lotteryView.setOnCenterBtnClick(() -> {

            int hasCount = 0;
            hasCount = Integer.valueOf(tvCoinCount.getText().toString());

            if (!"ad".equals(turntableMode)) {
                if (hasCount >= coinCost || !"coin".equals(turntableType)) {

                } else {
                    if ("coin".equals(turntableType)) {
                        // Both steps are posted to the main handler so they run after this
                        // callback. The not-enough dialog appears only if the window still has
                        // focus when its post runs.
                        ApiHelper.MainHandler.post(() -> btnBuyTurntable.performClick());
                        ApiHelper.MainHandler.post(() -> {
                            if(hasWindowFocus()){
                                DialogHelper.showShopCoinNotEnoughDialog(this, getResources().getString(R.string.coin_not_enough_dialog_message), "ok");
                            }
                        });
                        return;
                    }
                }
                if ("coin".equals(turntableType)) {
                    int hasCount2 = 0;
                    if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                        hasCount2 = Integer.valueOf(tvCoinCount.getText().toString());
                    }
                    // The charge is made only on screen; the server-side balance comes back
                    // through the next settings emission.
                    tvCoinCount.setText("" + (hasCount2 - coinCost));
                }

            }

            // Reports the finished spin with the current mode. Success sets both type and mode
            // back to "coin", so later spins are paid coin spins. Failure calls
            // setStartFlags(true) on the lottery view.
            RepositoryNewNew.getInstacne().endTurnTable(new OnCommonListener() {
                @Override
                public void onSuccess(String turntableId) {
                    runOnUiThread(() -> {
                        turntableType = "coin";
                        turntableMode = "coin";
                    });
                }

                @Override
                public void onFail(String errMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lotteryView.setStartFlags(true);
                        }
                    });
                }
            }, turntableMode);

        });

        // This replaces the empty listener set earlier, so tapping the go button starts a spin
        // through the lottery view. Its center-press callback then does the charging.
        btnGoTurntable.setOnClickListener(view -> lotteryView.startLottery());
        ivNavGold.setOnClickListener(view -> showPurchaseDialog(offerId));
        tvCoinCount.setOnClickListener(view -> showPurchaseDialog(offerId));
    }



    /**
     * Both view models are scoped to this activity and must exist before initView registers
     * observers on them.
     */
    private void initViewModels() {
        lotteryViewModel = ViewModelProviders.of(this).get(TurntableStateViewModel.class);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);


    }

    /**
     * Spin price in coins, kept in step with turntable_task.coin.effect by both settings paths.
     */
    private int coinCost = 10;
    /**
     * Set by setIapState and cleared on each settings emission.
     */
    boolean iapSelected = false;

    /**
     * Fills the screen at once from cached config so it is usable before live settings arrive. It
     * always shows the coin board. When called from onCreate, isFirstLoad is still true, so the
     * balance is written directly and the idle animation starts here. With no cached settings
     * nothing changes.
     */
    private void bindCachedSettings() {
        AppSettings appSettings = AppDataHolder.ConfigManager.getInstance().getAppSettings();
        if (appSettings != null) {
            if (appSettings.isFreeAdButtonInvisiable) {
                btnFreeTurnTable.setVisibility(View.GONE);
            } else {
                btnFreeTurnTable.setVisibility(View.VISIBLE);
            }

            coinCost = appSettings.turntable_task.coin.effect;
            int createRA = 0;
            if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                createRA = Integer.valueOf(tvCoinCount.getText().toString());
            }

            int hD = appSettings.user.coins;
            // The same rule as in the live observer: animate only a rise after the first load.
            // From onCreate this branch cannot run, because isFirstLoad is still true.
            if (hD > createRA && !isFirstLoad) {

                coinAnimationView.b(false);
                coinAnimationView.playAnimation();
                coinAnimationView.a(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                coinAnimationView.setVisibility(View.GONE);
                                tvCoinCount.setText("" + hD);

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {

                    }
                });

                tvAddedCoin.setText("+" + (hD - createRA));
                AnimUtils.playAddCoinAnim(this, tvAddedCoin);
            } else {
                tvCoinCount.setText("" + hD);

            }

            String text2 = getString(R.string.iap_declare).replace("c1", "" + appSettings.turntable_task.iap.minReward);
            tvIapMessage.setText(text2);


            // Unlike the live observer, the saved price defaults to the offer's originalPrice. The
            // two checks below only fill in a price that is still empty.
            String price = (String) SpUtils.get(AppHolder.ContextHolder.getContext(),
                    "SP_LOTTERY_OFFERS_PRICE", AppDataHolder.ConfigManager.getInstance().getLotteryOffer().originalPrice);
            if ((TextUtils.isEmpty(price)) && !TextUtils.isEmpty(AppDataHolder.ConfigManager.getInstance().getLotteryOffer().originalPrice)) {
                price = AppDataHolder.ConfigManager.getInstance().getLotteryOffer().originalPrice;
            }

            if ((TextUtils.isEmpty(price)) && !TextUtils.isEmpty(AppDataHolder.ConfigManager.getInstance().getLotteryOffer().price)) {
                price = AppDataHolder.ConfigManager.getInstance().getLotteryOffer().price;
            }


            btnConfirm.setText(getString(R.string.turntable_buy_now) + " " + price);
            // The only place tvBuyOffer is filled; the purchase popup copies its price label from
            // it.
            tvBuyOffer.setText(price);
            timesTv.setText("1 " + getString(R.string.time_turntable));
            offerId = appSettings.turntable_task.iap.offerId;
            iapCoins.setText("+" + appSettings.turntable_task.iap.minReward);


            // The cached path ignores the turntable state and always uses the coin prize list.
            List<Turntable> turntable = null;
            turntable = appSettings.turntable_task.coin.turntable;


            // Order the turntable entries for the nine lottery cells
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
            lotteryViewBg.setPrizes(prizes, appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.tips_coins));

            if (isFirstLoad) {
                lotteryView.startIdleAnimation();
            }

            isFirstLoad = false;
            btnGoTurntable.setClickable(true);
            btnFreeTurnTable.setClickable(true);
            btnBuyTurntable.setClickable(true);
        }

    }

    /**
     * Opens the subscription screen after a wallet payment result, when the stored flag allows it
     * (default true). It uses the same "<millis>_<count>" record as the pay-fail tip, so it opens
     * at most three times per calendar day. If the record fails to parse, nothing opens.
     */
    private void showSubPopup() {
        Boolean isShow = (Boolean) SpUtils.get(this, "SP_IS_SHOW_SUB_POP", true);
        if (isShow) {
            // Value is "<millis>_<count>"; the count starts again on a new day
            String lastTime = (String) SpUtils.get(this, "SP_SUB_POP_SHOW", "");
            if (TextUtils.isEmpty(lastTime)) {
                lastTime = System.currentTimeMillis() + "_" + "0";
            }
            String[] temLast = lastTime.split("_");
            try {
                if (!DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(Long.valueOf(temLast[0])))) {
                    SpUtils.put(this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_1");
                    openActivity(SubActivity.class);
                } else {
                    if (Integer.valueOf(temLast[1]) < 3) {
                        SpUtils.put(this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_" + (Integer.valueOf(temLast[1]) + 1));
                        openActivity(SubActivity.class);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Wrapped in runOnUiThread so it can be called from EventBus delivery or any other thread.
     */
    private void showPayFailTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showPayFailTip(LotteryActivity.this);
            }
        });
    }

    /**
     * Switches to ad mode, locks all spin buttons and starts a spin at once. The center-press
     * handler then skips the coin charge.
     */
    private void setAdState() {
        turntableMode = "ad";
        if (turntableType != null) {
            lotteryView.setStartFlags(false);
            btnFreeTurnTable.setClickable(false);
            btnBuyTurntable.setClickable(false);
            btnGoTurntable.setClickable(false);
            lotteryView.startLottery();
        }
    }


    /**
     * Like setAdState, but marks the spin as iap, so neither the coin check nor the charge
     * applies.
     */
    final void setIapState() {
        turntableMode = "iap";
        iapSelected = true;
        turntableType = "iap";
        if (turntableType != null) {
            lotteryView.setStartFlags(false);
            btnFreeTurnTable.setClickable(false);
            btnGoTurntable.setClickable(false);
            btnBuyTurntable.setClickable(false);
            lotteryView.startLottery();

        }
    }


    /**
     * Posts the latest settings (null if none have loaded) as a ChangeCoinEvent, so other
     * subscribers can update their coin display before this screen closes.
     */
    @OnClick(R2.id.iv_btn_back)
    public void back() {
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettingViewModel.getAppSettings().getValue()));
        finish();
    }

    /**
     * Besides the two result codes handled here, the PayPal app path uses no result at all; it
     * relies on needsRefresh and onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1009: PayPal web page, 1014: wallet app
        if (requestCode == 1009 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        // 0 is Activity.RESULT_CANCELED. The receipt is still processed whenever both extras are
        // present, and the subscription prompt is considered after every such result.
        if (requestCode == 1014 && resultCode == 0) {
            if (purchasePopup != null && purchasePopup.isShowing()) {
                purchasePopup.dismiss();
            }
            if ((data != null) && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    progressBarLayout.setVisibility(View.VISIBLE);
                    // The progress overlay covers the receipt upload and is hidden on success or
                    // failure. The server response is not otherwise used here.
                    RepositoryNewNew.getInstacne().googlePayCallBack(new OnCommonListener() {
                        @Override
                        public void onSuccess(String result) {
                            LotteryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBarLayout.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onFail(String errMsg) {
                            LotteryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBarLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, paymentRequest);
                }
            }
            showSubPopup();
        }
    }

    /**
     * Posts the same ChangeCoinEvent as the back button before the default back handling.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettingViewModel.getAppSettings().getValue()));
        super.onBackPressed();
        finish();
    }

    /**
     * Order matters: views are bound first, then view models, then cached settings fill the board,
     * then initView adds live observers and listeners. EventBus registration is guarded so a
     * second registration cannot throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turntable);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        initViewModels();
        bindCachedSettings();
        initView();


        try {
            // A failure while showing the native ad is logged as a custom crash report instead of
            // stopping onCreate.
            showNativeAd(AdManager.Companion.getInstance().getNativeAd());
        } catch (Exception e) {
            if (e != null && e.getMessage() != null && !TextUtils.isEmpty(e.getMessage())) {
                UMCrash.generateCustomLog(e, e.getMessage());
            }
        }
    }


    /**
     * Unregisters before super.onDestroy so no string events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * needsRefresh is one-shot, so settings are refetched only after leaving for an external
     * payment. The free-spin button is re-enabled a second after every resume, which also undoes
     * the lock from its own click handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            appSettingViewModel.refreshAppSetting();
        }

        ApiHelper.MainHandler.postDelayed(() -> btnFreeTurnTable.setClickable(true), 1000l);


    }



    /**
     * Falls back to the ad manager's current ad when given null and does nothing if there is still
     * none. unregisterView detaches the ad from any earlier views before it is bound to the
     * freshly inflated layout.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            nativeAd = AdManager.Companion.getInstance().getNativeAd();
        }

        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAdLayout.setVisibility(View.VISIBLE);

            RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.ad_unit, nativeAdLayout, false);
            adView.findViewById(R.id.title_container).setBackground(getDrawable(R.mipmap.yellow_background));


            // The inflated unit is added to the container on every call.
            nativeAdLayout.addView(adView);
            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();


            // The mode string decides which views open the ad: "b" the call-to-action only, "bt"
            // adds the title, "bti" adds the icon, and "all" adds every text and media view. Any
            // other value leaves the list empty.
            String clickMode = getAdClickMode();
            switch (clickMode) {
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
                case "all":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(sponsoredLabel);
                    clickableViews.add(nativeAdSocialContext);
                    break;
            }

            // Register the clickable views for ad interaction.
            nativeAd.registerViewForInteraction(
                    nativeAdLayout,
                    nativeAdIcon,
                    clickableViews);
        }
    }

    /**
     * Builds a new popup on each call. Its button text and price are copied from btnConfirm and
     * tvBuyOffer, so they show whatever the settings paths last wrote. The offerId parameter, not
     * the field, goes into the payment.
     */
    private void showPurchaseDialog(String offerId) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_shop_item_desc, null);
        SmoothCheckBox cb1 = (SmoothCheckBox) contentView.findViewById(R.id.cb_paypal);
        SmoothCheckBox cb2 = (SmoothCheckBox) contentView.findViewById(R.id.cb_wallet);
        TextView tv_10 = (TextView) contentView.findViewById(R.id.tv_10);
        TextView tv_1 = (TextView) contentView.findViewById(R.id.timesTv);
        TextView bt_50 = (TextView) contentView.findViewById(R.id.bt_50);
        AppCompatButton btn = (AppCompatButton) contentView.findViewById(R.id.btn_confirm);
        btn.setText(btnConfirm.getText().toString());

        // Both the config and its turntable_task are checked for null before the reward is read;
        // otherwise the reward label keeps its layout text.
        if (AppDataHolder.ConfigManager.getInstance().getAppSettings() != null && AppDataHolder.ConfigManager.getInstance().getAppSettings().turntable_task != null) {
            tv_10.setText("+" + String.valueOf(AppDataHolder.ConfigManager.getInstance().getAppSettings().turntable_task.iap.minReward));
        }

        tv_1.setText("1 " + getString(R.string.time_turntable));

        bt_50.setText(tvBuyOffer.getText().toString());

        // Width is the screen width and height is a stored content height (0 if never saved). The
        // focusable flag lets the popup take key and touch focus.
        purchasePopup = new PopupWindow(contentView, ScreenUtils.getScreenSize(this)[0],
                (int) SpUtils.get(this, "SP_CONTENT_H", 0), true);
        purchasePopup.setOutsideTouchable(true);
        purchasePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        purchasePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup can dismiss it.
        purchasePopup.setBackgroundDrawable(new BitmapDrawable());


        // This overlay asks the user to install the wallet app. It appears when the wallet option
        // is confirmed but the app is missing, and any tap on it hides it.
        FrameLayout flbg = contentView.findViewById(R.id.fl_lottery_download);
        flbg.setOnClickListener(v -> {
            flbg.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        flbg.findViewById(R.id.lo_install).setOnClickListener(v -> {
            flbg.setVisibility(View.GONE);
            payChannel = "downWallet";
            purchasePopup.dismiss();

            // Open the wallet app's store page, in the store app if one is installed
            try {
                // The wallet's store page opens in an installed store app when one of the two
                // store packages is present, pinned to that package. Otherwise it opens the web
                // store page. Launch failures are only printed.
                if (isAppInstalled("com.google.market", LotteryActivity.this.getPackageManager()) || isAppInstalled("com.android.vending", LotteryActivity.this.getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplication.walletPackage);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    if (isAppInstalled("com.google.market", LotteryActivity.this.getPackageManager()))
                        goToMarket.setPackage("com.google.market");
                    else {
                        goToMarket.setPackage("com.android.vending");
                    }

                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);

                } else {
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.walletPackage));
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(storeIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        flbg.findViewById(R.id.lo_dissmiss).setOnClickListener(v -> {
            flbg.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Taps on the popup's own background dismiss it. Child rows with their own listeners take
        // their clicks first.
        contentView.setOnClickListener(v -> {
            purchasePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Each checkbox and its row behave as a radio pair: picking one checks it with animation
        // and unchecks the other.
        cb1.setOnClickListener(v -> {
            cb1.setCheckedAnimated(true, true);
            cb2.setChecked(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentView.findViewById(R.id.rl_paypal).setOnClickListener(v -> {
            cb1.setCheckedAnimated(true, true);
            cb2.setChecked(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cb2.setOnClickListener(v -> {
            cb1.setChecked(false);
            cb2.setCheckedAnimated(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentView.findViewById(R.id.rl_wallet).setOnClickListener(v -> {
            cb1.setChecked(false);
            cb2.setCheckedAnimated(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The wallet option is preselected on every open.
        cb1.setChecked(false);
        cb2.setCheckedAnimated(true, true);


        // When showPayPal is off the PayPal row is hidden, leaving the wallet option as the
        // visible choice.
        if (MyApplication.showPayPal) {
            contentView.findViewById(R.id.rl_paypal).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.rl_paypal).setVisibility(View.GONE);
        }

        // Confirm always dismisses the popup first. PayPal builds a signed GET URL for the offer
        // and opens the web activity if the PayPal app is absent, or the URL otherwise; both set
        // needsRefresh so onResume refetches the balance.
        btn.setOnClickListener(view -> {
            purchasePopup.dismiss();
            if (cb1.isChecked()) {
                String url = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/turntable?offerId=" + offerId,
                        "get", LotteryActivity.this);
                if (!isAppInstalled("com.paypal.android.p2pmobile", LotteryActivity.this.getPackageManager())) {
                    Intent intent = new Intent(LotteryActivity.this, PayPalWebActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1009);
                    needsRefresh = true;
                    progressBarLayout.setVisibility(View.GONE);
                } else {
                    progressBarLayout.setVisibility(View.GONE);

                    needsRefresh = true;
                    AppInstallUtils.openUrl(LotteryActivity.this, url);
                }
            } else if (cb2.isChecked()) {

                // With googlePayEnabled, the request is prepared and the inherited startGooglePay
                // runs, and the receipt comes back through onPayResult. The early return avoids
                // tracking the click twice.
                if (MyApplication.googlePayEnabled) {
                    paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(LotteryActivity.this, "PAY_ENV"), offerId);
                    needsRefresh = false;
                    startGooglePay(offerId, "OFFER_TYPE_LOTTERY");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {

                    // Without it, an installed wallet app is launched by explicit component with
                    // the offerId extra and request code 1014, which onActivityResult handles. A
                    // missing app shows the install overlay instead.
                    if (isAppInstalled(MyApplication.walletPackage, getPackageManager())) {
                        paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(LotteryActivity.this, "PAY_ENV"), offerId);

                        flbg.setVisibility(View.GONE);
                        Intent intent = new Intent("android.intent.action.MAIN");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("offerId", offerId);
                        intent.putExtras(bundle);
                        intent.setComponent(new ComponentName(MyApplication.walletPackage, MyApplication.walletPackage + ".MainActivity"));
                        startActivityForResult(intent, 1014);
                        needsRefresh = false;

                    } else {
                        flbg.setVisibility(View.VISIBLE);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        // The popup is centered on screen; tvGoHead only supplies the window to attach to.
        if (!purchasePopup.isShowing()) {
            purchasePopup.showAtLocation(tvGoHead, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Source label for the next coin gain, sent with the analytics event in the settings observer
     * and cleared after one use.
     */
    String getWay = "";


    /**
     * Receives the in-app payment result started by startGooglePay. It dismisses the popup and,
     * when a receipt and a prepared request exist, uploads them behind the progress overlay.
     * Unlike the wallet path, it does not open the subscription prompt.
     */
    @Override
    protected void onPayResult(int requestCode, Intent data) {
        super.onPayResult(requestCode, data);
        if (purchasePopup != null && purchasePopup.isShowing()) {
            purchasePopup.dismiss();
        }

        if ((data != null) && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));

                progressBarLayout.setVisibility(View.VISIBLE);


                RepositoryNewNew.getInstacne().googlePayCallBack(new OnCommonListener() {
                    @Override
                    public void onSuccess(String data) {
                        LotteryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarLayout.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {
                        LotteryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }, paymentRequest);

            }
        }
    }
}
