/*
 * Shows the signed-in TikTok profile summary and a scrolling catalogue of follower, heart and
 * weekly subscription offers built from AppSettings, and starts purchases from that catalogue.
 * Settings arrive from the activity-scoped AppSettingViewModel, where only the first non-null
 * value is used, or as EventBus posts. initViews builds the tabs, and refreshOffers flattens every
 * offer into one OrderAdapter list with header and footer rows. Tapping an offer opens a popup:
 * coin offers place an order through PostViewModel, while iap offers store a PaymentRequest and
 * call launchPurchase. When a result carrying originalJson and signature extras reaches
 * onPurchaseResult or onActivityResult, that stored request is completed and sent through
 * requestGooglePay.
 */
package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.LocaleUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.ui.BaseFragment;
import com.lanravio.service.config.ConfigManager;
import com.lanravio.service.data.OrderItem;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.SubscribeOffer;
import com.lanravio.service.data.bean.reponse.ViewLikeOffer;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.adapter.MediaAdapter;
import com.lanravio.service.main.adapter.OrderAdapter;
import com.lanravio.service.main.post.viewmodel.PostViewModel;
import com.lanravio.service.notify.NotifyInfo;
import com.lanravio.service.notify.NotifyManager;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.NumberFormatUtils;
import com.lanravio.service.utils.analytics.AnalyticsEvent;
import com.lanravio.service.utils.analytics.AnalyticsHolder;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.CommonTabLayout;
import com.lanravio.service.widget.flycotab.entity.TabEntity;
import com.lanravio.service.widget.guide.GuideDialog;
import com.google.android.material.bottomsheet.h;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State shared across the purchase flow lives in fields. paymentRequest, selectedOfferId and the
 * three offer popups are set when a popup is shown or confirmed, and they are read again when the
 * purchase result comes back. Callers must therefore not replace paymentRequest between
 * launchPurchase and the result.
 */
public class PostFragmentV3 extends BaseFragment {
    /**
     * Preference key checked and set by scheduleNotification, so the 24-hour reminder is scheduled
     * at most once while the flag stays stored.
     */
    private static final String SP_IS_START_ALARM = "SP_IS_START_ALARM";
    /**
     * Replaced with a new adapter on every refreshOffers call and null until the first one runs,
     * which is why UpdatePrice checks it before use.
     */
    private OrderAdapter buyViewAdapter;
    @BindView(2131362645)
    CommonTabLayout tabLayout;
    @BindView(2131362473)
    RecyclerView mBuyViewRecyclerView;
    /**
     * The Settings pending.
     */
    private boolean settingsPending = true;
    /**
     * Rebuilt in initViews from tabNames; the two lists stay in step because both are cleared
     * together and filled in the same loop.
     */
    private ArrayList<TabEntity> tabItems = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Icons are taken by tab position, not by tab kind. With three entries each, no more than
     * three tabs can be built. If there are no follower offers, the "Hearts" tab gets the icons at
     * index 0.
     */
    private int[] selectedTabIcons = new int[]{2131689559, 2131689561, 2131689608};
    private int[] unselectedTabIcons = new int[]{2131689560, 2131689562, 2131689610};
    @BindView(2131362067)
    EditText etUserName;
    @BindView(R.id.help)
    FrameLayout help;
    @BindView(2131362333)
    ConstraintLayout llLoginInfo;
    @BindView(2131361983)
    ConstraintLayout clTitle;
    @BindView(2131362334)
    LinearLayout llLoginTip;
    @BindView(2131362349)
    LinearLayout llUserIcon;
    @BindView(2131362323)
    LinearLayout llCoinWrapper;
    @BindView(2131362814)
    ImageView userIcon;
    @BindView(2131362812)
    TextView userName;
    @BindView(2131362761)
    TextView tvNickName;
    @BindView(2131362743)
    TextView tvFollower;
    @BindView(2131362754)
    TextView tvLike;
    @BindView(2131362793)
    TextView tvVideos;
    @BindView(2131362730)
    NumberAnimTextView coinNum;
    @BindView(2131362413)
    ImageView ivNavGold;
    private OkHttpClient httpClient = new OkHttpClient();
    private PopupWindow followersPopup, likesPopup, subscribePopup;
    /**
     * Once true, needGuide returns early and never shows the free-package guide again for this
     * fragment instance.
     */
    public boolean guideDismissed = false;

    /**
     * Holds the offer id of the last iap purchase started from a popup; it is assigned inside the
     * launchPurchase argument list.
     */
    String selectedOfferId = "";
    String lastOfferType = "";
    /**
     * onResume compares this with "downWallet" to decide whether to request the wallet ad
     * callback.
     */
    private String pendingAction = "";
    /**
     * Attached to every BuyViewRequest and copied into paymentRequest before it is sent; it stays
     * empty unless something else sets it.
     */
    private String userEmail = "";
    //各分组在列表中的位置
    int
            selectedIndex = 0, likesStartIndex = 0, likesEndIndex = 0;

    /**
     * 新人指引
     */
    private boolean isNewUser;
    /**
     * Built in a popup's confirm handler for iap offers. It is filled with purchase data,
     * signature and email only when a purchase result arrives, then handed to the repository.
     */
    private PaymentRequest paymentRequest;
    /**
     * 整个支付流程的状态
     */
    int paymentState = 0;

    /**
     * EventBus delivers every posted String to each String subscriber in this class, so every one
     * of them filters on the value. Without a threadMode, this runs on the thread that posted the
     * event.
     */
    @Subscribe
    public void UpdatePrice(String event) {
        // For each follower and heart offer in ConfigManager that has a non-empty originalPrice,
        // every list row with the same offerId gets that price. This makes the pass cost offers
        // times rows.
        if ("UpdateViewPrice".equals(event)) {
            if (buyViewAdapter != null) {
                List<OrderItem> orderItems = buyViewAdapter.getData();
                for (int i = 0; i < ConfigManager.getInstance().getViewOffers().size(); i++) {
                    ViewOffer item = ConfigManager.getInstance().getViewOffers().get(i);
                    if (!TextUtils.isEmpty(item.originalPrice)) {
                        for (int j = 0; j < orderItems.size(); j++) {
                            if (orderItems.get(j).offerId.equals(item.offer_id)) {
                                buyViewAdapter.setOriginalPrice(j, item.originalPrice);
                            }
                        }
                    }
                }

                for (int i = 0; i < ConfigManager.getInstance().getViewLikeOffers().size(); i++) {
                    ViewLikeOffer item = ConfigManager.getInstance().getViewLikeOffers().get(i);
                    if (!TextUtils.isEmpty(item.originalPrice)) {
                        for (int j = 0; j < orderItems.size(); j++) {
                            if (orderItems.get(j).offerId.equals(item.offer_id)) {
                                buyViewAdapter.setOriginalPrice(j, item.originalPrice);
                            }
                        }
                    }
                }
            }
        }

        // Does the same for subscription offers; "UpdateViewPrice" never touches subscription rows
        // and this branch never touches follower or heart rows.
        if ("UpdateSubPrice".equals(event)) {
            if (buyViewAdapter != null) {
                List<OrderItem> orderItems = buyViewAdapter.getData();
                for (int i = 0; i < ConfigManager.getInstance().getSubscribeOffers().size(); i++) {
                    SubscribeOffer item = ConfigManager.getInstance().getSubscribeOffers().get(i);
                    if (!TextUtils.isEmpty(item.originalPrice)) {
                        for (int j = 0; j < orderItems.size(); j++) {
                            if (orderItems.get(j).offerId.equals(item.offer_id)) {
                                buyViewAdapter.setOriginalPrice(j, item.originalPrice);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Animates the coin counter over 1500 ms from the value currently shown to the user's new
     * balance, then rebuilds the offer list from the same settings.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if ("coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500);
            int start, end;
            if (!TextUtils.isEmpty(coinNum.getText().toString())) {
                // Commas from number formatting are stripped before parsing, so "1,250" animates
                // from 1250. Any other non-digit text would make Integer.valueOf throw.
                start = Integer.valueOf(coinNum.getText().toString().replaceAll(",", ""));
            } else {
                start = 0;
            }
            if (event.getAppSettings() != null) {
                end = event.getAppSettings().user.coins;
            } else {
                // Settings missing from the event mean the counter animates down to 0, and
                // refreshOffers then returns without rebuilding.
                end = 0;
            }
            coinNum.animateNumber(start, end);
            refreshOffers(event.getAppSettings());
        }
    }

    /**
     * Delivered on the main thread; a "tiktokLoginSuccess" post hands the follow-up work to
     * TikTokLoginSuccessTask on the ApiHelper executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("tiktokLoginSuccess".equals(event)) {
            ApiHelper.INSTANCE.execute(new TikTokLoginSuccessTask(this));
        }
    }

    @Subscribe
    public void getUserVideoLikes(String event) {
        if ("GetVideoLikes".equals(event)) {
            // Requests the user's video likes only when the app object reports a login and the
            // session already holds user info; otherwise the event is dropped silently.
            if (tikTokApp != null && tikTokApp.isLogin() && tikTokSession != null && tikTokSession.getUserInfo() != null) {
                ApiHelper.INSTANCE.execute(new VideoLikesTask(this));
            }
        }
    }

    /**
     * Opens the help menu as a focusable popup anchored below the help button. A tap on the
     * content background, or outside the popup, closes it.
     */
    @OnClick(R.id.help)
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.help, null);
        PopupWindow helpPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(v -> helpPopup.dismiss());
        // Both item handlers receive the popup so they can dismiss it after acting.
        contentView.findViewById(R.id.main_pay).setOnClickListener(new HelpPayClickListener(this, helpPopup));
        contentView.findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this, helpPopup));

        helpPopup.setOutsideTouchable(true);
        helpPopup.showAsDropDown(help);
    }

    /**
     * Activity-scoped view model assigned in initViews; coin purchases call placeOrder on it, so
     * they depend on initViews having run.
     */
    PostViewModel orderViewModel;
    /**
     * Created in onCreateView and read by nearly every profile and purchase path for the unique
     * id, user id, avatar and stats.
     */
    TikTokSessionNew tikTokSession;
    private String[] tabTitles;
    /**
     * Server-provided tags; buyViewOffer uses the first one as the order tag, so this must be set
     * by initViews before any follower offer is bought.
     */
    private List<String> tags;
    AppSettingViewModel appSettingViewModel;

    /**
     * Runs both as the settings observer's first delivery and as an EventBus subscriber for posted
     * AppSettings, so a later post rebuilds the tabs and list again. A null value returns before
     * "homeInitFinish" is posted.
     */
    @Subscribe
    public void initViews(AppSettings appSettings) {
        if (appSettings == null) {
            return;
        }
        isNewUser = appSettings.user.is_new;
        // Scoped to the activity, so the same PostViewModel instance is shared with other
        // fragments of that activity.
        orderViewModel = ViewModelProviders
                .of(getActivity())
                .get(PostViewModel.class);
        if (appSettings != null) {
            tags = appSettings.tags;
            tabItems.clear();
            tabNames.clear();
            // Tabs are added only for non-empty offer lists, always in the order Followers,
            // Hearts, Weekly Service. With no follower offers, the tabs are Hearts and Weekly
            // Service.
            if (appSettings.view_offers != null) {
                if (appSettings.view_offers.size() > 0) {
                    tabNames.add("Followers");
                }
            }

            // 点赞
            if (appSettings.view_like_offers != null)
                if (appSettings.view_like_offers.size() > 0) {
                    tabNames.add("Hearts");
                }

            //包
            if (appSettings.subscribe_offers != null)
                if (appSettings.subscribe_offers.size() > 0) {
                    tabNames.add("Weekly Service");
                }

            for (int i = 0; i < tabNames.size(); i++) {
                tabItems.add(new TabItemEntity(tabNames.get(i), unselectedTabIcons[i], selectedTabIcons[i]));
            }
            tabLayout.setTabData(tabItems);
            // Builds the list only after the tabs exist; the tab-select listener installed there
            // is tied to these tabs.
            refreshOffers(appSettings);
            // Sets the starting coin text without animation; coinChanged later parses this text as
            // the start of its animation.
            coinNum.setText(String.valueOf(appSettings.user.coins));
        }
        // This String post also reaches every String subscriber here, and each one ignores it
        // except for needGuide's settings lookup.
        EventBus.getDefault().post("homeInitFinish");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(String event) {
        if ("UserLoginSuccess".equals(event)) {
            // Refreshes the profile header through the ApiHelper executor when "UserLoginSuccess"
            // is posted.
            ApiHelper.INSTANCE.execute(() -> refreshUserInfo());
        }
    }

    /**
     * Runs for any String event. It shows the free-package guide only when all of these hold: the
     * server guide flag is false, guideDismissed is false, MainActivity.currentTab is 1, the user
     * is new, and the event is "guideFree".
     */
    @Subscribe
    public void needGuide(String event) {
        // Reads the latest value from the activity's settings LiveData instead of a field, so it
        // sees settings delivered after initViews ran.
        final AppSettings appSettings = appSettingViewModel.getAppSettings().getValue();
        if (appSettings == null) {
            return;
        }
        if (!appSettings.guide) {
            if (guideDismissed) {
                return;
            }

            if (MainActivity.currentTab == 1 && isNewUser && "guideFree".equals(event)) {
                // Scrolls the offer list to its first row before the guide overlay is shown.
                mBuyViewRecyclerView.scrollToPosition(0);
                GuideDialog dialog = GuideDialog.with(getActivity());
                dialog.setLayoutRes(R.drawable.guide_free);
                dialog.setGuideListener(new GuideFreeListener(this));
                dialog.show();
                // Records in preferences and in MyApplication that the guide was shown; this
                // method itself does not read either flag back.
                SpUtils.put(getContext(), "hasGuideFree", true);
                MyApplication.guideShown = true;
            }
        }
    }

    /**
     * For "newerTask", runs the scale animation on come_back_layout inside the list's first
     * attached child view. It needs at least one laid-out row containing that view, or
     * findViewById is called on null.
     */
    @Subscribe
    public void newerEvent(ChangePageEvent event) {
        if ("newerTask".equals(event.getEvent())) {
            Animation scale = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            View view = mBuyViewRecyclerView.getChildAt(0).findViewById(R.id.come_back_layout);
            // The fling listener and animation listener both receive the same target view, so they
            // act on the row that was animating.
            mBuyViewRecyclerView.setOnFlingListener(new NewerTaskFlingListener(this, view));
            view.startAnimation(scale);
            scale.setAnimationListener(new NewerTaskAnimationListener(this, view));
        }
    }

    private int currentPosition = 0;
    int retryCount = 0;
    Dialog coinDialog = null, freePackageDialog = null;
    private Dialog pendingDialog = null;
    private PopupWindow pendingPopup = null;
    PopupWindow noticePopup;
    h bottomSheet = null;
    LinearLayoutManager layoutManager = null;
    List<FeedTask.Media> mediaList;
    MediaAdapter mediaAdapter;

    /**
     * Rebuilds the whole catalogue from settings. Follower, heart and subscription offers go into
     * separate lists, which are joined with header and footer rows into a new adapter; the list,
     * tabs and scroll handling are then rewired to that adapter.
     */
    private void refreshOffers(AppSettings appSettings) {
        if (appSettings == null) {
            return;
        }
        List<OrderItem> fullItems = new ArrayList<>();

        List<OrderItem> viewItems = new ArrayList<>();
        List<OrderItem> likeItems = new ArrayList<>();
        List<OrderItem> subItems = new ArrayList<>();


        if (fullItems.size() > 0) {
            fullItems.clear();
        }

        //未引导的新人或本地通知后 添加free package
        if (appSettings != null && appSettings.user != null && appSettings.user.is_new && !appSettings.guide
                || (boolean) SpUtils.get(getContext(), "SP_LOCAL_NOTIFY_STATE", false)) {
            // The free row is a coin row with an empty offer id and the new-user reward;
            // buyViewOffer treats a coin offer with an empty id as the free package.
            viewItems.add(
                    new OrderItem("", 1, 0, "coin", appSettings.new_user_task.reward
                            , true));
            // Clearing the flag here means a notification-triggered free row appears in one
            // rebuild only, unless the flag is set again.
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);

            // Only the JSONObject.put calls can throw JSONException; tracking is skipped if one
            // fails, and the list is still built.
            try {
                JSONObject params = new JSONObject();
                params.put("task_name", "free_package_show");
                params.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                params.put("deviceId", AppInfoUtils.getDeviceId(getContext()));
                params.put("page_url", "followers");
                params.put("page_url_parameter", "title=followers");
                AnalyticsHolder.AnalyticsInstance.getInstance().track(AnalyticsEvent.FREE_PACKAGE_SHOW, params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only "coin" and "iap" offers become rows; any other type is skipped. A null type throws,
        // because equals is called on it. Coin rows carry the coin price and iap rows carry the
        // store price string.
        for (int i = 0; appSettings.view_offers != null && i < appSettings.view_offers.size(); i++) {
            if (appSettings.view_offers.get(i).type.equals("coin")) {
                ViewOffer offer = appSettings.view_offers.get(i);
                viewItems.add(
                        new OrderItem(offer.offer_id, 1, offer.follow, 0, offer.type, offer.coins,
                                offer.discount));
            } else if (appSettings.view_offers.get(i).type.equals("iap")) {
                ViewOffer offer = appSettings.view_offers.get(i);
                viewItems.add(
                        new OrderItem(offer.offer_id, 1, offer.follow, 0, offer.type, offer.iap,
                                offer.discount));
            }
        }

        // Builds heart rows the same way as follower rows. The fourth constructor argument is 1
        // here and 0 for followers, which keeps the two kinds apart.
        for (int i = 0; appSettings.view_like_offers != null && i < appSettings.view_like_offers.size(); i++) {
            if (appSettings.view_like_offers.get(i).type.equals("coin")) {
                ViewLikeOffer offer = appSettings.view_like_offers.get(i);
                likeItems.add(
                        new OrderItem(offer.offer_id, 1, offer.like, 1, offer.type, offer.coins,
                                offer.discount));
            } else if (appSettings.view_like_offers.get(i).type.equals("iap")) {
                ViewLikeOffer offer = appSettings.view_like_offers.get(i);
                likeItems.add(
                        new OrderItem(offer.offer_id, 1, offer.like, 1, offer.type, offer.iap,
                                offer.discount));
            }
        }

        // Every subscription offer becomes a row whatever its type, with its follower count, coin
        // count and iap price.
        for (int i = 0; appSettings.subscribe_offers != null && i < appSettings.subscribe_offers.size(); i++) {
            SubscribeOffer offer = appSettings.subscribe_offers.get(i);
            subItems.add(new OrderItem(offer.offer_id, 1, 2, offer.followCount, offer.coinCount, offer.iap,
                    offer.discount));
        }

        // Recomputed on each rebuild so the section positions match the new adapter.
        selectedIndex = 0;
        likesStartIndex = viewItems.size() + 2;
        likesEndIndex = viewItems.size() + 2 + likeItems.size() + 2;

        // Each non-empty section becomes a header row OrderItem(0, section index), its offers,
        // then a footer row OrderItem(2); empty sections add nothing.
        if (viewItems.size() > 0) {
            fullItems.add(new OrderItem(0, 0));
            fullItems.addAll(viewItems);
            fullItems.add(new OrderItem(2));
        }
        if (likeItems.size() > 0) {
            fullItems.add(new OrderItem(0, 1));
            fullItems.addAll(likeItems);
            fullItems.add(new OrderItem(2));
        }
        if (subItems.size() > 0) {
            fullItems.add(new OrderItem(0, 2));
            fullItems.addAll(subItems);
            fullItems.add(new OrderItem(2));
        }
        // The adapter is recreated rather than updated, so UpdatePrice and every listener must
        // read buyViewAdapter after the latest rebuild.
        buyViewAdapter = new OrderAdapter(getActivity(), fullItems);
        buyViewAdapter.setOnOfferClickListener(new OfferClickListener(this, appSettings));
        layoutManager = new LinearLayoutManager(getActivity());
        // The smooth scroller is handed to the tab listener, which holds it for tab selections.
        OfferSmoothScroller slider = new OfferSmoothScroller(this, getActivity());

        mBuyViewRecyclerView.setLayoutManager(layoutManager);
        mBuyViewRecyclerView.setHasFixedSize(true);
        mBuyViewRecyclerView.setAdapter(buyViewAdapter);
        mBuyViewRecyclerView.addOnScrollListener(new OfferScrollListener(this));
        // setOnTabSelectListener replaces any earlier listener, so only the one tied to the new
        // adapter stays active.
        tabLayout.setOnTabSelectListener(new OfferTabSelectListener(this, slider));

        if (MainActivity.currentTab == 0) {
            needGuide("guideFree");
        }
    }

    String offerTag;

    /**
     * Sends the stored paymentRequest to the repository with GooglePayCallback. Callers fill in
     * data, signature and email and reset paymentState before calling.
     */
    final void requestGooglePay() {
        RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayCallback(this), paymentRequest);
    }

    /**
     * Shows a full-screen, transparent, non-cancelable email prompt; only the close-button handler
     * can dismiss it. Returns at once when isUnavailable() is true.
     */
    final void showEmailDialog() {
        if (isUnavailable()) {
            return;
        }
        Dialog emailDialog = new Dialog(getContext());
        Window dialogWindow = emailDialog.getWindow();
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.email_dialog, null);
        EditText mail = dialogView.findViewById(R.id.et_email);
        String emailStr = SpUtils.get(getContext(), "SP_USER_EMAIL", "");
        // Pre-fills the stored email only when ConfigManager allows it and the stored value is
        // non-empty, and places the cursor at the end.
        if (ConfigManager.getInstance().shouldPrefillEmail() && !TextUtils.isEmpty(emailStr)) {
            mail.setText(emailStr);
            mail.setSelection(mail.getText().length(), mail.getText().length());
        }
        // The handler gets the field, the stored email and the dialog, so it can compare the
        // entered value with the stored one and close the dialog.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new EmailConfirmClickListener(this, mail, emailStr, emailDialog));
        emailDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emailDialog.setCancelable(false);
        emailDialog.show();
    }

    /**
     * Closes all four purchase popups first, so they close even when the result carries no
     * purchase data.
     */
    @Override
    protected void onPurchaseResult(int requestCode, Intent data) {
        super.onPurchaseResult(requestCode, data);
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        if (followersPopup != null && followersPopup.isShowing()) {
            followersPopup.dismiss();
        }
        if (likesPopup != null && likesPopup.isShowing()) {
            likesPopup.dismiss();
        }
        if (subscribePopup != null && subscribePopup.isShowing()) {
            subscribePopup.dismiss();
        }
        // Only a result with both originalJson and signature extras, and a pending paymentRequest,
        // is forwarded. Any other result ends the flow after the popups are closed.
        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                paymentRequest.setEmail(userEmail);
                paymentState = 0;
                requestGooglePay();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1018 has two outcomes: result 1011 posts "PayPalBuyFail" and result 1017
        // reloads app settings. Other result codes for it do nothing.
        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1018 && resultCode == 1017) {
            appSettingViewModel.refreshAppSetting();
        }
        // Request 1013 with result code 0 repeats the same popup dismissal and payment completion
        // as onPurchaseResult.
        if (requestCode == 1013 && resultCode == 0) {
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            if (followersPopup != null && followersPopup.isShowing()) {
                followersPopup.dismiss();
            }
            if (likesPopup != null && likesPopup.isShowing()) {
                likesPopup.dismiss();
            }
            if (subscribePopup != null && subscribePopup.isShowing()) {
                subscribePopup.dismiss();
            }
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    paymentRequest.setEmail(userEmail);
                    paymentState = 0;
                    requestGooglePay();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView's ButterKnife binding, so etUserName is already bound.
        etUserName.setOnEditorActionListener(new UserNameEditorActionListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            // For "PayPalRedirect", opens the event content as a URL through AppInstallUtils;
            // delivered on the main thread because it starts UI.
            AppInstallUtils.openUrl(getContext(), event.getContent());
        }
    }

    @Subscribe
    public void showNoThisUserTip(String event) {
        if ("no_this_user".equals(event)) {
            // For "no_this_user", hands the tip display to NoThisUserTipTask on the ApiHelper
            // executor.
            ApiHelper.INSTANCE.execute(new NoThisUserTipTask(this));
        }
    }

    /**
     * Uses the same full-screen transparent setup as showEmailDialog but has no isUnavailable
     * check. It is non-cancelable, so only the close handler dismisses it.
     */
    final void showConfirmDialog() {
        Dialog confirmDialog = new Dialog(getContext());
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog, null);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new ConfirmDialogClickListener(this, confirmDialog));
        confirmDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a logged-in start, signs in again with the stored unique id. The session must hold
        // user info here, or getUser is called on null.
        if (tikTokApp.isLogin()) {
            tikTokApp.loginNew(getActivity()
                    .getApplicationContext()
                    , tikTokSession.getUserInfo().getUser().getUniqueId()
                    , new TikTokLoginCallback(this)
                    , false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard matters because onStart runs on every return to the foreground, and EventBus
        // throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so events keep arriving between onStop and onDestroy
        // while the fragment is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending "downWallet" action requests the custom ad callback with code "120" on each
        // resume while the action stays set.
        if (!TextUtils.isEmpty(pendingAction) && "downWallet".equals(pendingAction)) {
            RepositoryNewNew.getInstacne().customAdCallback(new WalletAdCallback(this), "120");
        }
        // Runs on every resume so the header reflects a login or logout that happened in another
        // screen.
        refreshUserInfo();
    }

    /**
     * 切换账号
     */
    @OnClick({R.id.ll_login_tip, R.id.user_icon})
    public void toLogin() {
        // Opens the login screen when nobody is logged in; otherwise the same tap logs out and
        // records a LOGOUT analytics event.
        if (!tikTokApp.isLogin()) {
            new Intent(getActivity(), LaunchLoginActivity.class);
            if (Build.VERSION.SDK_INT >= 21) {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            }
        } else {
            logout();
            MobclickAgent.onEvent(getContext(), "LOGOUT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_v3, container, false);
        // Binding must come first, since the observer and click listener below touch bound views.
        ButterKnife.bind(this, view);
        tikTokSession = new TikTokSessionNew(this.getContext());
        tabTitles = getResources().getStringArray(R.array.dynamic_tabs_default);
        appSettingViewModel = ViewModelProviders
                .of(getActivity())
                .get(AppSettingViewModel.class);
        // The observer uses the fragment as lifecycle owner, so it receives the current value once
        // the fragment is started. Thanks to settingsPending, only the first non-null value
        // reaches initViews.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> {
            if (appSettings != null) {
                if (settingsPending) {
                    settingsPending = false;
                    initViews(appSettings);
                }
            }
        });

        llCoinWrapper.setOnClickListener(new CoinWrapperClickListener(this));
        return view;
    }

    /**
     * Fills the profile header from the session when logged in and switches to the login tip when
     * not. It returns early when the user info is incomplete or the fragment is detached, which
     * leaves the previous header in place.
     */
    final void refreshUserInfo() {
        if (tikTokApp.isLogin()) {
            TikTokUserInfoNew.UserInfo userInfo = tikTokSession.getUserInfo();
            if (userInfo == null || userInfo.getStats() == null || userInfo.getUser() == null) {
                return;
            }

            if (getActivity() == null || !isAdded()) {
                return;
            }


            llLoginTip.setVisibility(View.GONE);
            llLoginInfo.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);

            String userName = userInfo.getUser().getUniqueId();
            // Adds a leading @ only when it is missing, so "name" becomes "@name" and "@name"
            // stays unchanged.
            if (!userName.startsWith("@")) {
                userName = "@" + userName;
            }
            tvNickName.setText(userName);
            tvFollower.setText(NumberFormatUtils.INSTANCE.format(userInfo.getStats().getFollowerCount()));
            tvLike.setText(NumberFormatUtils.INSTANCE.format(userInfo.getStats().getHeartCount()));
            tvVideos.setText(NumberFormatUtils.INSTANCE.format(userInfo.getStats().getVideoCount()));
            // Glide is tied to this fragment, so the avatar load follows the fragment's lifecycle;
            // the default image is used as well.
            Glide.with(PostFragmentV3.this)
                    .load(userInfo.getUser().getAvatarMedium())
                    .b()
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.d.a.k()))
                    .a(R.drawable.default_image)
                    .into(userIcon);
        } else {
            // The logged-out state hides the profile block and resets the avatar, so no previous
            // user's details stay visible.
            llLoginTip.setVisibility(View.VISIBLE);
            llLoginInfo.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            userIcon.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Inflates with the application context and shows a centered, unclipped popup over the offer
     * list. The background is dimmed before showing and restored by the dismiss listener, so every
     * way of closing undoes the dimming.
     */
    final void showNoticePopup() {
        View contentView = LayoutInflater.from(MyCommonApplication.getInstance()).inflate(2131558579, null);
        noticePopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        noticePopup.setOutsideTouchable(true);
        noticePopup.setClippingEnabled(false);
        noticePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.findViewById(2131361934).setOnClickListener(new NoticeButtonClickListener(this));
        noticePopup.setOnDismissListener(this::restoreBackground);
        dimBackground();
        if (!noticePopup.isShowing()) {
            noticePopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Reuses one Dialog across calls but inflates and sets fresh content each time, so the confirm
     * listener always belongs to the current view.
     */
    final void showCoinDialog() {
        if (coinDialog == null) {
            coinDialog = new Dialog(getContext());
        }
        Window dialogWindow = coinDialog.getWindow();
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        View dialogView = LayoutInflater.from(getContext()).inflate(2131558659, null);
        dialogView.findViewById(R.id.confirm_layout).setOnClickListener(new CoinDialogClickListener(this));
        coinDialog.setCancelable(false);
        coinDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (coinDialog != null) {
            coinDialog.show();
        }
    }

    private String pageHtmlScript = "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();";
    private boolean isPageLoaded = false;
    private boolean hasLoadError = false;
    private PopupWindow payPopup;



    /**
     * Schedules one local reminder 24 hours ahead, at most once, guarded by SP_IS_START_ALARM. The
     * delay is 24 × 3600 × 1000 = 86,400,000 ms, which fits in an int before being added to the
     * current time.
     */
    final void scheduleNotification() {
        boolean isStartAlarm = (boolean) SpUtils.get(getContext(), SP_IS_START_ALARM, false);

        if (!isStartAlarm) {
            Map<Integer, NotifyInfo> sendInfo = new HashMap<>();
            List<Long> ls = new ArrayList<>();
            long day = 24 * 3600 * 1000;
            long after24Time = System.currentTimeMillis() + day;
            ls.add(after24Time);
            NotifyInfo xc = new NotifyInfo();
            // Tapping the notification opens the activity class currently hosting this fragment.
            xc.targetActivity = getActivity().getClass();
            xc.id = 17895697;
            xc.triggerTimes = ls;
            xc.smallIcon = R.mipmap.icon_tikfame;
            xc.title = "Get More Followers Today";
            xc.content = "free followers already delivered, get more followers";
            xc.ticker = "free followers already delivered, get more followers";
            sendInfo.put(0, xc);
            NotifyManager.schedule(getContext(), sendInfo);
            // Clears the local-notification flag that refreshOffers reads to add the free row,
            // then sets the alarm flag so later calls skip scheduling.
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
            SpUtils.put(getContext(), SP_IS_START_ALARM, true);
        }
    }

    /**
     * Runs LogoutTask on the ApiHelper executor; this method changes no views itself.
     */
    public void logout() {
        ApiHelper.INSTANCE.execute(new LogoutTask(this));
    }

    /**
     * 关注的layout
     */
    public void showViewOfferPopup(ViewOffer offer, FeedTask.Media user) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);
        View cl_1 = contentView.findViewById(R.id.cl_videos);
        View cl_video_title = contentView.findViewById(R.id.cl_video_title);
        View cl_free = contentView.findViewById(R.id.cl_free);
        ConstraintLayout tip_layout = contentView.findViewById(R.id.cl_tip_layout);
        ConstraintLayout coin_layout = contentView.findViewById(R.id.cl_coin_layout);
        TextView tip = contentView.findViewById(R.id.tv_tip);
        TextView coin_lable = contentView.findViewById(R.id.tv_coin_lable);
        cl_1.setVisibility(View.VISIBLE);
        cl_video_title.setVisibility(View.GONE);
        cl_free.setVisibility(View.GONE);

        TextView textView_coins = (TextView) contentView.findViewById(R.id.tv_images);
        textView_coins.setText("+" + String.valueOf(offer.follow));
        TextView tvPayCoin;
        tvPayCoin = contentView.findViewById(R.id.tv_coin);

        LinearLayout llOfferIAP;
        llOfferIAP = contentView.findViewById(R.id.ll_iap);

        SmoothCheckBox ivSubscribe = contentView.findViewById(R.id.iv_subscribe);
        // The checkbox is forced back to checked on every click, so the user cannot clear it.
        ivSubscribe.setChecked(true, true);
        ivSubscribe.setOnClickListener(v -> {
            ivSubscribe.setChecked(true, true);
        });

        // The lambda reads followersPopup when it runs, after the field below is assigned, so it
        // closes this popup.
        contentView.findViewById(R.id.back).setOnClickListener(v -> {
            followersPopup.dismiss();
        });
        if ("iap".equals(offer.type)) {
            llOfferIAP.setVisibility(View.VISIBLE);
            tip_layout.setVisibility(View.VISIBLE);
            coin_layout.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            tip.setText("It will cost you " + offer.iap + ". Your TikTok profile will keep being fed to our active users in the App until you get " + offer.follow + " followers. We will refill for you if the users unfollow you in 7 days.");
            coin_lable.setVisibility(View.GONE);
            tvPayCoin.setText("Pay " + offer.iap);
            contentView.findViewById(R.id.tv_in_app_tip).setVisibility(View.GONE);
        } else {
            llOfferIAP.setVisibility(View.GONE);
            tip_layout.setVisibility(View.VISIBLE);
            coin_layout.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            // Coin copy shows ten times the follower count as reach; an offer of 100 followers
            // reads "show your post to 1000 real users".
            tip.setText("It will cost you " + offer.coins + " coins。 We will show your post to " + offer.follow * 10 + " real users. You will get about " + offer.follow + " new followers.");

            coin_lable.setVisibility(View.GONE);
            tvPayCoin.setText("Pay " + offer.coins);
            contentView.findViewById(R.id.tv_in_app_tip).setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.tv_cancel_refill).setOnClickListener(v -> {
            if ("iap".equals(offer.type)) {
                // The iap path builds the PaymentRequest with the PAY_ENV metadata value and a
                // "tiktok_app" order. It leaves the popup open; onPurchaseResult or
                // onActivityResult closes it later.
                paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), offer.offer_id, new BuyViewRequest(offer.offer_id, "tiktok_app", "TikTok_Popular", user, userEmail));
                launchPurchase(selectedOfferId = offer.offer_id, "OFFER_TYPE_VIEWS");
            } else {
                followersPopup.dismiss();
                // The coin path closes the popup first and orders with offerTag, which
                // buyViewOffer set. It needs orderViewModel from initViews and a session user id.
                orderViewModel.placeOrder(new BuyFollowersCallback(this, user, offer), offer.offer_id, "tiktok_app", offerTag, user, tikTokSession.getUserInfo().getUser().getId());

            }
        });

        // Width is the screen width and height comes from the stored SP_CONTENT_H, which is 0 when
        // nothing was stored.
        followersPopup = new PopupWindow(contentView, ScreenUtils.getScreenSize(getContext())[0], (Integer) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);

        followersPopup.setOutsideTouchable(true);
        followersPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        followersPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable is set so that outside touches can dismiss the popup as
        // setOutsideTouchable requests.
        followersPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!followersPopup.isShowing()) {
            followersPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Turns a follower offer into a purchase screen. It picks the order tag, builds a Media record
     * for the logged-in profile, and routes by type: iap goes to the offer popup, a coin offer
     * with an empty id goes to the free-package dialog, and any other coin offer goes to the offer
     * popup.
     */
    public void buyViewOffer(ViewOffer offer) {
        // Uses the first server tag, or "TikTok_Popular" when the list is empty. tags must already
        // be set by initViews.
        if (tags.isEmpty()) {
            offerTag = "TikTok_Popular";
        } else {
            offerTag = tags.get(0);
        }
        FeedTask.Media user = new FeedTask.Media();
        // The Media id is the public profile address built from the unique id; the session must
        // hold user info and stats.
        user.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        user.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        user.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        user.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        user.setFollowerCount("" + tikTokSession.getUserInfo().getStats().getFollowerCount());
        if ("iap".equals(offer.type)) {
            MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + offer.effect);
            MobclickAgent.onEvent(getActivity(), "buyViewTag", offerTag);
            user.setLikeCount("0");
            showViewOfferPopup(offer, user);
        } else if ("coin".equals(offer.type)) {
            if (TextUtils.isEmpty(offer.offer_id)) {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "free");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", offerTag);
                user.setLikeCount("0");
                showFreePackageDialog(user);
            } else {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + offer.effect);
                MobclickAgent.onEvent(getActivity(), "buyViewTag", offerTag);
                user.setLikeCount("0");
                showViewOfferPopup(offer, user);
            }
        }

    }

    /**
     * Shows the free-package dialog for the given profile. It has either a custom banner or a
     * native ad below the reward text, and a confirm handler that receives the profile. One Dialog
     * is reused, and its content is replaced each time.
     */
    private void showFreePackageDialog(FeedTask.Media user) {
        if (freePackageDialog == null) {
            freePackageDialog = new Dialog(getContext());
        }
        Window dialogWindow = freePackageDialog.getWindow();
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_free_package, null);
        TextView textView = dialogView.findViewById(R.id.content);
        String text1 = getString(R.string.free_package);
        String text2 = "0";
        String text3 = getString(R.string.touch);
        // The text is passed through Html.fromHtml, so the font tag colors the coin amount and the
        // pieces are joined with single spaces.
        String text4 = "<font color='#155DFF'>15 " + getString(R.string.coins) + " </font>";
        String text5 = getString(R.string.get);
        String text6 = "5 " + getString(R.string.hearts);

        textView.setText(Html.fromHtml(text1 + " " + text2 + " " + text3 + " " + text4 + " " + text5 + " " + text6));
        dialogView.findViewById(R.id.close_layout).setOnClickListener(new FreePackageCloseListener(this));
        dialogView.findViewById(R.id.confirm_layout).setOnClickListener(new FreePackageConfirmListener(this, user));
        SimpleDraweeView free_banner = dialogView.findViewById(R.id.free_banner);
        NativeAdLayout adContainer = dialogView.findViewById(R.id.native_ad_container);

        // The custom banner takes priority when ConfigManager enables it; the native ad container
        // is hidden in that case.
        if (ConfigManager.getInstance().getCustomBanner() != null && ConfigManager.getInstance().getCustomBanner().getCustomBanner()) {
            free_banner.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            // The layout listener gets the banner and dialog view so it can act on their measured
            // sizes.
            dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, free_banner, dialogView));
            free_banner.setImageURI(ConfigManager.getInstance().getCustomBanner().getCoverUrl());
            free_banner.setOnClickListener(new BannerClickListener(this));
        } else {
            free_banner.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            NativeAd myAd = AdManager.Holder.getInstance().getNativeAd();
            if (myAd == null) {
                myAd = AdManager.Holder.getInstance().getNativeAd();
            }
            if (myAd != null) {
                // Detaches the cached ad from any view it was registered with before, so it can be
                // registered again for this dialog's new view.
                myAd.unregisterView();
                // Add the AdOptionsView
                adContainer.setVisibility(View.VISIBLE);
                CardView nativeAdView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_container, adContainer, false);
                adContainer.addView(nativeAdView);
                LinearLayout adOptionsContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                adOptionsContainer.removeAllViews();
                // AdOptionsView is inserted at index 0 of the emptied choices container, so one
                // instance appears per inflation.
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), myAd, adContainer);
                adOptionsContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(myAd.getAdvertiserName());
                nativeAdBody.setText(myAd.getAdBodyText());
                nativeAdSocialContext.setText(myAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(myAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(myAd.getAdCallToAction());
                sponsoredLabel.setText(myAd.getSponsoredTranslation());

                // 广告缩放问题
                int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, (int) (width / 1.91F));
                nativeAdMedia.setLayoutParams(layoutParams);

                // 设置可点击区域
                List<View> clickableViews = new ArrayList<>();
                // The click type chooses how many ad views react to taps, from the call-to-action
                // button alone up to every text and media view. An unmatched value leaves the list
                // empty.
                String clickType = getAdClickType();
                switch (clickType) {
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

                myAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon
                        , clickableViews);

            }
        }

        // The dismiss listener, cancelable flag and content are reset on every show because the
        // Dialog instance is reused.
        freePackageDialog.setOnDismissListener(new FreePackageDismissListener(this));
        freePackageDialog.setCancelable(false);
        freePackageDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (freePackageDialog != null) {
            freePackageDialog.show();
        }
    }

    /**
     * 点赞的layout
     */
    private void showLikeOfferPopup(ViewLikeOffer offer) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);

        View cl_1 = contentView.findViewById(R.id.cl_videos);
        View cl_video_title = contentView.findViewById(R.id.cl_video_title);

        View cl_free = contentView.findViewById(R.id.cl_free);
        cl_1.setVisibility(View.GONE);
        cl_video_title.setVisibility(View.VISIBLE);
        cl_free.setVisibility(View.GONE);
        mediaAdapter = new MediaAdapter();
        // Videos come from the SP_USER_VIDEOS preference list. mediaList and mediaAdapter are
        // fields, so they point at the most recent popup.
        mediaList = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);
        mediaAdapter.setMediaList(mediaList);
        RecyclerView like_recycler = contentView.findViewById(R.id.mediaRecyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        like_recycler.setLayoutManager(mLayoutManager);
        like_recycler.setHasFixedSize(true);
        like_recycler.setAdapter(mediaAdapter);
        ConstraintLayout tip_layout = contentView.findViewById(R.id.cl_tip_layout);
        ConstraintLayout coin_layout = contentView.findViewById(R.id.cl_coin_layout);
        TextView tip = contentView.findViewById(R.id.tv_tip);
        TextView coin_lable = contentView.findViewById(R.id.tv_coin_lable);
        TextView textView_coins = (TextView) contentView.findViewById(R.id.tv_coins);
        textView_coins.setText("+" + String.valueOf(offer.like));
        ProgressBar progressBar = contentView.findViewById(R.id.progress_bar);
        TextView textView_refill = contentView.findViewById(R.id.textView_refill);

        // With no stored videos, the list is hidden and a refill link appears. Its handler gets
        // the progress bar and list so it can load videos and reveal them.
        if (mediaList == null || mediaList.size() <= 0) {
            like_recycler.setVisibility(View.GONE);
            textView_refill.setVisibility(View.VISIBLE);
            textView_refill.setOnClickListener(new RefillVideosClickListener(this, textView_refill, progressBar, like_recycler));
        }
        TextView tvPayCoin = contentView.findViewById(R.id.tv_coin);

        LinearLayout llOfferIAP = contentView.findViewById(R.id.ll_iap);

        SmoothCheckBox ivSubscribe = contentView.findViewById(R.id.iv_subscribe);
        ivSubscribe.setChecked(true, true);
        ivSubscribe.setOnClickListener(v -> {
            ivSubscribe.setChecked(true, true);
        });
        contentView.findViewById(R.id.back).setOnClickListener(v -> {
            likesPopup.dismiss();
        });
        if ("iap".equals(offer.type)) {
            llOfferIAP.setVisibility(View.VISIBLE);
            tip_layout.setVisibility(View.VISIBLE);
            coin_layout.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            tip.setText("It will cost you " + offer.iap + ". Your videos will keep being fed to our active users until you get " + offer.like + " hearts.");
            coin_lable.setVisibility(View.GONE);
            tvPayCoin.setText("Pay " + offer.iap);
            contentView.findViewById(R.id.tv_in_app_tip).setVisibility(View.GONE);
        } else {
            llOfferIAP.setVisibility(View.GONE);
            tip_layout.setVisibility(View.VISIBLE);
            coin_layout.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            tip.setText("It will cost you " + offer.coins + " coins. Your videos will keep being fed to our active users until you get " + offer.like + " hearts.");

            coin_lable.setVisibility(View.GONE);
            tvPayCoin.setText("Pay " + offer.coins);
            contentView.findViewById(R.id.tv_in_app_tip).setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.tv_cancel_refill).setOnClickListener(v -> {
            if ("iap".equals(offer.type)) {
                // Orders "tiktok_like" for the media currently selected in the adapter, with the
                // same PAY_ENV and email fields as follower purchases.
                paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), offer.offer_id, new BuyViewRequest(offer.offer_id, "tiktok_like", "TikTok_Popular", mediaAdapter.getSelectedMedia(), userEmail));
                launchPurchase(selectedOfferId = offer.offer_id, "OFFER_TYPE_LIKE");
            } else {
                likesPopup.dismiss();
                FeedTask.Media media = mediaAdapter.getSelectedMedia();
                // Coin heart orders always use the "TikTok_Popular" tag and overwrite offerTag, so
                // a later follower order reads whatever buyViewOffer sets next.
                offerTag = "TikTok_Popular";
                orderViewModel.placeOrder(new BuyLikesCallback(this, media, offer), offer.offer_id, "tiktok_like", "TikTok_Popular", media, tikTokSession.getUserInfo().getUser().getId());
            }
        });
        likesPopup = new PopupWindow(contentView, ScreenUtils.getScreenSize(getContext())[0], (Integer) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);


        likesPopup.setOutsideTouchable(true);
        likesPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        likesPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        likesPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!likesPopup.isShowing()) {
            likesPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 订阅
     */
    private void showSubscribeOfferPopup(SubscribeOffer offer) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);

        View cl_1 = contentView.findViewById(R.id.cl_videos);
        View cl_video_title = contentView.findViewById(R.id.cl_video_title);
        View cl_free = contentView.findViewById(R.id.cl_free);
        cl_1.setVisibility(View.GONE);
        cl_video_title.setVisibility(View.GONE);
        cl_free.setVisibility(View.VISIBLE);
        TextView coin = contentView.findViewById(R.id.coin);
        TextView followers = contentView.findViewById(R.id.followers);
        coin.setText(String.valueOf(offer.coinCount));
        followers.setText(String.valueOf(offer.followCount));
        ConstraintLayout tip_layout = contentView.findViewById(R.id.cl_tip_layout);
        ConstraintLayout coin_layout = contentView.findViewById(R.id.cl_coin_layout);
        TextView tip = contentView.findViewById(R.id.tv_tip);
        TextView coin_lable = contentView.findViewById(R.id.tv_coin_lable);
        tip_layout.setVisibility(View.VISIBLE);
        coin_layout.setVisibility(View.GONE);
        tip.setVisibility(View.VISIBLE);
        // The copy states the weekly price and the daily follower and coin amounts taken directly
        // from the offer.
        tip.setText("It will cost you " + offer.iap + " per week. Your profile will keep being fed to our active users until you get " + offer.followCount + " followers EVERY SINGLE DAY! And you will get " + offer.coinCount + " coins EACH DAY.");
        coin_lable.setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_in_app_tip).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_iap).setVisibility(View.VISIBLE);
        TextView tvPayCoin = contentView.findViewById(R.id.tv_coin);
        tvPayCoin.setText("Pay " + offer.iap);
        SmoothCheckBox ivSubscribe = contentView.findViewById(R.id.iv_subscribe);
        ivSubscribe.setChecked(true, true);
        ivSubscribe.setOnClickListener(v -> {
            ivSubscribe.setChecked(true, true);
        });
        contentView.findViewById(R.id.back).setOnClickListener(v -> {
            subscribePopup.dismiss();
        });

        contentView.findViewById(R.id.tv_cancel_refill).setOnClickListener(v -> {
            // This PaymentRequest is built without a BuyViewRequest, since a subscription targets
            // no specific profile or video here.
            paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), offer.offer_id);
            launchPurchase(selectedOfferId = offer.offer_id, "OFFER_TYPE_SUB");
        });
        subscribePopup = new PopupWindow(contentView, ScreenUtils.getScreenSize(getContext())[0], (Integer) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);


        subscribePopup.setOutsideTouchable(true);
        subscribePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        subscribePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        subscribePopup.setBackgroundDrawable(new BitmapDrawable());
        if (!subscribePopup.isShowing()) {
            subscribePopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }

    }

}
