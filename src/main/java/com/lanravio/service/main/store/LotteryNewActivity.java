/*
 * Runs a prize turntable screen where the user spends coins, watches an ad or pays to spin a
 * nine-cell grid whose center cell is the start button. The app-settings LiveData drives the coin
 * balance, the spin cost and the offer price. A nested turntable-state observer picks which prize
 * list fills the grid and which spin mode (coin, ad or iap) the center click sends to the
 * repository. Purchases go through PayPal, in-app billing or a separate wallet app, and each
 * returned receipt is posted back to the repository. A native ad card fills the bottom of the
 * screen. The subscription screen and the payment-failure notice are each capped at three showings
 * per day, with the caps kept in shared preferences.
 */
package com.lanravio.service.main.store;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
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
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.util.ThreadUtils;
import com.lanravio.service.util.CountdownAnimator;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.NativeAdManager;
import com.lanravio.service.data.RepositoryNewNew;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The screen is held together by a few shared fields. turntableType and spinMode decide what the
 * center click charges and which mode is sent to the server. prizes backs both lottery views.
 * pendingRefresh links the PayPal flow to onResume.
 */
public class LotteryNewActivity extends BaseNewActivity {

    @BindView(R.id.tv_coin_count)
    NumberAnimTextView tvCoinCount;
    @BindView(R.id.tv_add_coin_animation)
    TextView tvAddedCoin;      // shows the coins added since the last settings update
    @BindView(R.id.but_bg)
    LottieAnimationView butBg;

    @BindView(R.id.start_win)
    LottieAnimationView coinAnimationView;
    @BindView(R.id.iap_coins)
    TextView iapCoins;
    @BindView(R.id.text_continue)
    TextView tvIapMessage;      // prompt text of the IAP offer

    @BindView(R.id.tv_go)
    TextView tvGoHead;
    @BindView(R.id.tv_go_bottom)
    TextView tvGoBottom;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @BindView(R.id.ll_btn_free_turntable)
    LinearLayout btnFreeTurnTable;
    @BindView(R.id.but_buy_turntable)
    FrameLayout btnBuyTurntable;
    @BindView(R.id.img_bg)
    ImageView bgImg;        // bg of lotteryView

    @BindView(R.id.tv_buy_offer)
    TextView tvBuyOffer;        // price of iap offer


    @BindView(R.id.img_nav_gold)
    ImageView ivNavGold;
    @BindView(R.id.lottery_view)
    LotteryViewNew lotteryView;
    @BindView(R.id.lottery_view_bg)
    LotteryViewBg lotteryViewBg;

    @BindView(R.id.ad_lay)
    NativeAdLayout nativeAdLayout;

    @BindView(R.id.but_start_layout)
    View btnGoTurntable;

    @BindView(R.id.rl_loading)
    FrameLayout progressBarLayout;


    /**
     * It moves to "iap" only when the turntable state reports an active iap turntable. Otherwise
     * it is "coin", and the center click compares the balance with spinCost only while it is
     * "coin".
     */
    String turntableType = "coin";    // turntable type. "coin" - common, "iap" - purchased
    private TurnTableViewModel stateViewModel;
    /**
     * Makes sure the first turntable state always builds the prize grid. Later states rebuild it
     * only when their type differs from turntableType.
     */
    private boolean isFirstState = true;
    AppSettingViewModel appSettingViewModel;
    List<PrizeEntity> prizes = new ArrayList<>();
    /**
     * Not read anywhere in this class.
     */
    String placeholderText = "";
    boolean isBusy = false;


    private CountDownTimer freeTurnTimer; // started when the "free turntable" button is clicked
    private PopupWindow popupWindow;
    /**
     * Stays true until the first prize grid is built. While it is true, a higher balance is
     * written straight into the counter without the coin animation, and the grid canvas gets a
     * forced refresh.
     */
    private boolean initialSpin = true;

    /**
     * Created just before billing or the wallet app starts. Its existence is what lets the
     * returned receipt be attached and sent, so a result that arrives without it is ignored.
     */
    private PaymentRequest paymentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_new);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second registration on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // View models must exist before initView, because initView subscribes to the settings
        // LiveData straight away.
        initViewModels();
        initView();

        // Takes the next queued ad from the shared manager. If none is queued, populateNativeAd
        // tries once more and leaves the ad area untouched when it still gets nothing.
        NativeAd queuedAd = NativeAdManager.Companion.getInstance().getNextAd();
        populateNativeAd(queuedAd);

    }

    private void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
        }

        if (nativeAd != null) {

            // Detaches the ad from any views it was registered with before, so it can be bound to
            // this newly inflated card.
            nativeAd.unregisterView();

            nativeAdLayout.setVisibility(View.VISIBLE);
            // Create native UI using the ad metadata.
            LayoutInflater inflater = LayoutInflater.from(this);
            // The card is inflated without being attached, then added by hand, so every call
            // appends one more card to nativeAdLayout.
            View adView = inflater.inflate(R.layout.ad_native_card, nativeAdLayout, false);
            View rlAdTitle = adView.findViewById(R.id.rl_ad_title);
            Drawable drawable = getDrawable(R.drawable.bg_ad_lottery);
            rlAdTitle.setBackground(drawable);
            nativeAdLayout.addView(adView);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            // The ad-options view is placed at index 0 of a container that was just emptied, so
            // there is exactly one options view per card.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // the clickable area of the ad depends on the configured ad area
            List<View> clickableViews = new ArrayList<>();
            // The configured area widens the tap targets step by step. "b" is the call-to-action
            // only, "bt" adds the title, "bti" adds the icon, and "all" adds every text and media
            // view. Any other value leaves the list empty, so no view is registered as clickable.
            String area = getAdArea();
            switch (area) {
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
                default:
                    break;
            }


            // Register the clickable views to listen for clicks.
            nativeAd.registerViewForInteraction(
                    nativeAdLayout,
                    nativeAdIcon,
                    clickableViews);
        }

    }

    /**
     * One of "ad", "iap" or "coin", or empty before the first turntable state arrives. It is
     * passed as-is to endTurnTable.
     */
    String spinMode = "";

    /**
     * Initialize ViewModel
     */
    private void initViewModels() {
        // Both view models are scoped to this activity, so they survive configuration changes and
        // are shared by every observer registered below.
        stateViewModel = ViewModelProviders.of(this).get(TurnTableViewModel.class);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
    }

    /**
     * Set up the view
     */
    private void initView() {
        // Set the size of turntable background
        bgImg.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenWidth(this)));

        // The background is a square as wide as the screen, and the start button is a centered
        // square one third as wide. For example, a 1080 px wide screen gives a 1080×1080
        // background and a 360×360 button.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 3, ScreenUtils.getScreenWidth(this) / 3);
        layoutParams.gravity = Gravity.CENTER;
        btnGoTurntable.setLayoutParams(layoutParams);
        btnGoTurntable.setOnClickListener(new LotteryCoinClickListener(this));

        // The buttons stay disabled until the first turntable state has built the prize list. They
        // are enabled again at the end of that observer.
        btnGoTurntable.setClickable(false);
        btnFreeTurnTable.setClickable(false);


        appSettingViewModel.getAppSettings().observe(this, setting -> {
            if (setting == null)
                return;
            if (setting.isFreeAdButtonInvisiable)
                btnFreeTurnTable.setVisibility(View.GONE);
            else
                btnFreeTurnTable.setVisibility(View.VISIBLE);
            // The coin-mode cost from the server replaces the default of 10 and is what the center
            // click deducts.
            spinCost = setting.turntable_task.coin.effect;
            int previousCoins = 0;
            // An empty counter is treated as zero coins. This happens on the first settings
            // emission, before anything has been written into the counter.
            if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                previousCoins = Integer.valueOf(tvCoinCount.getText().toString());
            }
            int coinsNow = setting.user.coins;
            // For example, 120 shown and 150 from the server gives "+30" and plays the coin
            // animation. The animator listener receives 150, and the counter is not set here in
            // that case. A lower or equal balance, or the very first update, writes the number
            // straight into the counter.
            if (coinsNow > previousCoins && !initialSpin) {
                coinAnimationView.loop(false);
                coinAnimationView.playAnimation();
                coinAnimationView.addAnimatorListener(new LotteryCoinAnimListener(this, coinsNow));

                String strAcCoin = "+" + (coinsNow - previousCoins);
                tvAddedCoin.setText(strAcCoin);
                CountdownAnimator.playHideCountdownAnimation(this, tvAddedCoin);
            } else
                tvCoinCount.setText(coinsNow + "");

            // The string resource holds a "c1" placeholder, which is swapped for the IAP minimum
            // reward. For example, a reward of 500 turns "c1" into "500".
            String text = getString(R.string.continue_message).replace("c1", setting.turntable_task.iap.minReward + "");
            tvIapMessage.setText(text);
            tvBuyOffer.setText(setting.turntable_task.iap.price);
            btnConfirm.setText(getString(R.string.continu) + " " + setting.turntable_task.iap.price);
            iapOfferId = setting.turntable_task.iap.offerId;
            iapCoins.setText("+" + setting.turntable_task.iap.minReward);
            // This observer is added inside the settings observer, so it reads the latest settings
            // through the captured setting value whenever a turntable state arrives.
            stateViewModel.getTurnTableState2().observe(this, state -> {
                // only rebuild the prizes on the first state or when the turntable type changes
                if (!isFirstState && (state == null || turntableType.equals(state.type)))
                    return;
                isFirstState = false;
                List<Turntable> list;
                // Only a state whose type is "iap" and whose state is "on" switches to the
                // purchased prize list and starts an iap spin right away through setIapSpinMode.
                if (state != null && "iap".equals(state.type) && "on".equals(state.state)) {    // Purchased
                    turntableType = "iap";
                    spinMode = "iap";
                    tvGoHead.setText(Html.fromHtml(this.getResources().getString(R.string.get_more_coins)));
                    String tips = this.getString(R.string.continue_message)
                            .replace("c1", setting.turntable_task.iap.minReward + "");
                    tvGoBottom.setText(tips);
                    list = setting.turntable_task.iap.turntable;
                    setIapSpinMode();
                } else if (state != null && "coin".equals(state.type) && "on".equals(state.state)) {  // Common type
                    turntableType = "coin";
                    spinMode = "ad";
                    tvGoHead.setText(this.getResources().getString(R.string.get_free_tickets));
                    tvGoBottom.setText(setting.turntable_task.coin.effect + " " + "Coins");
                    list = setting.turntable_task.coin.turntable;
                    if (spinMode != null) {
                        btnGoTurntable.setClickable(false);
                        btnFreeTurnTable.setClickable(false);
                        btnBuyTurntable.setClickable(false);
                        lotteryView.onCenterClick();
                    }
                    setAdSpinMode();
                } else {
                    turntableType = "coin";
                    spinMode = "coin";
                    tvGoHead.setText(this.getResources().getString(R.string.get_free_tickets));
                    tvGoBottom.setText(setting.turntable_task.coin.effect + " " + this.getResources().getString(R.string.coins));
                    list = setting.turntable_task.coin.turntable;
                }

                // The server list needs at least eight entries. It is read in clockwise order
                // around a 3×3 grid: entries 0–2 fill the top row, 3 the right middle, 4–6 the
                // bottom row from right to left, and 7 the left middle. Grid slot 4 is the center
                // button with a prize of "0".
                prizes.clear();
                PrizeEntity prize;
                prize = new PrizeEntity(0, String.valueOf(list.get(0).count));
                prizes.add(prize);
                prize = new PrizeEntity(1, String.valueOf(list.get(1).count));
                prizes.add(prize);
                prize = new PrizeEntity(2, String.valueOf(list.get(2).count));
                prizes.add(prize);
                prize = new PrizeEntity(3, String.valueOf(list.get(7).count));
                prizes.add(prize);
                prize = new PrizeEntity(4, "0");    // center button
                prizes.add(prize);
                prize = new PrizeEntity(5, String.valueOf(list.get(3).count));
                prizes.add(prize);
                prize = new PrizeEntity(6, String.valueOf(list.get(6).count));
                prizes.add(prize);
                prize = new PrizeEntity(7, String.valueOf(list.get(5).count));
                prizes.add(prize);
                prize = new PrizeEntity(8, String.valueOf(list.get(4).count));
                prizes.add(prize);
                lotteryView.setPrizes(prizes);
                // The background view always gets the coin-mode cost label, even when the iap
                // prize list is shown.
                lotteryViewBg.setPrizes(prizes, setting.turntable_task.coin.effect + " " + this.getResources().getString(R.string.coins));
                // Only the first grid build forces a canvas redraw. Later rebuilds rely on
                // setPrizes alone.
                if (initialSpin)
                    lotteryView.refreshCanvas();
                initialSpin = false;

                // enable the turntable buttons again
                btnGoTurntable.setClickable(true);
                btnFreeTurnTable.setClickable(true);
                btnBuyTurntable.setClickable(true);
            });  // end of TurnTableState2.observe
            // Cleared on every settings emission. Nothing in this class sets it to true.
            isRefreshing = false;
        }); // end of AppSettingObserve


        lotteryView.setOnTransferWinningListener(new LotteryResultCallback(this));

        // Runs when the grid's center is activated. Outside ad mode, a coin turntable with too few
        // coins re-enables the buttons and stops with a dialog. The dialog is shown only while the
        // window has focus, so it is never attached to a window that is not in front.
        lotteryView.setOnCenterBtnClick(() -> {
            // check coins and spin count
            int currentCount = Integer.valueOf(tvCoinCount.getText().toString());
            if (!"ad".equals(spinMode)) {
                if (currentCount < spinCost && "coin".equals(turntableType)) {
                    btnGoTurntable.setClickable(true);
                    btnFreeTurnTable.setClickable(true);
                    btnBuyTurntable.setClickable(true);
                    // pop up the not enough coins prompt
                    if (LotteryNewActivity.this.hasWindowFocus()) {
                        DialogUtils.showMessageDialog(this, getResources().getString(R.string.coin_is_not_enough), "ok");
                    }
                    return;
                }
                // The coin balance is lowered on screen before the server call. For example, 25
                // shown with a cost of 10 displays 15 at once, and the next settings update brings
                // the server's own figure. Iap spins skip both the check and the deduction.
                if ("coin".equals(turntableType)) {
                    String tmp = tvCoinCount.getText().toString();
                    int coins = TextUtils.isEmpty(tmp) ? 0 : Integer.valueOf(tvCoinCount.getText().toString());
                    currentCount = coins - spinCost;
                    tvCoinCount.setText(currentCount + "");
                }
            }

            // Ends the spin on the server in the current mode. The chosen prize and the follow-up
            // come back through the observer.
            RepositoryNewNew.getInstacne().endTurnTable(new LotteryPrizeLoadObserver(this), spinMode);
        });

        // A view holds a single click listener, so this replaces the LotteryCoinClickListener set
        // near the top of initView.
        btnGoTurntable.setOnClickListener(new LotteryStartClickListener(this));

        ivNavGold.setOnClickListener(new LotteryAddCoinsClickListener(this));

        tvCoinCount.setOnClickListener(new LotteryAddCoinsClickListenerBack(this));
    }

    /**
     * Copied from the settings on each update and passed to the purchase popup when the buy button
     * is pressed.
     */
    private String iapOfferId;


    /**
     * Shows the subscription screen at most three times per calendar day. The count is stored as
     * "millis_count". An empty value starts as now with 0, so the first call of a day stores 1 and
     * shows the screen. A stored count of 2 becomes 3 and shows the screen, and the next call
     * stops. A value that cannot be parsed is caught and nothing is shown.
     */
    private void showSubPopupIfNeeded() {

        Boolean needShowSubsUi = SpUtils.get(this, "SP_IS_SHOW_SUB_POP", true);
        if(needShowSubsUi){
            String timeAndCount = SpUtils.get(this, "SP_SUB_POP_SHOW", "");
            if (TextUtils.isEmpty(timeAndCount)) {
                timeAndCount = System.currentTimeMillis() + "_" + "0";
            }
            String[] tableTimeCountArray = timeAndCount.split("_");
            try {
                Date lastTime = new Date(Long.valueOf(tableTimeCountArray[0])) ;
                Date currTime = new Date(System.currentTimeMillis()) ;
                // A stamp from an earlier day does not count toward today, so the counter restarts
                // at 1.
                if (org.apache.commons.lang3.time.DateUtils.isSameDay(currTime, lastTime)) {
                    if(Integer.valueOf(tableTimeCountArray[1]) >= 3){   // shown at most 3 times a day
                        return;
                    }else{
                        String timeAndCountNew = System.currentTimeMillis() + "_" + (Integer.valueOf(tableTimeCountArray[1]) + 1);
                        SpUtils.put(this, "SP_SUB_POP_SHOW", timeAndCountNew);
                    }
                } else {
                    String timeAndCountNew = System.currentTimeMillis() + "_" + 1;
                    SpUtils.put(this, "SP_SUB_POP_SHOW", timeAndCountNew);
                }
                startActivityOf(SubNewActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPayFailNotice() {
        // Runs on the UI thread because EventBus may deliver the failure event from whichever
        // thread posted it.
        this.runOnUiThread(new LotteryFeedbackPopupRunnable(this));
    }

    /**
     * Switches to ad mode and locks all three buttons before triggering the grid's center click,
     * so no second spin can start while this one runs.
     */
    private void setAdSpinMode() {
        spinMode = "ad";
        if (turntableType != null) {
            btnFreeTurnTable.setClickable(false);
            btnBuyTurntable.setClickable(false);
            btnGoTurntable.setClickable(false);
            lotteryView.onCenterClick();
        }
    }

    /**
     * turntableType is set just before the check, so the buttons are always locked and the center
     * click always fires.
     */
    final void setIapSpinMode() {
        spinMode = "iap";
        turntableType = "iap";
        if (turntableType != null) {
            btnFreeTurnTable.setClickable(false);
            btnGoTurntable.setClickable(false);
            btnBuyTurntable.setClickable(false);
            lotteryView.onCenterClick();
        }
    }

    boolean isRefreshing = false;
    private String lastAction = "";
    /**
     * Set when payment leaves for PayPal, because that flow reports nothing back to this activity.
     * onResume then reloads settings once to pick up new coins or turntable state.
     */
    private boolean pendingRefresh = false;
    /**
     * Default spin cost, used until the first settings emission replaces it with the server's
     * coin-mode cost.
     */
    private int spinCost = 10;

    /**
     * popup window
     */
    private void showPurchasePopup(String offerId) {
        // Inflated with a null parent, because the popup window becomes the parent.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_turn_purchase, null);

        SmoothCheckBox scbPaypal = view.findViewById(R.id.scb_paypal);
        SmoothCheckBox scbIAp = view.findViewById(R.id.scb_iap);
        TextView coins = view.findViewById(R.id.coins);
        TextView tvDiscription = view.findViewById(R.id.tv_discription);
        TextView tvPrice = view.findViewById(R.id.price);
        FrameLayout featureView = view.findViewById(R.id.ll_feature);
        AppCompatButton btnRecharge = view.findViewById(R.id.btn_confirm);
        String payStr = getString(R.string.continu) + " " + tvBuyOffer.getText().toString();
        btnRecharge.setText(payStr);

        // The caller buyTurntable makes sure the settings have loaded, so getValue() is not null
        // here.
        coins.setText("+" + appSettingViewModel.getAppSettings().getValue().turntable_task.iap.minReward);
        tvDiscription.setText(getString(R.string.message_turntable));
        tvPrice.setText(tvBuyOffer.getText().toString());

        // Obtain the mobile phone window width
        int screenWidth = ScreenUtils.getScreenSize(this)[0];

        // A full-width, focusable popup. Its height comes from the stored content height, which is
        // 0 if none has been saved.
        popupWindow = new PopupWindow(view,
                screenWidth, (int) SpUtils.get(this, "SP_CONTENT_H", 0), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        FrameLayout finalPopupView = featureView;
        finalPopupView.setOnClickListener(v -> finalPopupView.setVisibility(View.GONE));
        // The wallet-missing panel offers a download. It prefers an installed store app and opens
        // the store URL in a browser when none is found. Any failure to start an activity is only
        // logged.
        finalPopupView.findViewById(R.id.btn_get_wallet).setOnClickListener(v -> {
            finalPopupView.setVisibility(View.GONE);

            lastAction = "downWallet";

            popupWindow.dismiss();


            try {
                if (hasPackageInfo("com.google.market", this.getPackageManager()) || hasPackageInfo("com.android.vending", this.getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                    Intent intentBuyCoin = new Intent(Intent.ACTION_VIEW, uri);
                    if (hasPackageInfo("com.google.market", this.getPackageManager()))
                        intentBuyCoin.setPackage("com.google.market");
                    else
                        intentBuyCoin.setPackage("com.android.vending");
                    intentBuyCoin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intentBuyCoin);
                } else {
                    // If no store is installed, open the browser to download the app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplicationMy.walletPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        finalPopupView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            finalPopupView.setVisibility(View.GONE);
        });
        // Tapping anywhere on the popup's root view closes it. Child views that have their own
        // click listeners handle their taps first.
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // The two check boxes act as one radio group. The whole PayPal row and the IAP row toggle
        // them the same way as the boxes themselves.
        scbPaypal.setOnClickListener(v -> {
            scbPaypal.setChecked(true, true);
            scbIAp.setChecked(false);
        });
        view.findViewById(R.id.ly_paypall).setOnClickListener(v -> {
            scbPaypal.setChecked(true, true);
            scbIAp.setChecked(false);
        });

        scbIAp.setOnClickListener(v -> {
            scbPaypal.setChecked(false);
            scbIAp.setChecked(true, true);
        });
        view.findViewById(R.id.ll_iap).setOnClickListener(v -> {
            scbPaypal.setChecked(false);
            scbIAp.setChecked(true, true);
        });

        // IAP is the default choice. The PayPal row is shown only when PayPal is enabled app-wide.
        scbPaypal.setChecked(false);
        scbIAp.setChecked(true, true);

        if (MyApplicationMy.paypalEnabled) {
            view.findViewById(R.id.ly_paypall).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ly_paypall).setVisibility(View.GONE);
        }

        // Confirm sends the offer to whichever payment method is checked.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (scbPaypal.isChecked()) {
                popupWindow.dismiss();

                String url = "https://api.spinshop.example/v1/paypal/turntable?" +
                        "offerId=" + offerId;
                // Builds the request URL for the chosen offer. If the PayPal app is installed the
                // link is opened through it. Otherwise an in-app web page opens with request code
                // 1009, whose failure result is handled in onActivityResult.
                String paypalUrlNew = NetUrlNew.generateUrlNew(url, "get", this);
                // 1. Whether PayPal is installed
                if (hasPackageInfo("com.paypal.android.p2pmobile", this.getPackageManager())) {
                    //  jump paypal app
                    progressBarLayout.setVisibility(View.GONE);
                    pendingRefresh = true;
                    LinkOpener.openUrl(this, paypalUrlNew);
                } else {
                    Intent intent = new Intent(this, PayPalWebNewActivity.class);
                    intent.putExtra("url", paypalUrlNew);
                    this.startActivityForResult(intent, 1009);
                    pendingRefresh = true;
                    progressBarLayout.setVisibility(View.GONE);
                }
            } else if (scbIAp.isChecked()) {
                // Direct billing and the wallet app both create paymentRequest first, because the
                // returned receipt is attached to it. Neither sets pendingRefresh, since each
                // posts its own server callback.
                if (MyApplicationMy.useDirectBilling)
                {
                    popupWindow.dismiss();
                    paymentRequest = new PaymentRequest(AppConfig.getValue(this, "PAY_ENV"), offerId);
                    // Billing results arrive through onPurchaseResult and trigger their own server
                    // callback, so no refresh on resume is queued.
                    pendingRefresh = false;
                    startBilling(offerId, "OFFER_TYPE_LOTTERY");

                } else {
                    if (hasPackageInfo(MyApplicationMy.walletPackageName, this.getPackageManager())) {
                        popupWindow.dismiss();
                        paymentRequest = new PaymentRequest(AppConfig.getValue(this, "PAY_ENV"), offerId);

                        finalPopupView.setVisibility(View.GONE);
                        // Starts the wallet app's main activity directly with the offer id as an
                        // extra. Its result comes back under request code 1014.
                        Intent pc = new Intent(Intent.ACTION_MAIN);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("offerId", offerId);
                        pc.putExtras(bundle);
                        ComponentName componentName = new ComponentName(MyApplicationMy.walletPackageName, MyApplicationMy.walletPackageName + ".MainActivity");
                        pc.setComponent(componentName);
                        startActivityForResult(pc,  1014);
                        pendingRefresh = false;
                    } else {
                        // No wallet app is installed, so the in-popup panel offering to download
                        // it is shown instead.
                        finalPopupView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The popup is shown centered, with tvGoHead used only as the anchor that provides the
        // window token.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(tvGoHead, Gravity.CENTER, 0, 0);
        }
    }

    // handles the purchase data returned by in-app billing
    @Override
    protected void onPurchaseResult(int resultCode, Intent data) {
        super.onPurchaseResult(resultCode, data);
        // The popup is closed whatever the outcome, then the receipt is forwarded only if both the
        // purchase JSON and its signature are present and a request was prepared.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                progressBarLayout.setVisibility(View.VISIBLE);
                RepositoryNewNew.getInstacne().googlePayCallBack(new IapPurchaseObserver(this), paymentRequest);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Passes the current settings on to other subscribers so they can update their coin
        // display before this screen closes.
        ChangeCoinEvent changeCoinEvent = new ChangeCoinEvent("coinChanged",
                appSettingViewModel.getAppSettings().getValue());
        EventBus.getDefault().post(changeCoinEvent);
        this.finish();
    }

    @OnClick(R.id.ll_btn_free_turntable)
    public void btnFreeTurnTable() {
        // Logs an analytics event, then starts a 4-second timer that ticks every second. The
        // button is locked so repeated taps cannot start more timers.
        MobclickAgent.onEvent(this, "AdFreeTurnTable");

        spinMode = "ad";

        freeTurnTimer = new LotteryTimeoutTimer(this, 4000, 1000);
        freeTurnTimer.start();
        btnFreeTurnTable.setClickable(false);
    }

    @OnClick(R.id.but_buy_turntable)
    public void buyTurntable() {
        // Waits for settings, because the popup reads the IAP reward from them and would fail
        // without them.
        if (appSettingViewModel.getAppSettings().getValue() == null) {
            return;
        }
        showPurchasePopup(iapOfferId);
    }

    /**
     * Receives plain string events, including the "PayPalBuyFail" this activity posts itself. It
     * shows the payment-failure notice at most three times per day, using the same "millis_count"
     * scheme as the subscription popup.
     */
    @Subscribe
    public void events(String event) {

        if ("StripeBuyFail".equals(event) || "PayPalBuyFail".equals(event)) {
            String timeAndCount = SpUtils.get(this, "SP_PAY_FAIL", "");
            if (TextUtils.isEmpty(timeAndCount)) {
                timeAndCount = System.currentTimeMillis() + "_" + "0";
            }
            String[] tableTimeCountArray = timeAndCount.split("_");
            try {
                Date date1 = new Date(System.currentTimeMillis());
                Date date2 = new Date(Long.valueOf(tableTimeCountArray[0]));
                if (org.apache.commons.lang3.time.DateUtils.isSameDay(date1, date2)) {
                    if (Integer.valueOf(tableTimeCountArray[1]) >= 3)
                        return;
                    String timeAndCountNew = System.currentTimeMillis() + "_" + (Integer.valueOf(tableTimeCountArray[1]) + 1);
                    SpUtils.put(this, "SP_PAY_FAIL", timeAndCountNew);
                } else {
                    String timeAndCountNew = System.currentTimeMillis() + "_" + 1;
                    SpUtils.put(this, "SP_PAY_FAIL", timeAndCountNew);
                }
                // If the stored value cannot be parsed, the catch block still shows the notice, so
                // a broken value never hides a failure.
                showPayFailNotice();
            } catch (Exception e) {
                e.printStackTrace();
                showPayFailNotice();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1011 from the PayPal web page is turned into a failure event, so it goes through
        // the same daily cap as failures from other sources.
        if (requestCode == 1009 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }

        // result of the wallet app purchase
        if (requestCode == 1014 && resultCode == 0) {
            // close the turntable purchase pop-up window
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    progressBarLayout.setVisibility(View.VISIBLE);
                    RepositoryNewNew.getInstacne().googlePayCallBack(new LotteryActivityRefreshObserver(this), paymentRequest);
                }
            }

            showSubPopupIfNeeded();
        }

    }

    // When you press back, the coins will be changed
    @Override
    public void onBackPressed() {
        // eventbus post to change the number of gold coins
        ChangeCoinEvent changeCoinEvent = new ChangeCoinEvent("coinChanged",
                appSettingViewModel.getAppSettings().getValue());
        // Posted before the activity finishes, so subscribers get the latest settings while this
        // screen is still alive.
        EventBus.getDefault().post(changeCoinEvent);

        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that no EventBus event reaches the activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before the refresh, so only one reload happens per PayPal
        // round-trip.
        if (pendingRefresh) {
            pendingRefresh = false;
            appSettingViewModel.refreshAppSetting();
        }

        // Posted with a one-second delay on every resume, including the first one after onCreate.
        ThreadUtils.instance.postDelayed(new LotteryStartRunnable(this), 1000L);

    }

}
