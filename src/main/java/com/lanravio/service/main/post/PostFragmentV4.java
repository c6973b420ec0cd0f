/*
 * Runs the purchase screen for followers, hearts and subscription offers, and keeps its account
 * header and coin counter up to date. Settings arrive through an activity-scoped ViewModel,
 * ConfigManager and EventBus posts; each arrival rebuilds the offer tabs and coin display. An
 * offer tap arrives as an ItemClickEvent and is logged to analytics. It then passes a login check
 * and a private-account check, after which startPurchase matches it against ConfigManager's offer
 * lists and opens a bottom popup for that offer kind. That popup either spends coins through
 * PostViewModel, or fills the shared paymentRequest for an in-app purchase that onActivityResult
 * or handlePaymentResult completes. EventBus registration happens in onStart and is removed in
 * onDestroy, so posts made before onStart are not delivered to this fragment.
 */
package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.AppHolder;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.LocaleUtils;
import com.lanravio.common.utils.LogUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.base.BaseFragment;
import com.lanravio.service.config.ConfigManager;
import com.lanravio.service.data.OrderItem;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CustomBanner;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.SubscribeOffer;
import com.lanravio.service.data.bean.reponse.User;
import com.lanravio.service.data.bean.reponse.ViewLikeOffer;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.HtmlEvent;
import com.lanravio.service.entity.ItemClickEvent;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.adapter.VideoSelectAdapter;
import com.lanravio.service.main.post.viewmodel.PostViewModel;
import com.lanravio.service.notify.NotifyInfo;
import com.lanravio.service.notify.NotifyManager;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.NumberFormatUtils;
import com.lanravio.service.utils.analytics.AnalyticsHolder;
import com.lanravio.service.utils.analytics.EventKeys;
import com.lanravio.service.utils.analytics.EventType;
import com.lanravio.service.widget.MyScroll;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.SlidingTabLayout;
import com.lanravio.service.widget.flycotab.tab.TabEntity;
import com.google.android.material.bottomsheet.h;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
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
 * Several fields are shared between the popups and their click handlers: paymentRequest,
 * selectedOfferId, selectedPayType, selectedOfferType and buyTag are written when a buy button is
 * tapped and read later by callbacks and payment results, so a later purchase tap overwrites the
 * values stored by an earlier one.
 */
public class PostFragmentV4 extends BaseFragment {

    /**
     * Taken from the activity scope in onCreateView, so every fragment of the same activity sees
     * the same settings LiveData; needGuide, startPurchase and onActivityResult read or refresh
     * it.
     */
    AppSettingViewModel appSettingViewModel;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Invisible pager that the tab layout is bound to; its page changes are relayed by
     * FakePageChangeListener, while prdViewPager holds the offer pages the user actually sees.
     */
    @BindView(R.id.fakeViewPager)
    ViewPager fakeVp;
    /**
     * Pager of the real offer fragments, filled from prdFragments in initBuyTabs in the same order
     * as the tab titles.
     */
    @BindView(R.id.prdViewPager)
    ViewPager2 prdViewPager;
    /**
     * Activity-scoped, assigned only inside initViews, and used by the free-offer and coin-offer
     * buy paths.
     */
    PostViewModel purchaseViewModel;
    FeedTask.Media selectedMedia;
    String selectedOfferType;
    String selectedBuyTypeName;
    VideoSelectAdapter mediaAdapter;
    List<FeedTask.Media> userVideos;
    /**
     * Built by an offer popup's buy button just before launchPurchase; the payment result later
     * receives the purchase data and signature, and both result handlers skip the server call
     * while it is still null.
     */
    PaymentRequest paymentRequest;

    CountDownTimer shortLoadTimer;
    /**
     * Holds the retry timer that showLikePopup starts when the user has no stored videos, so the
     * running countdown can be reached after the popup method returns.
     */
    CountDownTimer videoLoadTimer;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.myScroll)
    MyScroll myScroll;
    @BindView(R.id.fl_help)
    FrameLayout help;
    @BindView(R.id.llLoginTip)
    LinearLayout llLoginTip;
    @BindView(R.id.llLoginInfo)
    ConstraintLayout llLoginInfo;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_follower)
    TextView tvFollower;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_videos)
    TextView tvVideos;
    @BindView(R.id.tv_coins)
    NumberAnimTextView coinNum;
    @BindView(R.id.llCoinWrapper)
    LinearLayout llCoinWrapper;
    @BindView(R.id.userInfoLayout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.ll_userIcon)
    LinearLayout llUserIcon;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_nav_gold)
    ImageView ivNavGold;
    @BindView(R.id.chooseLanguage)
    LinearLayout chooseLanguage;
    /**
     * Recreated on every showLanguagePopup call; the outer click handler dismisses whichever
     * instance is current.
     */
    PopupWindow languagePopup;
    /**
     * Last offer click, stored before the login and private-account checks, so it is kept even
     * when those checks end the flow early.
     */
    ItemClickEvent clickedItemEvent;

    private PopupWindow likeOfferPopup;
    private PopupWindow viewOfferPopup;
    private PopupWindow subscribeOfferPopup;
    /**
     * Lets the settings observer call initViews only for the first non-null value; later LiveData
     * values are ignored by the observer.
     */
    private boolean needInit = true;
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Once true, needGuide returns at once, so the guide flow is not started again during this
     * fragment's life.
     */
    public boolean guideShown = false;
    /**
     * Copied from the settings in initViews; buyOffer uses the first tag as buyTag and falls back
     * to "TikTok_Popular" when the list is empty.
     */
    private List<String> tags;
    String buyTag;
    String selectedOfferId = "";
    String selectedPayType;
    private String buyTypeName = "";
    private String[] tabTitles;
    /**
     * Compared with "downWallet" in onResume; while it holds the default empty string the
     * custom-ad callback is skipped.
     */
    private String pendingAction = "";
    String pendingTitle;
    TikTokSessionNew tikTokSession;
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Both icon arrays are indexed by tab position and hold three entries, matching the three
     * offer kinds; onCreateView and initBuyTabs read them by the loop index.
     */
    private int[] tabUnselectedIcons = new int[]{R.mipmap.icon_tab_fans_unselected, R.mipmap.icon_tab_like_unselected, R.mipmap.icon_tab_subscribe_unselected};
    private int[] tabSelectedIcons = new int[]{R.mipmap.icon_tab_fans_selected, R.mipmap.icon_tab_like_selected, R.mipmap.icon_tab_subscribe_selected};
    h bottomSheet = null;
    /**
     * Passed unchanged into every BuyViewRequest built here.
     */
    String requestSource = "";
    /**
     * prdFragments and fakeFragments are filled side by side in initBuyTabs, so index i in both
     * lists belongs to the same tab title.
     */
    ArrayList<Fragment> prdFragments = new ArrayList<>();
    ArrayList<Fragment> fakeFragments = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();

    /**
     * confirmDialog and adDialog are created once and reused; their window attributes and content
     * view are set again on each show.
     */
    Dialog confirmDialog = null;
    Dialog adDialog = null;
    /**
     * Built lazily on the first showOverlayPopup call and then reused.
     */
    PopupWindow overlayPopup = null;
    PopupWindow tipPopup;
    private boolean isNewUser;
    /**
     * Reset to 0 in handlePaymentResult right before the payment is confirmed with the server.
     */
    int payState = 0;

    /**
     * Animates the coin counter from the value on screen to the balance carried in the event, and
     * rebuilds the tabs from the same settings. No thread mode is given, so EventBus calls it on
     * the posting thread.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if (event == null) return;
        if ("coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500);
            // The shown text may hold grouping commas, so they are stripped before parsing;
            // "1,250" starts the animation at 1250, and an empty counter starts at 0.
            int startNum = TextUtils.isEmpty(coinNum.getText().toString()) ? 0 : Integer.valueOf(coinNum.getText().toString().replaceAll(",", ""));
            int endNum=0;
            // Without settings in the event, endNum stays 0, so the counter animates down to 0 and
            // the tabs are left as they were.
            if (event.getAppSettings()!=null){
                endNum=event.getAppSettings().user.coins;
                initBuyTabs(event.getAppSettings());
            }

            coinNum.animateNumber(startNum,endNum );
        }
    }

    /**
     * Delivered on the main thread. Every String posted on the bus also reaches needGuide and
     * showNoThisUserTip, which take a String too, so each subscriber ignores actions it does not
     * know.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String action) {
        // A login and a logout both trigger the same task, so the header and offers are refreshed
        // for either change.
        if ("tiktokLoginSuccess".equals(action) || "tiktokLogOut".equals(action)) {
            ApiHelper.Companion.post(new LoginStateChangedTask(this));
        }

        if ("to_sub_service".equals(action)) {
            ApiHelper.Companion.post(new SubServiceTask(this));
        }
    }

    /**
     * Opens the help popup just below the help button. The popup is focusable, so the back key
     * also closes it; tapping anywhere on its content dismisses it.
     */
    @OnClick({R.id.fl_help})
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_help_pop, null);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both buttons get listener objects that hold the popup, so each can dismiss this
        // instance.
        contentView.findViewById(R.id.tv_ok_got_it).setOnClickListener(new HelpConfirmClickListener(this, popupWindow));
        contentView.findViewById(R.id.iv_help_close).setOnClickListener(new HelpCloseClickListener(this, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(help);
    }

    /**
     * Runs from an AppSettings bus post, from the settings observer and from onActivityCreated, so
     * it can run more than once. Each run re-reads the tags, rebuilds the tabs and sets the coin
     * text without animation.
     */
    @Subscribe
    public void initViews(AppSettings appSettings) {
        if (appSettings == null) return;
        isNewUser = appSettings.user.is_new;
        // The purchase ViewModel is fetched here rather than in onCreateView, so coin and free
        // purchases are possible only after settings have arrived once.
        purchaseViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
        if (appSettings != null) {
            tags = appSettings.tags;
            initBuyTabs(appSettings);
            coinNum.setText(String.valueOf(appSettings.user.coins));
        }
        // This String post also reaches this fragment's own String subscribers, where none of them
        // matches "homeInitFinish".
        EventBus.getDefault().post("homeInitFinish");
    }

    /**
     * Sends a LOGIN_FAIL analytics event that carries the username, reason and source HTML from
     * the event; a JSONException is printed and the event is dropped.
     */
    @Subscribe
    public void loginFailReason(HtmlEvent htmlEvent) {
        if (htmlEvent != null) {
            try {
                JSONObject argsJson = new JSONObject();
                // The country code is added only while a context is present, since getResources
                // needs the fragment to be attached.
                if (getContext() != null) {
                    argsJson.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                }
                argsJson.put("page_url_parameter", "title=followers_page");
                argsJson.put("page_url", "followers_page");
                argsJson.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                argsJson.put("username", htmlEvent.getUsername());
                argsJson.put("result", "LOGIN_FAIL");
                argsJson.put("task_name", "login_event");
                argsJson.put("fail_reason", htmlEvent.getFailReason());
                argsJson.put("src_html", htmlEvent.getSrcHtml());
                AnalyticsHolder.AnalyticsInstance.get().trackEvent(EventType.LOGIN_FAIL, argsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts the guide only when all of these hold: settings are loaded, settings.guide is false,
     * guideShown is false, the action is "guideFree", the main activity is on tab 1 and the user
     * is new. For example, onResume posts "guideFree", and with currentTab 1 and is_new true this
     * posts "toGuide" and queues GuideTask.
     */
    @Subscribe
    public void needGuide(String action) {
        AppSettings appSettings = appSettingViewModel.getAppSettings().getValue();
        if (appSettings == null) return;
        if (!appSettings.guide) {
            if (guideShown) {
                return;
            }
            if ("guideFree".equals(action) && MainActivity.currentTab == 1) {
                if (appSettings.user.is_new) {
                    // Posting "toGuide" here re-enters every String subscriber, this one included,
                    // but "toGuide" fails the action check, so the guide is not started twice.
                    EventBus.getDefault().post("toGuide");
                    ApiHelper.Companion.post(new GuideTask(this));
                }
            }
        }
    }

    /**
     * Settings already held by ConfigManager are applied right away instead of waiting for the
     * LiveData. needInit is not cleared here, so the observer's first value runs initViews once
     * more.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ConfigManager.getInstance().getAppSettings() != null) {
            initViews(ConfigManager.getInstance().getAppSettings());
        }
        // For a logged-in user, the login is repeated with the stored unique id so that
        // LoginRefreshCallback receives fresh account data.
        if (tikTokApp.isLogin()) {
            tikTokApp.loginNewV2(getActivity().getApplicationContext(), tikTokSession.getUserInfo().getUser().getUniqueId(),
                    new LoginRefreshCallback(this), false);
        }
    }

    /**
     * Handles three result cases by request and result code: 1018 with 1011 posts "PayPalBuyFail",
     * 1018 with 1017 reloads the settings, and 1013 with 0 forwards a purchase result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1018 && resultCode == 1017) {
            appSettingViewModel.refreshAppSetting();
        }

        if ((requestCode == 1013) && (resultCode == 0)) {
            // Only a result that carries both the "originalJson" and the "signature" extras is
            // sent to the server, and only if a buy button has already created paymentRequest.
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    RepositoryNewNew.getInstacne().googlePayCallBack(new PayResultCallback(this), paymentRequest);
                }
            }
        }
    }

    /**
     * Logs the tap as either a free-package click or a commodity click, then gates it on login and
     * account privacy before passing it to startPurchase.
     */
    @Subscribe
    public void onChildItemClick(ItemClickEvent itemClickEvent) {
        if (itemClickEvent != null) {
            clickedItemEvent = itemClickEvent;
            OrderItem orderItem = itemClickEvent.orderItem;

            // Free items get their own analytics event name and tag; paid items also report the
            // commodity type, offer type and offer id.
            if (orderItem.isFree) {
                try {
                    JSONObject argsJson = new JSONObject();
                    argsJson.put(EventKeys.Companion.eventType(), "BUTTON");
                    argsJson.put(EventKeys.Companion.eventName(), "free_package_click");
                    argsJson.put(EventKeys.Companion.eventTag(), "free_package_use");
                    argsJson.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                    argsJson.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                    argsJson.put("task_name", "free_package_click");
                    AnalyticsHolder.AnalyticsInstance.get().trackClick(argsJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject argsJson = new JSONObject();
                    argsJson.put(EventKeys.Companion.eventType(), "BUTTON");
                    argsJson.put(EventKeys.Companion.eventName(), "BUY");
                    argsJson.put(EventKeys.Companion.eventTag(), "BUY_COMMODITY");
                    argsJson.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                    argsJson.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                    argsJson.put("task_name", "commodity_click");
                    // buyType 0 is reported as Followers and 1 as Hearts; any other value is
                    // reported as Subscribe, including values that startPurchase does not handle.
                    if (orderItem.buyType == 0) {
                        argsJson.put("commodity_type", "Followers");
                    } else if (orderItem.buyType == 1) {
                        argsJson.put("commodity_type", "Hearts");
                    } else {
                        argsJson.put("commodity_type", "Subscribe");
                    }

                    argsJson.put("offer_type", orderItem.offerType);
                    argsJson.put("offer_id", orderItem.offerId);
                    AnalyticsHolder.AnalyticsInstance.get().trackClick(argsJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // When tikTokApp is null this check is skipped and the flow continues.
            if (this.tikTokApp != null && !this.tikTokApp.isLogin()) {
                // Not logged in: toLogin opens the login screen, and the purchase stops here
                // without resuming.
                toLogin();
                return;
            }

            // A private account gets the confirmation dialog instead of a purchase.
            if (tikTokSession != null && tikTokSession.getIsSecret()) {
                showConfirmDialog();
                return;
            }
            startPurchase(orderItem);
        }
    }

    /**
     * Binds the layout, creates the stored TikTok session and starts observing the shared
     * settings. The observer is tied to the fragment's own lifecycle, not the view's.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_v4, container, false);
        ButterKnife.bind(this, view);
        tikTokSession = new TikTokSessionNew(AppHolder.ContextHolder.getContext());
        // The tab titles come from a resource array, and the loop below indexes the three-entry
        // icon arrays with it, so the array must not hold more than three titles.
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        appSettingViewModel.getAppSettings().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(@Nullable final AppSettings appSettings) {
                if (appSettings == null) {
                    return;
                }
                if (needInit) {
                    needInit = false;
                    initViews(appSettings);
                }
            }
        });
        // Fills tabEntities with every title as a starting state; initBuyTabs clears the list and
        // keeps only the tabs that have offers.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItemEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        llCoinWrapper.setOnClickListener(new CoinWrapperClickListener(this));
        return view;
    }

    /**
     * Ends the bus registration that onStart made; the isRegistered check makes the call harmless
     * if registration never happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Refreshes the header each time the fragment comes back, then posts "guideFree", which
     * needGuide uses to decide whether to start the guide.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingAction) && "downWallet".equals(pendingAction)) {
            RepositoryNewNew.getInstacne().customAdCallback(new CustomAdCallbackHandler(this), "120");
        }
        refreshUserInfo();
        EventBus.getDefault().post("guideFree");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again every time the fragment becomes visible, and EventBus throws if the
        // same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chooseLanguage.setOnClickListener(new LanguageClickListener(this));

        etUserName.setOnEditorActionListener(new UserNameEditorActionListener(this));
    }

    /**
     * Runs on the main thread because it opens a URL through the UI; for "PayPalRedirect" the
     * event content is passed to AppInstallUtils.openUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            AppInstallUtils.openUrl(getContext(), event.getContent());
        }
    }


    /**
     * Maps three message strings to tip tasks posted through ApiHelper. Like every String
     * subscriber here, it also receives unrelated actions and ignores them.
     */
    @Subscribe
    public void showNoThisUserTip(String messageType) {
        if ("private_tip".equals(messageType)) {
            ApiHelper.Companion.post(new PrivateTipTask(this));
        }

        if ("user404".equals(messageType)) {
            ApiHelper.Companion.post(new UserNotFoundTask(this));
        }

        if ("no_this_user".equals(messageType)) {
            ApiHelper.Companion.post(new NoThisUserTask(this));
        }
    }

    /**
     * Bound to both the account header and the login tip, so the same tap logs in a signed-out
     * user and logs out a signed-in one.
     */
    @OnClick({R.id.userInfoLayout, R.id.llLoginTip})
    public void toLogin() {
        if (!tikTokApp.isLogin()) {
            Intent intent = new Intent(getActivity(), LaunchLoginActivity.class);
            // Both branches start LaunchLoginActivity the same way, so the API level makes no
            // difference to the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            }
        } else {
            logout();
            // The logout is recorded under the "LOGOUT" event name right after the logout task is
            // queued.
            MobclickAgent.onEvent(getContext(), "LOGOUT");
        }
    }

    /**
     * Sends paymentRequest as it stands; handlePaymentResult sets its data and signature before
     * calling this.
     */
    final void confirmGooglePay() {
        RepositoryNewNew.getInstacne().googlePayCallBack(new PayConfirmCallback(this), paymentRequest);
    }

    /**
     * Builds a full-screen popup once (-1 is MATCH_PARENT for both sides) with outside touches
     * disabled, so only its close button or code can dismiss it.
     */
    final void showOverlayPopup() {
        if (overlayPopup == null) {
            View overlay = LayoutInflater.from(getContext()).inflate(R.layout.layout_purchase_overlay, null);
            overlayPopup = new PopupWindow(overlay, -1, -1, true);
            overlayPopup.setOutsideTouchable(false);
            overlayPopup.setClippingEnabled(false);
            overlay.setBackgroundDrawable(null);
            overlay.findViewById(R.id.iv_close_bottom).setOnClickListener(new OverlayClickListener(this));
        }
        // The dismiss listener is set again on every call, including when the popup was built
        // earlier.
        overlayPopup.setOnDismissListener(new OverlayDismissListener(this));
        // Darkening only when the popup is not yet showing keeps a second call from dimming the
        // background twice.
        if (!overlayPopup.isShowing()) {
            darkenBackground();
            overlayPopup.showAtLocation(tvLike, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Creates a new full-screen loading dialog on each call. It is not cancelable, so the back key
     * and outside taps leave it open, and only the close icon's listener closes it.
     */
    final void showFullScreenDialog() {
        Dialog fullScreenDialog = new Dialog(getContext());
        Window slideDownDialogWindow = fullScreenDialog.getWindow();
        // A transparent decor view lets the inflated layout's own background show instead of the
        // default dialog frame.
        slideDownDialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = slideDownDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        slideDownDialogWindow.setAttributes(lp);
        View fullScreenView = LayoutInflater.from(getContext()).inflate(R.layout.activity_loading, null);
        fullScreenView.findViewById(R.id.iv_close).setOnClickListener(new LoadingCloseClickListener(this, fullScreenDialog));
        fullScreenDialog.setContentView(fullScreenView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenDialog.setCancelable(false);
        fullScreenDialog.show();
    }

    /**
     * Lists LocaleUtils.languageNames in a popup under the language button. The item listener gets
     * the matching languageCodes array, so row i selects code i.
     */
    final void showLanguagePopup() {
        LinearLayout ll_layout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_language_popup, null);
        languagePopup = new PopupWindow(ll_layout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final String[] countries = LocaleUtils.languageNames;
        final String[] languages = LocaleUtils.languageCodes;
        ListView languageList = (ListView) ll_layout.findViewById(R.id.language_listview);
        languageList.setAdapter(new ArrayAdapter(getContext(), R.layout.item_language, R.id.tv_language, countries));
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android versions, so an empty BitmapDrawable is set.
        languagePopup.setBackgroundDrawable(new BitmapDrawable());
        languagePopup.setClippingEnabled(false);
        languagePopup.setOutsideTouchable(true);
        languagePopup.setFocusable(true);
        languagePopup.setContentView(ll_layout);
        // Anchored to the start edge and shifted 20 dp to the left of the language button.
        PopupWindowCompat.showAsDropDown(languagePopup, chooseLanguage, -ScreenUtils.dp2px(20.0F), 0, Gravity.START);

        ll_layout.setOnClickListener(v -> {
            if (languagePopup != null) {
                languagePopup.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        languageList.setOnItemClickListener(new LanguageItemClickListener(this, languages));
    }

    /**
     * Shows either the logged-in header (name, counts, avatar) or the login tip. If the session
     * lacks user info, stats or user, or the fragment is detached, the views are left unchanged.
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
            String nickName = userInfo.getUser().getUniqueId();
            // The unique id is shown as a handle: "user123" becomes "@user123", and an id that
            // already starts with "@" is kept as is.
            if (!nickName.startsWith("@")) {
                nickName = "@" + nickName;
            }
            tvNickName.setText(nickName);

            // Follower, heart and video counts go through NumberFormatUtils for display; then
            // Glide loads the medium avatar into userIcon with a bitmap transform and the
            // placeholder resource.
            tvFollower.setText(NumberFormatUtils.Companion.format(userInfo.getStats().getFollowerCount()));
            tvLike.setText(NumberFormatUtils.Companion.format(userInfo.getStats().getHeartCount()));
            tvVideos.setText(NumberFormatUtils.Companion.format(userInfo.getStats().getVideoCount()));
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(userInfo.getUser().getAvatarMedium()).b())
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.d.a.k()))
                    .a(R.mipmap.icon_placehoder)).into(userIcon);
        } else {
            // Logged out: the tip replaces the info block and the avatar falls back to the
            // placeholder.
            llLoginTip.setVisibility(View.VISIBLE);
            llLoginInfo.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.icon_placehoder);
        }
    }

    // Shown when the coin balance is not enough for an offer
    final void showTipPopup() {
        // A new popup is created on each call, so the isShowing check below is always false and
        // the background is always darkened; restoreBackground on dismiss undoes that.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The view is inflated from the application instance rather than the activity.
        View view = LayoutInflater.from(MyCommonApplication.getInstance()).inflate(R.layout.layout_cp_tip_view, null);
        tipPopup = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        tipPopup.setOutsideTouchable(true);
        tipPopup.setClippingEnabled(false);
        tipPopup.setBackgroundDrawable(new ColorDrawable(0));
        // The wallet card in the tip has its own listener, which gives the user a way onward from
        // the low-balance state.
        view.findViewById(R.id.cv_wallet).setOnClickListener(new WalletClickListener(this));

        tipPopup.setOnDismissListener(this::restoreBackground);

        if (!tipPopup.isShowing()) {
            darkenBackground();
            tipPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    // Shown when the TikTok account is private
    private void showConfirmDialog() {
        // The dialog object is reused, but its window size and content are set again on each call,
        // so each show starts with a fresh layout. It is not cancelable, so it closes only through
        // its button listener.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getContext());
        }
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp2);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_confirm, null);
        content.findViewById(R.id.iv_close_bottom).setOnClickListener(new SecretConfirmClickListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * Schedules a single local reminder about 24 hours later (24 × 60 × 60 × 1000 = 86,400,000 ms
     * from now). The "SP_IS_START_ALARM" flag limits this to one scheduling per installation's
     * preferences.
     */
    final void scheduleNotifications() {
        Boolean defaultValue = false;
        if (!(Boolean) SpUtils.get(getContext(), "SP_IS_START_ALARM", defaultValue)) {
            Map<Integer, NotifyInfo> notifyInfoMap = new HashMap<>();
            List<Long> notifyTime = new ArrayList<>();
            notifyTime.add(System.currentTimeMillis() + (24 * 60 * 60 * 1000L));
            NotifyInfo notifyInfo = new NotifyInfo();
            // The notification opens the current activity's class, so getActivity must not be null
            // when this runs.
            notifyInfo.activityClass = getActivity().getClass();
            notifyInfo.notifyId = 17895697;
            notifyInfo.triggerTimes = notifyTime;
            notifyInfo.iconRes = R.mipmap.icon_tikfame;
            notifyInfo.title = "Get More Followers Today";
            notifyInfo.content = "free followers already delivered, get more followers";
            notifyInfo.ticker = "free followers already delivered, get more followers";
            notifyInfoMap.put(0, notifyInfo);
            NotifyManager.schedule(getContext(), notifyInfoMap);
            // The notify state is stored as false and the alarm flag as true, so the next call
            // skips the whole block.
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", defaultValue);
            SpUtils.put(getContext(), "SP_IS_START_ALARM", true);
        }
    }

    public void logout() {
        ApiHelper.Companion.post(new LogoutTask(this));
    }

    /**
     * Shows the full-screen purchase dialog, or the banner dialog with type 3 instead when
     * isHookEnabled returns true. dialogType only affects whether the cover image appears.
     */
    final void showPurchaseDialog(int dialogType) {
        if (isHookEnabled()) {
            showBannerDialog(3);
            return;
        }
        Dialog purchaseDialog = new Dialog(getContext());
        Window purchaseDialogWindow = purchaseDialog.getWindow();
        purchaseDialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp2 = purchaseDialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.MATCH_PARENT;
        purchaseDialogWindow.setAttributes(lp2);
        View purchaseView = LayoutInflater.from(getContext()).inflate(R.layout.activity_i_like_tiktok, null);
        SimpleDraweeView cover = (SimpleDraweeView) purchaseView.findViewById(R.id.iv_cover);
        EditText etEmail = (EditText) purchaseView.findViewById(R.id.et_email);
        // The saved email is pre-filled only in coin-only mode, with the cursor placed at the end
        // of the text.
        String email = SpUtils.get(getContext(), "SP_USER_EMAIL", "");
        if (ConfigManager.getInstance().isCoinOnlyMode() && !TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            etEmail.setSelection(etEmail.getText().length(), etEmail.getText().length());
        }

        purchaseView.findViewById(R.id.iv_close).setOnClickListener(new RateCloseClickListener(this, etEmail, email, purchaseDialog));
        purchaseDialog.setContentView(purchaseView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover appears only for a custom banner; when the banner is limited to cash items, it
        // also needs dialogType 3.
        if (ConfigManager.getInstance().getBanner() != null && ConfigManager.getInstance().getBanner().getCustomBanner()
                && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            if (ConfigManager.getInstance().getBanner().getOnlyCashItem()) {
                if (dialogType == 3) {
                    cover.setVisibility(View.VISIBLE);
                    purchaseView.getViewTreeObserver().addOnGlobalLayoutListener(new RateCashCoverLayoutListener(this, cover, purchaseView));
                    cover.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
                    cover.setOnClickListener(new RateCashCoverClickListener(this));
                }
            } else {
                cover.setVisibility(View.VISIBLE);
                purchaseView.getViewTreeObserver().addOnGlobalLayoutListener(new RateCoverLayoutListener(this, cover, purchaseView));
                cover.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
                cover.setOnClickListener(new RateCoverClickListener(this));
            }
        }
        purchaseDialog.show();
    }


    /**
     * Reports a login failure to analytics unless the reason is one of the five listed codes;
     * those reasons are dropped without an event.
     */
    private void logFailEvent(String username, String failReason) {
        if ("user_info_empty".equals(failReason)
                || "object_empty".equals(failReason)
                || "element_empty".equals(failReason)
                || "request_fail".equals(failReason)
                || "no_this_user".equals(failReason)) {
            return;
        }
        try {
            JSONObject argsJson = new JSONObject();
            if (getContext() != null) {
                argsJson.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
            }
            argsJson.put("page_url_parameter", "title=followers_page");
            argsJson.put("page_url", "followers_page");
            argsJson.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
            argsJson.put("result", "LOGIN_FAIL");
            argsJson.put("username", username);
            argsJson.put("fail_reason", failReason);
            AnalyticsHolder.AnalyticsInstance.get().trackEvent(EventType.LOGIN_FAIL, argsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the banner dialog at full width with wrapped height. It is not cancelable, so only the
     * close icon's listener dismisses it, and it returns early while the fragment is detached.
     */
    final void showBannerDialog(int dialogType) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        Dialog purchaseDialog = new Dialog(getContext());
        Window purchaseDialogWindow = purchaseDialog.getWindow();
        purchaseDialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp2 = purchaseDialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        purchaseDialogWindow.setAttributes(lp2);
        View purchaseView = LayoutInflater.from(getContext()).inflate(R.layout.activity_l_like_tiktok, null);
        SimpleDraweeView cover = (SimpleDraweeView) purchaseView.findViewById(R.id.iv_cover);

        purchaseView.findViewById(R.id.iv_close_hook).setOnClickListener(new HookCloseClickListener(this, purchaseDialog));
        purchaseDialog.setContentView(purchaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        purchaseDialog.setCancelable(false);
        // Same cover rules as showPurchaseDialog, with separate listener classes for the banner
        // layout.
        if (ConfigManager.getInstance().getBanner() != null && ConfigManager.getInstance().getBanner().getCustomBanner()
                && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            if (ConfigManager.getInstance().getBanner().getOnlyCashItem()) {
                if (dialogType == 3) {
                    cover.setVisibility(View.VISIBLE);
                    purchaseView.getViewTreeObserver().addOnGlobalLayoutListener(new HookCashCoverLayoutListener(this, cover, purchaseView));
                    cover.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
                    cover.setOnClickListener(new HookCashCoverClickListener(this));
                }
            } else {
                cover.setVisibility(View.VISIBLE);
                purchaseView.getViewTreeObserver().addOnGlobalLayoutListener(new HookCoverLayoutListener(this, cover, purchaseView));
                cover.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
                cover.setOnClickListener(new HookCoverClickListener(this));
            }
        }
        purchaseDialog.show();
    }


    /**
     * Resolves the clicked item to a concrete offer and opens the matching popup. buyType 0 goes
     * to followers, 1 to hearts and 2 to subscriptions; any other value only runs the free branch
     * when isFree is set.
     */
    private void startPurchase(OrderItem orderItem) {
        User user = ConfigManager.getInstance().getUser();
        // The free branch does not return, so a free item with a buyType of 0, 1 or 2 also runs
        // the matching below after the free request is started.
        if (orderItem.isFree) {
            FeedTask.Media buyMedia = new FeedTask.Media();
            // The target is the profile URL built from the session's unique id, so a free order
            // applies to the account rather than a single video.
            buyMedia.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
            buyMedia.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
            buyMedia.setUser_id(tikTokSession.getUserInfo().getUser().getId());
            buyMedia.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
            buyMedia.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
            buyMedia.setLikeCount("0");
            ViewOffer buyViewFreeOffer=new ViewOffer(orderItem.effect,true,0,orderItem.effect,orderItem.effect);
            purchaseViewModel.buyFreeOffer(new FreeBuyCallback(this, buyMedia), "tiktok_app", "TikTok_Popular", buyMedia,
                    tikTokSession.getUserInfo().getUser().getId());
        }
        if (orderItem.buyType == 0) {
            buyTypeName = "Followers";
            List<ViewOffer> viewOffers = ConfigManager.getInstance().getViewOffers();
            if (viewOffers != null && viewOffers.size() > 0) {
                ViewOffer viewOffer = null;
                for (int i = 0; i < viewOffers.size(); i++) {
                    // Matching is by offer id; when the offer has no original price, the item's
                    // iap text fills it in for the popup to show.
                    if (orderItem.offerId.equals(viewOffers.get(i).offer_id)) {
                        viewOffer = viewOffers.get(i);
                        if (TextUtils.isEmpty(viewOffer.originalPrice) && !TextUtils.isEmpty(orderItem.iap)) {
                            viewOffer.originalPrice = orderItem.iap;
                        }
                        break;
                    }
                }

                if (viewOffer != null) {
                    // Coin offers need enough balance
                    if ("coin".equals(viewOffer.type) && appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                        // Coin offers are checked twice, against the cached user balance and
                        // against the number on screen. For example, a 500-coin offer with
                        // user.coins 800 and a counter of "1,200" passes both; a counter of "300"
                        // shows the tip. A counter that fails to parse also shows the tip.
                        try {
                            if (user != null && viewOffer.coins > user.coins) {
                                showTipPopup();
                                return;
                            }
                            if (viewOffer.coins > Integer.valueOf(coinNum.getText().toString().trim().replaceAll(",", ""))) {
                                showTipPopup();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTipPopup();
                            return;
                        }
                    }
                    // Only a matched offer continues; an offer id with no match in the list does
                    // nothing.
                    buyOffer(viewOffer);
                }
            }
        } else if (orderItem.buyType == 1) {
            // Hearts use the same id match and coin checks as followers, then open the
            // video-picker popup.
            buyTypeName = "Hearts";
            List<ViewLikeOffer> viewLikeOffers = ConfigManager.getInstance().getViewLikeOffers();
            ViewLikeOffer likeOffer = null;
            for (int i = 0; i < viewLikeOffers.size(); i++) {
                if (orderItem.offerId.equals(viewLikeOffers.get(i).offer_id)) {
                    likeOffer = viewLikeOffers.get(i);
                    if (TextUtils.isEmpty(likeOffer.originalPrice) && !TextUtils.isEmpty(orderItem.iap)) {
                        likeOffer.originalPrice = orderItem.iap;
                    }
                    break;
                }
            }
            if (likeOffer != null) {
                if ("coin".equals(likeOffer.type) && appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                    try {
                        if (user != null && likeOffer.coins > user.coins) {
                            showTipPopup();
                            return;
                        }
                        if (likeOffer.coins > Integer.valueOf(coinNum.getText().toString().trim().replaceAll(",", ""))) {
                            showTipPopup();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTipPopup();
                        return;
                    }
                }
                showLikePopup(likeOffer);
            }
        } else if (orderItem.buyType == 2) {
            // Subscriptions have no balance check and go straight to their popup with the matched
            // offer.
            buyTypeName = "Subscribe";
            List<SubscribeOffer> subscribeOffers = ConfigManager.getInstance().getSubscribeOffers();
            SubscribeOffer subscribeOffer = null;
            for (int i = 0; i < subscribeOffers.size(); i++) {
                if (orderItem.offerId.equals(subscribeOffers.get(i).offer_id)) {
                    subscribeOffer = subscribeOffers.get(i);
                    if (TextUtils.isEmpty(subscribeOffer.originalPrice) && !TextUtils.isEmpty(orderItem.iap)) {
                        subscribeOffer.originalPrice = orderItem.iap;
                    }
                    break;
                }
            }
            showSubscribePopup(subscribeOffer);
        }
    }

    /**
     * Rebuilds the tab titles, fragments and tab entities from the settings. A tab is added only
     * when its offer list is non-empty, always in the order followers, hearts, subscribe.
     */
    private void initBuyTabs(AppSettings settings) {
        Log.e("initBuyView", "initBuyView");
        tabEntities.clear();
        tabTitleList.clear();
        prdFragments.clear();
        fakeFragments.clear();
        List<ViewOffer> viewOffers = settings.view_offers;
        if (viewOffers != null && viewOffers.size() > 0) {
            // Titles are taken by fixed index, so tabTitles[0] always labels followers,
            // tabTitles[1] hearts and tabTitles[2] subscriptions.
            tabTitleList.add(tabTitles[0]);
            prdFragments.add(FollowersOfferFragment.Companion.newInstance());
            fakeFragments.add(FollowersPlaceholderFragment.Companion.newInstance());
        }
        List<ViewLikeOffer> viewLikeOffers = settings.view_like_offers;
        if (viewLikeOffers != null && viewLikeOffers.size() > 0) {
            tabTitleList.add(tabTitles[1]);
            prdFragments.add(HeartsOfferFragment.Companion.newInstance());
            fakeFragments.add(HeartsPlaceholderFragment.Companion.newInstance());
        }
        List<SubscribeOffer> subscribeOfferList = settings.subscribe_offers;
        if (subscribeOfferList != null && subscribeOfferList.size() > 0) {
            tabTitleList.add(tabTitles[2]);
            prdFragments.add(SubscribeOfferFragment.Companion.newInstance());
            fakeFragments.add(SubscribePlaceholderFragment.Companion.newInstance());
        }

        // Icons are picked by position in the visible list, not by offer kind; with only followers
        // and subscription offers, the two tabs take icons 0 and 1.
        for (int i = 0; i < tabTitleList.size(); i++) {
            tabEntities.add(new TabItemEntity(tabTitleList.get(i), tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        // The fake pager drives the tab layout, the real pager shows the offers
        fakeVp.setOffscreenPageLimit(fakeFragments.size() - 1);
        // The offscreen limit of size minus one keeps every page of the fake pager loaded at once;
        // the same limit is used for the real pager below.
        fakeVp.setAdapter(new FakePagerAdapter(this, getChildFragmentManager()));
        fakeVp.addOnPageChangeListener(new FakePageChangeListener(this));
        tabLayout.setViewPager(fakeVp, tabTitleList.toArray(new String[tabTitleList.size()]));

        prdViewPager.setOffscreenPageLimit(prdFragments.size() - 1);
        // The real pager is filled from prdFragments, in the same order as the titles bound to the
        // tab layout above.
        prdViewPager.setAdapter(new ProductPagerAdapter(this, this));
        prdViewPager.registerOnPageChangeCallback(new ProductPageChangeCallback(this));

        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        // Layout of the top area is handled by a global layout listener, which runs after that
        // area has been measured.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TopLayoutGlobalLayoutListener(this));
    }

    /**
     * Fills the shared sub-view layout with only its subscription section visible. The price
     * template's c1, c2 and c3 are replaced with the price, follow count and coin count.
     */
    private void showSubscribePopup(SubscribeOffer subscribeOffer) {

        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_sub_view, null);
        content.findViewById(R.id.layout_popular).setVisibility(View.GONE);
        content.findViewById(R.id.layout_like).setVisibility(View.GONE);
        content.findViewById(R.id.layout_subscribe).setVisibility(View.VISIBLE);
        TextView coinNum = (TextView) content.findViewById(R.id.tv_coin_num);
        TextView followNum = (TextView) content.findViewById(R.id.tv_follow_num);

        coinNum.setText(String.valueOf(subscribeOffer.coinCount));
        followNum.setText(String.valueOf(subscribeOffer.followCount));
        ConstraintLayout free_layout = (ConstraintLayout) content.findViewById(R.id.free_card);
        ConstraintLayout popular_layout = (ConstraintLayout) content.findViewById(R.id.popular_card);
        TextView free_price = (TextView) content.findViewById(R.id.free_price);
        TextView free_currency = (TextView) content.findViewById(R.id.free_currency);
        free_layout.setVisibility(View.VISIBLE);
        popular_layout.setVisibility(View.GONE);
        free_price.setVisibility(View.VISIBLE);
        free_price.setText(getString(R.string.buy_fan_fans_price).replace("c1", String.valueOf(subscribeOffer.iap))
                .replace("c2", String.valueOf(subscribeOffer.followCount)).replace("c3", String.valueOf(subscribeOffer.coinCount)));
        free_currency.setVisibility(View.GONE);
        content.findViewById(R.id.ll_ad_item1).setVisibility(View.GONE);
        content.findViewById(R.id.ll_buy_item1).setVisibility(View.VISIBLE);
        TextView original_price = (TextView) content.findViewById(R.id.tv_original_price);
        // With an original price, that value is shown in the label and in the price line. Without
        // one, the label shows iap and the price line keeps only the text after the template's
        // single period or ideographic full stop.
        if (!TextUtils.isEmpty(subscribeOffer.originalPrice)) {
            original_price.setText(getString(R.string.buy_fan_original_price) + " " + subscribeOffer.originalPrice);
            free_price.setText(getString(R.string.buy_fan_fans_price).replace("c1", String.valueOf(subscribeOffer.originalPrice))
                    .replace("c2", String.valueOf(subscribeOffer.followCount)).replace("c3", String.valueOf(subscribeOffer.coinCount)));
        } else {
            original_price.setText(getString(R.string.buy_fan_original_price) + " " + subscribeOffer.iap);
            String buyPrice = getString(R.string.buy_fan_fans_price);
            if (buyPrice.contains(".")) {
                // The split must give exactly two parts; for a template like "X c1. Y c2 c3" only
                // " Y c2 c3" is shown, and a template with more separators keeps the c1 text set
                // above.
                String[] prices = buyPrice.split("\\.");
                if (prices != null && prices.length == 2) {
                    free_price.setText(prices[1].replace("c2", String.valueOf(subscribeOffer.followCount))
                            .replace("c3", String.valueOf(subscribeOffer.coinCount)));
                }
            } else if (buyPrice.contains("。")) {
                String[] prices = buyPrice.split("\\。");
                if (prices != null && prices.length == 2) {
                    free_price.setText(prices[1].replace("c2", String.valueOf(subscribeOffer.followCount))
                            .replace("c3", String.valueOf(subscribeOffer.coinCount)));
                }
            }
        }
        SmoothCheckBox checkBox = (SmoothCheckBox) content.findViewById(R.id.check_box);
        // The checkbox is forced back to checked on every tap, so it cannot be unchecked.
        checkBox.setChecked(true, true);
        checkBox.setOnClickListener(v -> {
            checkBox.setChecked(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        content.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            subscribeOfferPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The buy button targets the profile URL, stores the offer as the current selection and
        // starts an in-app purchase of type OFFER_TYPE_SUB.
        content.findViewById(R.id.ll_buy_item2).setOnClickListener(v -> {
            FeedTask.Media buyMedia = new FeedTask.Media();
            buyMedia.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
            buyMedia.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
            buyMedia.setUser_id(tikTokSession.getUserInfo().getUser().getId());
            buyMedia.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
            buyMedia.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
            selectedPayType = "iap";
            selectedOfferType = subscribeOffer.offer_id;
            selectedBuyTypeName = "Subscribe";
            BuyViewRequest buyViewRequest = new BuyViewRequest(selectedOfferType, "tiktok_app", "TikTok_Popular",buyMedia,requestSource);
            paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), subscribeOffer.offer_id, buyViewRequest);
            selectedOfferId = subscribeOffer.offer_id;
            launchPurchase(subscribeOffer.offer_id,"OFFER_TYPE_SUB");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The popup spans the screen width and takes its height from "SP_CONTENT_H"; if that value
        // was never saved, the height is 0.
        subscribeOfferPopup = new PopupWindow(content, ScreenUtils.getScreenSize(getContext())[0],
                ((Integer) SpUtils.get(getContext(), "SP_CONTENT_H", Integer.valueOf(0))).intValue(), true);
        subscribeOfferPopup.setOutsideTouchable(true);
        subscribeOfferPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        subscribeOfferPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        subscribeOfferPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!subscribeOfferPopup.isShowing()) {
            subscribeOfferPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Shows the hearts offer with a picker of the user's stored videos, then a buy button that
     * needs a selected video. iap offers go through a like-count lookup into a payment; coin
     * offers go through a lookup into a coin purchase.
     */
    private void showLikePopup(ViewLikeOffer viewLikeOffer) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_sub_view, null);
        content.findViewById(R.id.layout_popular).setVisibility(View.GONE);
        content.findViewById(R.id.layout_like).setVisibility(View.VISIBLE);
        content.findViewById(R.id.layout_subscribe).setVisibility(View.GONE);

        mediaAdapter = new VideoSelectAdapter();
        // The video list is read from preferences under "SP_USER_VIDEOS" and kept in userVideos
        // for the adapter and the timers.
        userVideos = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);
        mediaAdapter.setData(userVideos);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.videoList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mediaAdapter);
        ConstraintLayout free_layout = (ConstraintLayout) content.findViewById(R.id.free_card);
        ConstraintLayout popular_layout = (ConstraintLayout) content.findViewById(R.id.popular_card);
        TextView free_price = (TextView) content.findViewById(R.id.free_price);
        TextView free_currency = (TextView) content.findViewById(R.id.free_currency);
        TextView like_num = (TextView) content.findViewById(R.id.tv_like_num);
        like_num.setText("+" + String.valueOf(viewLikeOffer.like));
        ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.pb_cicle);
        LinearLayout llScrollHint = (LinearLayout) content.findViewById(R.id.llScrollHint);
        List<FeedTask.Media> medias = userVideos;
        // With no stored videos, the list is hidden. While a fetch is running, a spinner and an
        // 8-second countdown with 1-second ticks are shown; otherwise the scroll hint appears.
        if (medias == null || medias.size() <= 0) {
            Log.e("tikTokAppNew", "medias");
            if (tikTokApp.isGettingVideo) {
                Log.e("tikTokAppNew", "isGettingVideo");
                recyclerView.setVisibility(View.GONE);
                llScrollHint.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                new VideoLoadingTimer(this, 8001L, 1000L, recyclerView, llScrollHint, progressBar).start();
            } else {
                recyclerView.setVisibility(View.GONE);
                llScrollHint.setVisibility(View.VISIBLE);
            }
            // The hint's listener gets the list, the hint and the spinner, so it can switch
            // between the three views.
            llScrollHint.setOnClickListener(new ScrollHintClickListener(this, recyclerView, llScrollHint, progressBar));
        }
        TextView originalPrice = (TextView) content.findViewById(R.id.tv_original_price);
        LinearLayout llPayment = (LinearLayout) content.findViewById(R.id.ll_buy_item1);
        SmoothCheckBox checkBox = (SmoothCheckBox) content.findViewById(R.id.check_box);
        checkBox.setChecked(true, true);
        checkBox.setOnClickListener(v -> {
            checkBox.setChecked(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        content.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            if (likeOfferPopup != null) {
                likeOfferPopup.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // iap offers show the payment row and the price template with c1 as price and c2 as
        // hearts; when no original price is set, only the text after the first separator is shown,
        // as in the subscription popup.
        if ("iap".equals(viewLikeOffer.type)) {
            llPayment.setVisibility(View.VISIBLE);
            free_layout.setVisibility(View.VISIBLE);
            popular_layout.setVisibility(View.GONE);
            free_price.setVisibility(View.VISIBLE);
            free_price.setText(getString(R.string.buy_fan_hearts_price).replace("c1", String.valueOf(viewLikeOffer.iap))
                    .replace("c2", String.valueOf(viewLikeOffer.like)));
            free_currency.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(viewLikeOffer.originalPrice)) {
                originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewLikeOffer.originalPrice);
                free_price.setText(getString(R.string.buy_fan_hearts_price).replace("c1", String.valueOf(viewLikeOffer.originalPrice))
                        .replace("c2", String.valueOf(viewLikeOffer.like)));
            } else {
                originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewLikeOffer.iap);
                String fansPrice = getString(R.string.buy_fan_hearts_price);
                if (fansPrice.contains(".")) {
                    String[] prices = fansPrice.split("\\.");
                    // Here any split with at least two parts is enough, and the second part is
                    // used: "A. B. C" shows " B".
                    if (prices != null && prices.length > 1) {
                        free_price.setText(prices[1].replace("c2", String.valueOf(viewLikeOffer.like)));
                    }
                } else if (fansPrice.contains("。")) {
                    String[] prices = fansPrice.split("\\。");
                    if (prices != null && prices.length > 1) {
                        free_price.setText(prices[1].replace("c2", String.valueOf(viewLikeOffer.like)));
                    }
                }
            }
            content.findViewById(R.id.ll_ad_item1).setVisibility(View.GONE);
            content.findViewById(R.id.ll_buy_item2).setOnClickListener(v -> {
                // Without a selected video, the tap only logs the purchase error message and
                // nothing is bought.
                if (mediaAdapter != null && mediaAdapter.getSelectedMedia() != null) {
                    selectedPayType = viewLikeOffer.type;
                    selectedOfferType = viewLikeOffer.offer_id;
                    selectedBuyTypeName = "Hearts";
                    FeedTask.Media buyMedia = mediaAdapter.getSelectedMedia();
                    buyMedia.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                    // The like count is fetched off the click handler through ApiHelper; when
                    // tikTokApp or the context is missing, the payment starts directly without the
                    // lookup.
                    ApiHelper.Companion.post(() -> {
                        if (tikTokApp != null && getContext() != null) {
                            tikTokApp.getVideoLikeCount(getContext(), buyMedia.getId(),
                                    new IapLikeCountCallback(this, buyMedia, viewLikeOffer), false, true);
                        } else {
                            BuyViewRequest buyViewRequest = new BuyViewRequest(viewLikeOffer.offer_id, "tiktok_like",
                                    "TikTok_Popular", buyMedia, requestSource);
                            paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"),
                                    viewLikeOffer.offer_id, buyViewRequest);
                            selectedOfferId = viewLikeOffer.offer_id;
                            launchPurchase(viewLikeOffer.offer_id, "OFFER_TYPE_LIKE");
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                LogUtils.d(getString(R.string.purchase_error_message));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // Coin offers hide the payment row, show the ad item and price the hearts in coins
            // with the coin template.
            llPayment.setVisibility(View.GONE);
            free_layout.setVisibility(View.VISIBLE);
            popular_layout.setVisibility(View.GONE);
            free_price.setVisibility(View.VISIBLE);
            free_price.setText(getString(R.string.buy_fan_like_price).replace("c1", String.valueOf(viewLikeOffer.coins))
                    .replace("c2", String.valueOf(viewLikeOffer.like)));
            free_currency.setVisibility(View.GONE);
            originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewLikeOffer.coins);
            content.findViewById(R.id.ll_ad_item1).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ll_buy_item2).setOnClickListener(v -> {
                if (mediaAdapter != null && mediaAdapter.getSelectedMedia() != null) {
                    // The coin path dismisses the popup before the lookup starts, unlike the iap
                    // path, which leaves it open.
                    if (likeOfferPopup != null) {
                        likeOfferPopup.dismiss();
                    }
                    FeedTask.Media buyMedia = mediaAdapter.getSelectedMedia();
                    buyMedia.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                    buyTag = "TikTok_Popular";
                    ApiHelper.Companion.post(() -> {
                        if (tikTokApp != null && getContext() != null) {
                            tikTokApp.getVideoLikeCount(getContext(), buyMedia.getId(),
                                    new CoinLikeCountCallback(this, buyMedia, viewLikeOffer), false, true);
                        } else {
                            // Fallback without the lookup: the coin purchase is sent directly
                            // under the "tiktok_like" channel for the selected video.
                            purchaseViewModel.buyCoinOffer(new CoinLikeBuyCallback(this, buyMedia, viewLikeOffer),
                                    viewLikeOffer.offer_id, "tiktok_like", "TikTok_Popular", buyMedia,
                                    tikTokSession.getUserInfo().getUser().getId());
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                LogUtils.d(getString(R.string.purchase_error_message));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        likeOfferPopup = new PopupWindow(content, ScreenUtils.getScreenSize(getContext())[0],
                ((Integer) SpUtils.get(getContext(), "SP_CONTENT_H", Integer.valueOf(0))).intValue(), true);
        likeOfferPopup.setOutsideTouchable(true);
        likeOfferPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        likeOfferPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        likeOfferPopup.setBackgroundDrawable(new BitmapDrawable());
        // LikePopupDismissListener handles the popup's dismissal.
        likeOfferPopup.setOnDismissListener(new LikePopupDismissListener(this));
        if (!likeOfferPopup.isShowing()) {
            likeOfferPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
            // No videos yet: show the progress bar and retry loading them
            if (recyclerView.getVisibility() == View.GONE && llScrollHint.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                llScrollHint.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // The retry timer runs about 12 seconds with 1-second ticks and is kept in
                // videoLoadTimer.
                videoLoadTimer = new VideoRetryTimer(this, 12001L, 1000L, recyclerView, llScrollHint, progressBar);
                videoLoadTimer.start();
            }
        }
    }

    /**
     * Chooses buyTag, builds the profile target from the session, then routes by offer type: iap
     * and coin offers with an id open the offer popup, and coin offers without an id open the ad
     * dialog. Any other type does nothing.
     */
    public void buyOffer(ViewOffer viewOffer) {
        if (tags.isEmpty()) {
            buyTag = "TikTok_Popular";
        } else {
            buyTag = tags.get(0);
        }
        FeedTask.Media buyMedia = new FeedTask.Media();
        buyMedia.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        buyMedia.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        buyMedia.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        buyMedia.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        buyMedia.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
        if ("iap".equals(viewOffer.type)) {
            // Each route records the follower count (or "free") and the tag to analytics before
            // opening its popup.
            MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + viewOffer.effect);
            MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);
            buyMedia.setLikeCount("0");
            showViewOfferPopup(viewOffer,buyMedia);
        } else if ("coin".equals(viewOffer.type)) {
            if (TextUtils.isEmpty(viewOffer.offer_id)) {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "free");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);
                buyMedia.setLikeCount("0");
                showAdDialog(buyMedia);
            } else {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + viewOffer.effect);
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);
                buyMedia.setLikeCount("0");
                showViewOfferPopup(viewOffer, buyMedia);
            }
        }
    }


    /**
     * Fills the shared sub-view layout with only its followers section visible, then wires the buy
     * button for either an in-app payment or a coin purchase, depending on the offer type.
     */
    public void showViewOfferPopup(ViewOffer viewOffer, FeedTask.Media buyMedia) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_sub_view, null);
        content.findViewById(R.id.layout_popular).setVisibility(View.VISIBLE);
        content.findViewById(R.id.layout_like).setVisibility(View.GONE);
        content.findViewById(R.id.layout_subscribe).setVisibility(View.GONE);


        ConstraintLayout free_layout = (ConstraintLayout) content.findViewById(R.id.free_card);
        ConstraintLayout popular_layout = (ConstraintLayout) content.findViewById(R.id.popular_card);
        TextView free_price = (TextView) content.findViewById(R.id.free_price);
        TextView free_currency = (TextView) content.findViewById(R.id.free_currency);
        TextView follow_num = (TextView) content.findViewById(R.id.tv_popular_follow_num);
        follow_num.setText("+" + String.valueOf(viewOffer.follow));
        TextView originalPrice = (TextView) content.findViewById(R.id.tv_original_price);
        LinearLayout llPayment = (LinearLayout) content.findViewById(R.id.ll_buy_item1);
        SmoothCheckBox checkBox = (SmoothCheckBox) content.findViewById(R.id.check_box);
        checkBox.setChecked(true, true);
        checkBox.setOnClickListener(v -> {
            checkBox.setChecked(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        content.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            viewOfferPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // iap offers follow the same price-template rules as the hearts popup, with c2 as the
        // follower count.
        if ("iap".equals(viewOffer.type)) {
            llPayment.setVisibility(View.VISIBLE);
            free_layout.setVisibility(View.VISIBLE);
            popular_layout.setVisibility(View.GONE);
            free_price.setVisibility(View.VISIBLE);
            free_price.setText(getString(R.string.buy_fan_popular_price).replace("c1", String.valueOf(viewOffer.iap))
                    .replace("c2", String.valueOf(viewOffer.follow)));
            free_currency.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(viewOffer.originalPrice)) {
                originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewOffer.originalPrice);
                free_price.setText(getString(R.string.buy_fan_popular_price).replace("c1", String.valueOf(viewOffer.originalPrice))
                        .replace("c2", String.valueOf(viewOffer.follow)));
            } else {
                originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewOffer.iap);
                String popularPrice = getString(R.string.buy_fan_popular_price);
                if (popularPrice.contains(".")) {
                    String[] prices = popularPrice.split("\\.");
                    if (prices != null && prices.length > 1) {
                        free_price.setText(prices[1].replace("c2", String.valueOf(viewOffer.follow)));
                    }
                } else if (popularPrice.contains("。")) {
                    String[] prices = popularPrice.split("\\。");
                    if (prices != null && prices.length > 1) {
                        free_price.setText(prices[1].replace("c2", String.valueOf(viewOffer.follow)));
                    }
                }
            }
            content.findViewById(R.id.ll_ad_item1).setVisibility(View.GONE);
            // The in-app buy stores the offer as the current selection and starts a purchase of
            // type OFFER_TYPE_VIEWS for the profile target.
            content.findViewById(R.id.ll_buy_item2).setOnClickListener(v -> {
                BuyViewRequest buyViewRequest = new BuyViewRequest(viewOffer.offer_id, "tiktok_app", "TikTok_Popular",buyMedia,requestSource);
                paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), viewOffer.offer_id, buyViewRequest);
                selectedOfferId = viewOffer.offer_id;
                selectedPayType = viewOffer.type;
                selectedOfferType = viewOffer.offer_id;
                selectedBuyTypeName = "Followers";
                launchPurchase(viewOffer.offer_id,"OFFER_TYPE_VIEWS");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            llPayment.setVisibility(View.GONE);
            free_layout.setVisibility(View.VISIBLE);
            popular_layout.setVisibility(View.GONE);
            free_price.setVisibility(View.VISIBLE);
            // The coin template takes coins as c1, ten times follow as c2 and follow as c3; an
            // offer of 100 followers puts 1000 in c2.
            free_price.setText(getString(R.string.buy_fan_popular_coin).replace("c1", String.valueOf(viewOffer.coins))
                    .replace("c2", String.valueOf(viewOffer.follow * 10)).replace("c3", String.valueOf(viewOffer.follow)));
            free_currency.setVisibility(View.GONE);
            originalPrice.setText(getString(R.string.buy_fan_original_price) + " " + viewOffer.coins);
            content.findViewById(R.id.ll_ad_item1).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ll_buy_item2).setOnClickListener(v -> {
                // The coin buy closes the popup first, then sends the purchase with the current
                // buyTag under the "tiktok_app" channel.
                viewOfferPopup.dismiss();
                purchaseViewModel.buyCoinOffer(new CoinFollowBuyCallback(this, buyMedia, viewOffer), viewOffer.offer_id,
                        "tiktok_app", buyTag, buyMedia, tikTokSession.getUserInfo().getUser().getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        viewOfferPopup = new PopupWindow(content, ScreenUtils.getScreenSize(getContext())[0],
                ((Integer) SpUtils.get(getContext(), "SP_CONTENT_H", Integer.valueOf(0))).intValue(), true);
        viewOfferPopup.setOutsideTouchable(true);
        viewOfferPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        viewOfferPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        viewOfferPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!viewOfferPopup.isShowing()) {
            viewOfferPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the free-offer ad dialog. It uses the custom banner when one is configured, and
     * otherwise a native ad from AdManager. The dialog object is reused, but its content is
     * inflated anew on each call.
     */
    private void showAdDialog(FeedTask.Media buyMedia) {
        if (adDialog == null) {
            adDialog = new Dialog(getContext());
        }
        Window adDialogWindow = adDialog.getWindow();
        adDialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp2 = adDialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        adDialogWindow.setAttributes(lp2);
        View purchaseView = LayoutInflater.from(getContext()).inflate(R.layout.activity_m_like_tiktok, null);

        TextView tvRedText = (TextView) purchaseView.findViewById(com.umeng.umcrash.R.id.content);
        // The message joins localized pieces with the fixed values 0, 15 and 5, and the part with
        // 15 is colored through an HTML font tag.
        tvRedText.setText(Html.fromHtml(getString(R.string.free_limit_start) + " " + 0 + " " + getString(R.string.free_limit_mid)
                + " <font color='#155DFF'>15 " + getString(R.string.free_limit_time) + " </font> "
                + getString(R.string.free_limit_watch) + " " + 5 + " " + getString(R.string.free_limit_end)));

        // The close icon and the bottom watch button have separate listeners; the watch listener
        // receives the media to buy.
        purchaseView.findViewById(R.id.iv_close_t).setOnClickListener(new AdDialogCloseClickListener(this));
        purchaseView.findViewById(R.id.iv_close_bottom).setOnClickListener(new AdDialogWatchClickListener(this, buyMedia));
        SimpleDraweeView cover = (SimpleDraweeView) purchaseView.findViewById(R.id.iv_banner_cover);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) purchaseView.findViewById(R.id.native_ad_container);
        CustomBanner banner = ConfigManager.getInstance().getBanner();
        if (banner != null && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            cover.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            purchaseView.getViewTreeObserver().addOnGlobalLayoutListener(new AdBannerLayoutListener(this, cover, purchaseView));
            cover.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
            cover.setOnClickListener(new AdBannerClickListener(this));
        } else {
            cover.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd = AdManager.Companion.getInstance().getNativeAd();
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().getNativeAd();
            }
            if (nativeAd != null) {
                // The ad is unregistered from any earlier view before it is bound to this freshly
                // inflated one.
                nativeAd.unregisterView();
                nativeAdLayout.setVisibility(View.VISIBLE);
                CardView adView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_unit, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = (MediaView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // The media height follows a 1.91 width-to-height ratio of the screen width minus
                // 40 dp; for 960 px left after the margin, the height is about 502 px.
                int screenWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40.0F);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        nativeAdMedia.getLayoutParams().width,
                        (int) (screenWidth / 1.91F)
                );
                nativeAdMedia.setLayoutParams(layoutParams);
                // Which ad views are clickable depends on the configured mode
                List<View> clickableViews = new ArrayList<>();
                // A mode the switch does not list leaves the list empty, so
                // registerViewForInteraction gets no clickable views.
                switch (getAdClickableMode()) {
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

                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
        // The dialog is not cancelable, so only its close or watch listeners end it, and
        // AdDialogDismissListener runs on dismiss.
        adDialog.setOnDismissListener(new AdDialogDismissListener(this));
        adDialog.setCancelable(false);
        adDialog.setContentView(purchaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (adDialog != null) {
            adDialog.show();
        }
    }

    /**
     * Base-class hook for a payment result. It fills paymentRequest from the same extras as the
     * 1013 path in onActivityResult, but it confirms through confirmGooglePay and
     * PayConfirmCallback instead of PayResultCallback.
     */
    @Override
    protected void handlePaymentResult(int requestCode, Intent data) {
        super.handlePaymentResult(requestCode, data);
        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                // payState is cleared before confirming, so the confirm callback starts from state
                // 0.
                payState = 0;
                confirmGooglePay();
            }
        }
    }

}
