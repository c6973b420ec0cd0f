/*
 * Runs a home screen that shows the signed-in TikTok profile, the coin balance and a tab pager of
 * offer pages, and turns offer clicks into coin purchases, in-app payments or an ad-reward dialog.
 * Settings observed from an activity-scoped view model build the tabs once per view, and later
 * ChangeCoinEvent posts rebuild them and animate the balance. EventBus delivers item clicks, login
 * and guide signals between onStart and onDestroy. A click goes through onChildItemClick, which
 * checks login and the secret flag, then to buyItem, which finds the offer and checks coins, then
 * to a popup whose pay button either calls buyWithCoins or stores a PaymentRequest before
 * startPayment. onPayResult then completes that stored request with the purchase data.
 */
package com.lanravio.service.main.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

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
import com.lanravio.common.utils.ContextHolder;
import com.lanravio.common.utils.LocaleUtils;
import com.lanravio.common.utils.LogUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.fragment.BaseFragment;
import com.lanravio.service.config.ConfigManager;
import com.lanravio.service.data.OrderItem;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.ResponseCallback;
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
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.ItemClickEvent;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.adapter.VideoAdapter;
import com.lanravio.service.main.post.viewmodel.PostViewModel;
import com.lanravio.service.notify.NotifyItem;
import com.lanravio.service.notify.NotifyScheduler;
import com.lanravio.service.tiktok.AccountCallback;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.CountFormatUtils;
import com.lanravio.service.utils.analytics.AnalyticsHolder;
import com.lanravio.service.utils.analytics.AnalyticsKeys;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.CommonTabLayout;
import com.lanravio.service.widget.flycotab.listener.OnTabSelectListener;
import com.lanravio.service.widget.flycotab.listener.TabEntity;
import com.lanravio.service.widget.guide.GuideHelper;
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
 * Popups and dialogs are kept in fields and replaced on each show, so back buttons and dismiss
 * listeners act on whichever instance the field holds when they fire.
 */
public class PostFragmentV5 extends BaseFragment {
    /**
     * The view model is scoped to the activity, so its settings LiveData is shared with other
     * screens of that activity. Click handlers read it through getValue(), which is null until the
     * first settings arrive, so each reader checks for null first.
     */
    AppSettingViewModel settingViewModel;

    /**
     * Assigned only in initViews, after the first settings arrive; showAdDialog checks it for null
     * before buying.
     */
    PostViewModel postViewModel;

    /**
     * Created in onCreateView; it supplies the user id, unique id, avatar and follower count for
     * every media object and purchase request built in this class.
     */
    TikTokSessionNew tikTokSession;

    VideoAdapter videoAdapter;

    /**
     * Views are bound by ButterKnife in onCreateView, so anything touching them must run after
     * that bind.
     */
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;

    @BindView(R.id.userInfoLayout)
    RelativeLayout userInfoLayout;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.userIcon)
    ImageView userIcon;

    @BindView(R.id.llUserIcon)
    LinearLayout llUserIcon;

    @BindView(R.id.llLoginInfo)
    ConstraintLayout llLoginInfo;

    @BindView(R.id.llLoginTip)
    LinearLayout llLoginTip;

    @BindView(R.id.tvFollower)
    TextView tvFollower;

    @BindView(R.id.tvLike)
    TextView tvLike;

    @BindView(R.id.tvVideos)
    TextView tvVideos;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.prdViewPager)
    ViewPager2 prdViewPager;
    @BindView(R.id.help)
    FrameLayout help;
    @BindView(R.id.etUserName)
    EditText etUserName;

    /**
     * Gates the settings observer so only the first non-null value builds the tabs for a given
     * view.
     */
    private boolean firstLoad = true;

    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Set to true by the guide listener when the free guide finishes; after that needGuide returns
     * early.
     */
    public boolean guideShown = false;

    private String lastOfferId = "";
    /**
     * Set by buyItem to "Followers", "Hearts" or "Subscribe" and sent with the purchase-success
     * analytics event when non-empty.
     */
    private String buyTypeName = "";
    /**
     * Compared with "downWallet" in onResume to decide whether to send the ad callback.
     */
    private String pageSource = "";
    /**
     * Passed as the source argument of every BuyViewRequest built by the pay buttons.
     */
    private String sourceTag = "";

    /**
     * Copied from settings.user.is_new in initViews.
     */
    private boolean isNewUser;

    /**
     * Set in showViewOffer from the first settings tag, with "TikTok_Popular" as fallback, and by
     * the coin heart purchase. It is reported after a successful payment when non-empty.
     */
    String buyTag;

    FeedTask.Media currentMedia;

    List<FeedTask.Media> videos;

    /**
     * Written by a pay button just before startPayment and read when the payment result arrives.
     * It holds only the latest offer, so a second pay tap before the result replaces the request
     * that the result completes.
     */
    private PaymentRequest paymentRequest;

    /**
     * Loaded from resources in onCreateView for the first tab list; setupTabs later replaces those
     * tabs with names taken from the available offers.
     */
    private String[] tabTitles;
    private ArrayList<TabEntity> tabItems = new ArrayList<>();
    /**
     * Parallel to tabIconsUnselected: index i holds tab i's icons. Both have three entries, and
     * setupTabs adds at most three tabs, so the index stays in range.
     */
    private int[] tabIconsSelected = {R.mipmap.tab_icon_hot_selected, R.mipmap.tab_icon_new_selected, R.mipmap.tab_icon_more_selected};
    private int[] tabIconsUnselected = {R.mipmap.tab_icon_hot_unselected, R.mipmap.tab_icon_new_unselected, R.mipmap.tab_icon_more_unselected};
    h bottomSheet = null;

    int currentTab = 0;

    /**
     * The pager adapter reads fragments from this list by position, so setupTabs clears and
     * refills it before installing a new adapter.
     */
    ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Tags from settings; showViewOffer uses the first one as the buy tag.
     */
    private List<String> tags;
    private List<String> tabNames = new ArrayList<>();
    /**
     * Replaced on each showCoinTip; a tap on the coin wrapper dismisses it if it is showing.
     */
    PopupWindow coinTipPopup;


    @BindView(R.id.coinNum)
    NumberAnimTextView coinNum;

    @BindView(R.id.llCoinWrapper)
    LinearLayout llCoinWrapper;

    @BindView(R.id.ivNavGold)
    ImageView ivNavGold;
    int tabIndex = 0;

    /**
     * Created on first use and reused, with its content view set again on each show.
     */
    Dialog secretDialog = null;

    private Dialog hiddenDialog = null;

    /**
     * Created on first use and reused across ad offers.
     */
    Dialog adDialog = null;
    /**
     * Created once on first show; its dismiss listener is set again before every show.
     */
    PopupWindow overlayPopup = null;


    /**
     * Builds a new focusable help popup on each tap, anchored below the help button. Logout and
     * email each run their action and then dismiss the popup, and a tap anywhere else on the popup
     * body also dismisses it.
     */
    @OnClick(R.id.help)
    public void helpPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_help, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        view.findViewById(R.id.logout).setOnClickListener(v -> {
            logout();
            popupWindow.dismiss();
        });

        view.findViewById(R.id.email).setOnClickListener(v -> {
            showEmailDialog();
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(help);
    }

    /**
     * Every String posted on EventBus reaches this method, needGuide and showNoThisUserTip, and
     * each one filters for its own value. Here "tiktokLoginSuccess" redraws the profile header on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {

        if ("tiktokLoginSuccess".equals(event)) {
            ApiHelper.Companion.runOnMain(() -> refreshUserInfo());
        }
    }


    /**
     * Works as a toggle: when signed out it opens LaunchLoginActivity, and when signed in it logs
     * out and records a LOGOUT event. onChildItemClick calls it only when signed out, so from
     * there only the login branch runs.
     */
    @OnClick({R.id.userInfoLayout, R.id.llLoginTip})
    public void toLogin() {
        if (!tikTokApp.isLogin()) {
            Intent loginInt = new Intent(getActivity(), LaunchLoginActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            }
        } else {
            logout();
            MobclickAgent.onEvent(getContext(), "LOGOUT");
        }
    }

    CountDownTimer countDownTimer;

    /**
     * Registration is guarded because onStart can run again after onStop while the fragment is
     * still registered: unregister happens only in onDestroy, and EventBus throws if a subscriber
     * registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Views must be bound before the session, settings observer and click listener use them. The
     * observer uses the fragment itself as its lifecycle owner, and firstLoad is reset so each new
     * view builds its own tabs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_news_pager2, container, false);
        ButterKnife.bind(this, root);

        tikTokSession = new TikTokSessionNew(getContext());

        tabTitles = getResources().getStringArray(R.array.tab_titles);

        settingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        firstLoad = true;
        // firstLoad lets only the first non-null settings value for this view build the tabs. Later balance or
        // offer changes come through coinChanged, which calls setupTabs again.
        settingViewModel.getAppSettings().observe(this, settings -> {
            if (settings != null && firstLoad) {
                firstLoad = false;
                initViews(settings);
            }
        });
        // The resource titles use the same icon index as setupTabs, so the title array must not
        // have more than three entries or the icon lookup goes out of range.
        tabItems.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabItemEntity(tabTitles[i], tabIconsUnselected[i], tabIconsSelected[i]));
        }


        // Any open coin tip closes first. The guide overlay then opens only when settings are
        // loaded and their guide flag is true.
        llCoinWrapper.setOnClickListener(v -> {

            if (coinTipPopup != null && coinTipPopup.isShowing()) {
                coinTipPopup.dismiss();
            }
            AppSettings settings = settingViewModel.getAppSettings().getValue();

            if (settings == null || !settings.guide) {
                return;
            }

            showOverlayPopup();
        });

        return root;
    }

    /**
     * Unregistration happens here rather than in onStop, so events still arrive while the fragment
     * is stopped but not yet destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    /**
     * When a session already exists, this logs in again with the stored unique id. Both callbacks
     * are empty, so the outcome has no effect on this screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (tikTokApp.isLogin()) {
            tikTokApp.loginNewV2(getActivity().getApplicationContext(), tikTokSession.getUserInfo().getUser().getUniqueId(), new AccountCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject, boolean b) {

                }

                @Override
                public void onError(int i, String s, boolean b) {

                }
            }, false);
        }

    }

    /**
     * A "PayPalRedirect" event opens the link carried in the event's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            AppInstallUtils.openLink(getContext(), event.getContent());
        }
    }

    /**
     * As an EventBus subscriber, this also runs whenever an AppSettings object is posted, on the
     * poster's thread and without the firstLoad gate, and each such call rebuilds the tabs. The
     * view model is fetched here, so postViewModel is null until this method has run once.
     */
    @Subscribe
    public void initViews(AppSettings settings) {
        if (settings == null) {
            return;
        }
        isNewUser = settings.user.is_new;

        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
        if (settings != null) {
            tags = settings.tags;
            setupTabs(settings);

            // The raw number has no separators; coinChanged and buyItem strip commas, so they can
            // parse either this form or the animated, formatted text.
            coinNum.setText(String.valueOf(settings.user.coins));

        }
        // Posted only after the tabs and balance are set, whether the call came from the observer
        // or from EventBus.
        EventBus.getDefault().post("homeInitFinish");
    }

    /**
     * Shows the free guide only when all of these hold: settings are loaded, their guide flag is
     * false, the guide has not finished, the event is "guideFree", MainActivity.currentPage is 1
     * and the user is new. It then switches the pager to the first page, shows the guide layout,
     * and records hasGuideFree in preferences and in the static flag.
     */
    @Subscribe
    public void needGuide(String event) {
        AppSettings appSettings = settingViewModel.getAppSettings().getValue();
        if (appSettings == null) {
            return;
        }
        if (!appSettings.guide) {
            if (guideShown) {
                return;
            }
            if ("guideFree".equals(event) && MainActivity.currentPage == 1 && appSettings.user.is_new) {
                EventBus.getDefault().post("toGuide");
                prdViewPager.setCurrentItem(0);
                GuideHelper guideHelper = GuideHelper.with(getActivity());
                guideHelper.setLayoutId(R.layout.guide_free);
                guideHelper.setOnGuideListener(() -> guideShown = true);
                guideHelper.show();
                SpUtils.put(getContext(), "hasGuideFree", true);
                MyApplication.guideFreeShown = true;
            }
        }
    }


    /**
     * Adds one tab per non-empty offer list, always in the order Followers, Hearts, Weekly
     * Service, so a tab's index depends on which lists are present. For example, with no view
     * offers but both like and subscribe offers, "Hearts" takes index 0 and the first icon pair,
     * and "Weekly Service" takes index 1.
     */
    private void setupTabs(AppSettings settings) {
        tabItems.clear();
        tabNames.clear();
        pageFragments.clear();
        if (settings.view_offers != null && settings.view_offers.size() > 0) {
            tabNames.add("Followers");
            pageFragments.add(FollowerOfferFragment.Companion.newInstance());
        }
        if (settings.view_like_offers != null && settings.view_like_offers.size() > 0) {
            tabNames.add("Hearts");
            pageFragments.add(LikeOfferFragment.Companion.newInstance());
        }
        if (settings.subscribe_offers != null && settings.subscribe_offers.size() > 0) {
            tabNames.add("Weekly Service");
            pageFragments.add(SubscribeOfferFragment.Companion.newInstance());
        }

        for (int i = 0; i < tabNames.size(); i++) {
            tabItems.add(new TabItemEntity(tabNames.get(i), tabIconsUnselected[i], tabIconsSelected[i]));
        }

        tabLayout.setTabData(tabItems);
        // Worked values: three tabs give a limit of 2; one tab gives 0 and no tabs give -1, and
        // both fall back to the default limit.
        int pageLimit = pageFragments.size() - 1;
        // ViewPager2 rejects a limit of 0, so a single page falls back to the default limit
        prdViewPager.setOffscreenPageLimit(pageLimit > 0 ? pageLimit : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // A fresh adapter is created each time so the pager shows the freshly created fragments in
        // pageFragments instead of the pages from the previous setup.
        prdViewPager.setAdapter(new FragmentStateAdapter(PostFragmentV5.this) {
            @Override
            public int getItemCount() {
                return pageFragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }
        });

        // This callback and the tab listener below keep the pager and the tab bar in step: a swipe
        // selects the matching tab, and a tab tap moves the pager.
        prdViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                prdViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Measures once, after the first layout pass, then removes itself. The result is stored
        // under SP_CONTENT_H and used as the height of the offer popups.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (topLayout != null) {
                    topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // For example, with a root of 1800 px, a top of 400 px, a tab bar of 150 px
                    // and 55 dp equal to 165 px at 3x density, the height is 1800 - 400 - 150 +
                    // 165 = 1415 px.
                    int h = rootLayout.getHeight() - topLayout.getHeight() - tabLayout.getHeight() + ScreenUtils.dp2px(55);
                    SpUtils.put(getContext(), "SP_CONTENT_H", h);
                }
            }
        });

    }

    /**
     * Records analytics for the click before any checks, so a click is tracked even when the
     * purchase stops at login. The gates then run in order: not signed in opens login, a secret
     * account shows the secret dialog, and otherwise buyItem runs.
     */
    @Subscribe
    public void onChildItemClick(ItemClickEvent clickEvent) {

        if (clickEvent != null) {
            this.clickEvent = clickEvent;
            OrderItem item = clickEvent.orderItem;
            if (item.isFree) {
                try {
                    JSONObject data = new JSONObject();

                    data.put(AnalyticsKeys.Companion.getElementTypeKey(), "BUTTON");
                    data.put(AnalyticsKeys.Companion.getElementNameKey(), "free_package_click");
                    data.put(AnalyticsKeys.Companion.getElementContentKey(), "free_package_use");
                    data.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                    data.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                    data.put("task_name", "free_package_click");
                    AnalyticsHolder.AnalyticsInstance.getInstance().track(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject data = new JSONObject();
                    data.put(AnalyticsKeys.Companion.getElementTypeKey(), "BUTTON");
                    data.put(AnalyticsKeys.Companion.getElementNameKey(), "BUY");
                    data.put(AnalyticsKeys.Companion.getElementContentKey(), "BUYiap");
                    data.put("country_zip_code", LocaleUtils.getCountryCode(getResources()));
                    data.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                    data.put("task_name", "free_package_click");
                    // Same buy-type codes buyItem uses: 0 for Followers, 1 for Hearts, and any
                    // other value reported as Subscribe.
                    if (item.buyType == 0) {
                        data.put("prd_type", "Followers");
                    } else if (item.buyType == 1) {
                        data.put("prd_type", "Hearts");
                    } else {
                        data.put("prd_type", "Subscribe");
                    }
                    data.put("offer_type", item.offerType);
                    data.put("offer_id", item.offerId);
                    AnalyticsHolder.AnalyticsInstance.getInstance().track(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (tikTokApp != null && !tikTokApp.isLogin()) {
                toLogin();
                return;
            }

            // A session flagged as secret stops the purchase here and shows the explanatory dialog
            // instead.
            if (tikTokSession != null && tikTokSession.getIsSecret()) {
                showSecretDialog();
                return;
            }
            buyItem(item);
        }
    }

    ItemClickEvent clickEvent;

    /**
     * Animates the balance from the value currently displayed to the new one over 1.5 seconds,
     * then rebuilds the tabs from the new settings. For example, a display of "1,250" parses as
     * 1250 and animates to the new coin count; a missing settings object animates to 0 and leaves
     * the tabs unchanged.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {

        if ("coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500);
            // Empty text counts as 0; anything other than digits and commas makes Integer.valueOf
            // throw NumberFormatException.
            int prevValue = TextUtils.isEmpty(coinNum.getText().toString()) ? 0 : Integer.valueOf(coinNum.getText().toString().replaceAll(",", ""));
            int newValue = event.getAppSettings() == null ? 0 : event.getAppSettings().user.coins;
            coinNum.animateNumber(prevValue, newValue);
            if (event.getAppSettings() != null) {
                setupTabs(event.getAppSettings());
            }
        }
    }

    @Subscribe
    public void newerEvent(ChangePageEvent event) {
        "newerTask".equals(event.getEvent());
    }


    /**
     * Request code 1018 with result 1011 posts "PayPalBuyFail", and with result 1017 reloads the
     * settings. For request 1013 with a canceled result, the payment popup is closed and, if the
     * purchase extras are present, the stored request is sent through the same receipt flow that
     * onPayResult uses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1018 && resultCode == 1017) {
            settingViewModel.refreshAppSetting();
        }

        if (requestCode == 1013 && resultCode == Activity.RESULT_CANCELED) {

            if (paymentPopup != null) {
                paymentPopup.dismiss();
            }
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    RepositoryNewNew.getInstacne().googlePayCallBack(new ResponseCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            coinNum.setDuration(1100);
                            coinNum.animateNumber(coinNum.getNumber(), coinNum.getNumber() + 5);

                            if (settingViewModel != null) {
                                settingViewModel.refreshAppSetting();
                            }
                            if (!TextUtils.isEmpty(buyTag))
                                MobclickAgent.onEvent(getActivity(), "buyViewTagSuccess", buyTag);
                            if (!TextUtils.isEmpty(buyTypeName))
                                MobclickAgent.onEvent(getActivity(), "buyViewCountSuccess", buyTypeName);

                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            EventBus.getDefault().post("PayPalBuyFail");
                        }
                    }, paymentRequest);
                }
            }
        }
    }

    /**
     * Runs only once per install, guarded by the SP_IS_START_ALARM preference: it schedules one
     * notification 24 hours ahead (24 × 60 × 60 × 1000 = 86,400,000 ms) that opens the current
     * activity class, then sets the guard.
     */
    final void scheduleNotification() {
        if (!(boolean) SpUtils.get(getContext(), "SP_IS_START_ALARM", false)) {
            Map<Integer, NotifyItem> notificationItemList = new HashMap<>();
            List<Long> timeList = new ArrayList<>();
            long nowTime = System.currentTimeMillis();

            timeList.add(nowTime + 24 * 60 * 60 * 1000);

            NotifyItem item = new NotifyItem();
            item.activityClass = getActivity().getClass();
            item.id = 17895697;
            item.times = timeList;
            item.icon = R.mipmap.icon_tikfame;
            item.title = "Get More Followers Today";
            item.content = "free followers already delivered, get more followers";

            item.ticker = "free followers already delivered, get more followers";
            notificationItemList.put(0, item);

            NotifyScheduler.schedule(getContext(), notificationItemList);

            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
            SpUtils.put(getContext(), "SP_IS_START_ALARM", true);
        }
    }

    /**
     * Search and Enter presses in the user-name field are consumed by returning true, so the
     * keyboard action triggers nothing further.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etUserName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                return true;
            }

            return false;
        });
    }


    /**
     * Sends the ad callback only when pageSource is "downWallet". The header is refreshed on every
     * resume so login changes made on other screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageSource) && "downWallet".equals(pageSource)) {
            RepositoryNewNew.getInstacne().customAdCallback(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.d("卸载广告回调成功");
                }

                @Override
                public void onError(String errorMessage) {
                    LogUtils.d("卸载广告回调失败 : " + errorMessage);
                }
            }, "120");
        }
        refreshUserInfo();
    }

    /**
     * Builds a media object describing the signed-in profile, including a profile link built from
     * its unique id and a like count of "0". It then routes by offer type: "iap" and "coin" offers
     * with an offer id open the follower offer popup, a "coin" offer with an empty id opens the
     * free ad dialog, and any other type does nothing after the media is built.
     */
    public void showViewOffer(ViewOffer offer) {

        // Requires tags to be set, which happens in initViews.
        if (tags.isEmpty()) {
            buyTag = "TikTok_Popular";
        } else {
            buyTag = tags.get(0);
        }
        FeedTask.Media media = new FeedTask.Media();
        media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");

        if ("iap".equals(offer.type)) {
            MobclickAgent.onEvent(getActivity(), "buyViewCount", offer.effect + "");
            MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);

            media.setLikeCount("0");
            showFollowOffer(offer, media);
        } else if ("coin".equals(offer.type)) {
            if (TextUtils.isEmpty(offer.offer_id)) {

                MobclickAgent.onEvent(getActivity(), "buyViewCount", "free");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);
                media.setLikeCount("0");
                showAdDialog(media);

            } else {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", offer.effect + "");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyTag);

                media.setLikeCount("0");
                showFollowOffer(offer, media);
            }
        }

    }

    /**
     * Finds the clicked offer by offer id in the list for its buy type and does nothing when no id
     * matches. Coin offers also need enough balance, checked both against ConfigManager's user and
     * against the displayed balance. For example, an offer costing 300 coins with 250 available
     * shows the coin tip instead of the offer popup. Subscribe offers skip the coin check.
     */
    private void buyItem(OrderItem item) {
        User user = ConfigManager.getInstance().getUser();

        if (item.buyType == 0) {
            buyTypeName = "Followers";
            List<ViewOffer> offers = ConfigManager.getInstance().getViewOffers();
            if (offers == null || offers.size() == 0) return;
            ViewOffer offer = null;
            for (int j = 0; j < offers.size(); j++) {
                if (item.offerId.equals(offers.get(j).offer_id)) {
                    offer = offers.get(j);
                    break;
                }
            }

            if (offer != null) {

                if ("coin".equals(offer.type)) {
                    AppSettingViewModel appSettingViewModel = settingViewModel;
                    if (appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                        try {

                            if (user != null && offer.coins > user.coins) {

                                showCoinTip();
                                return;
                            }

                            // Second check against the balance as displayed, with commas stripped;
                            // a parse failure falls into the catch below, which also shows the
                            // coin tip.
                            if (offer.coins > Integer.valueOf(coinNum.getText().toString().trim().replaceAll(",", ""))) {

                                showCoinTip();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showCoinTip();
                            return;
                        }
                    }
                }
                showViewOffer(offer);
            }
        } else if (item.buyType == 1) {
            buyTypeName = "Hearts";
            List<ViewLikeOffer> offers = ConfigManager.getInstance().getViewLikeOffers();
            ViewLikeOffer offer = null;
            for (int j = 0; j < offers.size(); j++) {
                if (item.offerId.equals(offers.get(j).offer_id)) {
                    offer = offers.get(j);
                    break;
                }
            }

            if (offer != null) {
                if ("coin".equals(offer.type)) {
                    AppSettingViewModel appSettingViewModel = settingViewModel;
                    if (appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                        try {

                            if (user != null && offer.coins > user.coins) {
                                showCoinTip();
                                return;
                            }

                            if (offer.coins > Integer.valueOf(coinNum.getText().toString().trim().replaceAll(",", ""))) {
                                showCoinTip();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showCoinTip();
                            return;
                        }
                    }
                }
                showLikeOffer(offer);
            }
        } else if (item.buyType == 2) {
            buyTypeName = "Subscribe";
            List<SubscribeOffer> offers = ConfigManager.getInstance().getSubscribeOffers();
            SubscribeOffer offer = null;
            for (int j = 0; j < offers.size(); j++) {
                if (item.offerId.equals(offers.get(j).offer_id)) {
                    offer = offers.get(j);
                    break;
                }
            }

            if (offer != null) {
                showSubscribeOffer(offer);
            }
        }
    }


    /**
     * Reuses the shared reception layout, hiding its video sections and showing the subscription
     * wrapper. The price label prefers originalPrice over iap when it is set. The pay button
     * builds the profile media and a "tiktok_app" request, stores it as paymentRequest, then
     * starts an OFFER_TYPE_SUB payment.
     */
    private void showSubscribeOffer(SubscribeOffer subscribeOffer) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_video_reception_service_for_like, null);
        view.findViewById(R.id.vvReception).setVisibility(View.GONE);
        view.findViewById(R.id.reception).setVisibility(View.GONE);
        view.findViewById(R.id.svWrapper).setVisibility(View.VISIBLE);

        TextView svCoin = view.findViewById(R.id.svCoin);
        TextView svCount = view.findViewById(R.id.svCount);
        svCoin.setText(String.valueOf(subscribeOffer.coinCount));
        svCount.setText(String.valueOf(subscribeOffer.followCount));

        ConstraintLayout clContent = view.findViewById(R.id.clContent);
        ConstraintLayout sliderLayout = view.findViewById(R.id.like_layout);
        TextView desc = view.findViewById(R.id.desc);
        TextView tipDesc = view.findViewById(R.id.tip_desc);
        clContent.setVisibility(View.VISIBLE);
        sliderLayout.setVisibility(View.GONE);
        desc.setVisibility(View.VISIBLE);

        desc.setText("It will cost you " + subscribeOffer.iap
                + " per week. Your profile will keep being fed to our active users until you get " + subscribeOffer.followCount
                + " followers EVERY SINGLE DAY! And you will get " + subscribeOffer.coinCount + " coins EACH DAY.");

        tipDesc.setVisibility(View.GONE);
        view.findViewById(R.id.llToBuy).setVisibility(View.GONE);

        view.findViewById(R.id.llBuy).setVisibility(View.VISIBLE);
        TextView lblBuyFor = view.findViewById(R.id.lblBuyFor);

        if (!TextUtils.isEmpty(subscribeOffer.originalPrice)) {
            lblBuyFor.setText("Pay " + subscribeOffer.originalPrice);

        } else {
            lblBuyFor.setText("Pay " + subscribeOffer.iap);
        }

        SmoothCheckBox checkBox = view.findViewById(R.id.smoothCheckBox);
        checkBox.setChecked(true, true);
        // Any tap re-checks the box, so it can never be cleared.
        checkBox.setOnClickListener(v -> {

            checkBox.setChecked(true, true);

        });


        view.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            subscribePopup.dismiss();

        });
        view.findViewById(R.id.btnPay).setOnClickListener(v -> {

            FeedTask.Media media = new FeedTask.Media();
            media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
            media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
            media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
            media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");

            BuyViewRequest request = new BuyViewRequest(subscribeOffer.offer_id,
                    "tiktok_app", "TikTok_Popular", media, sourceTag);

            paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"),
                    subscribeOffer.offer_id, request);

            lastOfferId = subscribeOffer.offer_id;
            startPayment(subscribeOffer.offer_id, "OFFER_TYPE_SUB");


        });

        // Full screen width; the height comes from the value setupTabs measured, and is 0 if that
        // layout pass has not run yet.
        subscribePopup = new PopupWindow(view,

                ScreenUtils.getScreenSize(getContext())[0], SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);


        subscribePopup.setOutsideTouchable(true);
        subscribePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        subscribePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable is set because on older platform versions a PopupWindow dismisses
        // on an outside touch only when it has a background.
        subscribePopup.setBackgroundDrawable(new BitmapDrawable());

        if (!subscribePopup.isShowing()) {
            subscribePopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The video list comes from the SP_USER_VIDEOS preference. When it is empty, a load button
     * reads the preference again, and because that read happens in the same tap, the progress bar
     * is shown and hidden at once. Both pay paths need a selected video and set its user id from
     * the session. The "iap" path stores a "tiktok_like" payment request, while the coin path
     * closes the popup and buys through postViewModel.
     */
    private void showLikeOffer(ViewLikeOffer viewLikeOffer) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_video_reception_service_for_like, null);
        view.findViewById(R.id.vvReception).setVisibility(View.GONE);
        view.findViewById(R.id.reception).setVisibility(View.VISIBLE);
        view.findViewById(R.id.svWrapper).setVisibility(View.GONE);
        videoAdapter = new VideoAdapter();

        videos = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);

        videoAdapter.setData(videos);

        RecyclerView rvVideos = view.findViewById(R.id.rv_videos);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvVideos.setLayoutManager(layoutManager);
        rvVideos.setHasFixedSize(true);

        rvVideos.setAdapter(videoAdapter);
        ConstraintLayout clContent = view.findViewById(R.id.clContent);
        ConstraintLayout sliderLayout = view.findViewById(R.id.like_layout);

        TextView desc = view.findViewById(R.id.desc);
        TextView tipDesc = view.findViewById(R.id.tip_desc);
        TextView like = view.findViewById(R.id.likeNumber);
        like.setText("+" + String.valueOf(viewLikeOffer.like));
        ProgressBar progress = view.findViewById(R.id.getVideo_progress);
        TextView loadVideos = view.findViewById(R.id.load_videos);


        if (videos == null || videos.size() <= 0) {
            rvVideos.setVisibility(View.GONE);
            loadVideos.setVisibility(View.VISIBLE);
            loadVideos.setOnClickListener(v -> {
                loadVideos.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                videos = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);
                progress.setVisibility(View.GONE);
                if (videos != null && videos.size() > 0) {
                    videoAdapter.setData(videos);
                    rvVideos.setVisibility(View.VISIBLE);
                } else {
                    loadVideos.setVisibility(View.VISIBLE);
                }
            });
        }


        TextView price = view.findViewById(R.id.lblBuyFor);
        LinearLayout llBuy = view.findViewById(R.id.llBuy);

        SmoothCheckBox checkBox = view.findViewById(R.id.smoothCheckBox);
        checkBox.setChecked(true, true);
        checkBox.setOnClickListener(v -> {

            checkBox.setChecked(true, true);

        });

        view.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            likePopup.dismiss();

        });

        if ("iap".equals(viewLikeOffer.type)) {

            llBuy.setVisibility(View.VISIBLE);
            clContent.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            desc.setText("It will cost you " + viewLikeOffer.iap
                    + ". Your videos will keep being fed to our active users until you get " + viewLikeOffer.like + " hearts.");

            tipDesc.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(viewLikeOffer.originalPrice)) {
                price.setText("Pay " + viewLikeOffer.originalPrice);

            } else {
                price.setText("Pay " + viewLikeOffer.iap);
            }

            view.findViewById(R.id.llToBuy).setVisibility(View.GONE);

            view.findViewById(R.id.btnPay).setOnClickListener(v -> {
                if (videoAdapter == null || videoAdapter.getSelectedMedia() == null) {
                    LogUtils.d(getString(R.string.select_video_tip));
                    return;
                }

                FeedTask.Media media = videoAdapter.getSelectedMedia();
                media.setUser_id(tikTokSession.getUserInfo().getUser().getId());

                BuyViewRequest request = new BuyViewRequest(viewLikeOffer.offer_id,
                        "tiktok_like", "TikTok_Popular", media, sourceTag);
                paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"),
                        viewLikeOffer.offer_id, request);

                lastOfferId = viewLikeOffer.offer_id;
                startPayment(viewLikeOffer.offer_id, "OFFER_TYPE_LIKE");

            });
        } else {

            llBuy.setVisibility(View.GONE);

            clContent.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            desc.setText("It will cost you " + viewLikeOffer.coins
                    + " coins. Your videos will keep being fed to our active users until you get " + viewLikeOffer.like
                    + " hearts.");

            tipDesc.setVisibility(View.GONE);
            price.setText("Pay " + viewLikeOffer.coins);

            view.findViewById(R.id.llToBuy).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnPay).setOnClickListener(v -> {


                if (videoAdapter == null || videoAdapter.getSelectedMedia() == null) {
                    LogUtils.d(getString(R.string.select_video_tip));
                    return;
                }

                likePopup.dismiss();

                FeedTask.Media media = videoAdapter.getSelectedMedia();
                media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                buyTag = "TikTok_Popular";

                postViewModel.buyWithCoins(new ResponseCallback() {

                                    @Override
                                    public void onSuccess(Object data) {
                                        AppSettings settings = (AppSettings) data;

                                        // The tip is logged only when the returned balance still
                                        // covers the offer. For example, 500 coins left against a
                                        // 300-coin offer logs payTip1, and 200 left logs nothing.
                                        if (settings.user.coins >= viewLikeOffer.coins) {
                                            LogUtils.d(getString(R.string.payTip1));
                                        }

                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        LogUtils.d(errorMessage);
                                    }
                                },
                        viewLikeOffer.offer_id, "tiktok_like", "TikTok_Popular", media, tikTokSession.getUserInfo().getUser().getId());
            });
        }

        likePopup = new PopupWindow(view,

                ScreenUtils.getScreenSize(getContext())[0], SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);


        likePopup.setOutsideTouchable(true);
        likePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        likePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        likePopup.setBackgroundDrawable(new BitmapDrawable());

        if (!likePopup.isShowing()) {
            likePopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    PopupWindow followOfferPopup;

    /**
     * Uses the media built by showViewOffer. An "iap" offer stores a "tiktok_app" payment request
     * and starts an OFFER_TYPE_VIEWS payment. A coin offer closes the popup and buys with coins
     * under the current buyTag.
     */
    public void showFollowOffer(ViewOffer viewOffer, FeedTask.Media media) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_video_reception_service_for_like, null);
        view.findViewById(R.id.vvReception).setVisibility(View.VISIBLE);
        view.findViewById(R.id.reception).setVisibility(View.GONE);
        view.findViewById(R.id.svWrapper).setVisibility(View.GONE);
        ConstraintLayout clContent = view.findViewById(R.id.clContent);
        ConstraintLayout sliderLayout = view.findViewById(R.id.like_layout);
        TextView desc = view.findViewById(R.id.desc);
        TextView tipDesc = view.findViewById(R.id.tip_desc);
        TextView viewFollower = view.findViewById(R.id.viewFollower);
        viewFollower.setText("+" + String.valueOf(viewOffer.follow));
        TextView price = view.findViewById(R.id.lblBuyFor);
        LinearLayout llBuy = view.findViewById(R.id.llBuy);

        SmoothCheckBox checkBox = view.findViewById(R.id.smoothCheckBox);
        checkBox.setChecked(true, true);
        checkBox.setOnClickListener(v -> {

            checkBox.setChecked(true, true);

        });


        view.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> {
            followOfferPopup.dismiss();

        });
        if ("iap".equals(viewOffer.type)) {

            llBuy.setVisibility(View.VISIBLE);
            clContent.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            desc.setText("It will cost you " + viewOffer.iap
                    + ". Your TikTok profile will keep being fed to our active users in the App until you get "
                    + viewOffer.follow + " followers. We will refill for you if the users unfollow you in 7 days.");
            tipDesc.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(viewOffer.originalPrice)) {
                price.setText("Pay " + viewOffer.originalPrice);

            } else {
                price.setText("Pay " + viewOffer.iap);
            }

            view.findViewById(R.id.llToBuy).setVisibility(View.GONE);

            view.findViewById(R.id.btnPay).setOnClickListener(v -> {

                BuyViewRequest request = new BuyViewRequest(viewOffer.offer_id,
                        "tiktok_app", "TikTok_Popular", media, sourceTag);

                paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"),
                        viewOffer.offer_id, request);

                lastOfferId = viewOffer.offer_id;
                startPayment(viewOffer.offer_id, "OFFER_TYPE_VIEWS");

            });
        } else {

            llBuy.setVisibility(View.GONE);

            clContent.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            // The audience figure is ten times the follower count: for example, follow = 50 gives
            // "500 real users" and "about 50 new followers".
            desc.setText("It will cost you " + viewOffer.coins + " coins. We will show your post to " + viewOffer.follow * 10
                    + " real users. You will get about " + viewOffer.follow + " new followers.");

            tipDesc.setVisibility(View.GONE);
            price.setText("Pay " + viewOffer.coins);

            view.findViewById(R.id.llToBuy).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnPay).setOnClickListener(v -> {

                followOfferPopup.dismiss();

                postViewModel.buyWithCoins(new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        AppSettings settings = (AppSettings) data;

                                        if (settings.user.coins >= viewOffer.coins) {
                                            LogUtils.d(getString(R.string.payTip1));
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        LogUtils.d(errorMessage);
                                    }
                                },
                        viewOffer.offer_id, "tiktok_app", buyTag, media, tikTokSession.getUserInfo().getUser().getId());
            });
        }

        followOfferPopup = new PopupWindow(view,

                ScreenUtils.getScreenSize(getContext())[0], SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);


        followOfferPopup.setOutsideTouchable(true);
        followOfferPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        followOfferPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        followOfferPopup.setBackgroundDrawable(new BitmapDrawable());

        if (!followOfferPopup.isShowing()) {
            followOfferPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears the stored login and redraws the header on the main thread, so it can be called from
     * any thread, for example from a network callback.
     */
    public void logout() {

        ApiHelper.Companion.runOnMain(() -> {
            if (tikTokSession != null) {
                tikTokSession.setLoginInfo(null);
            }

            refreshUserInfo();
        });
    }

    private PopupWindow likePopup;
    private PopupWindow subscribePopup;
    private PopupWindow paymentPopup;

    /**
     * When dismissed, the overlay restores the dimmed background. A tap on the overlay posts
     * "intentNewGuide" when settings are missing or the user is new, then dismisses the overlay in
     * every case.
     */
    final void showOverlayPopup() {

        if (overlayPopup == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_guide_overlay, null);
            overlayPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            overlayPopup.setOutsideTouchable(false);
            overlayPopup.setClippingEnabled(false);

            view.setBackgroundDrawable(null);
            view.findViewById(R.id.overlay).setOnClickListener(v -> {
                AppSettings settings = settingViewModel.getAppSettings().getValue();
                if (settings == null || settings.user.is_new) {
                    EventBus.getDefault().post("intentNewGuide");
                }
                overlayPopup.dismiss();
            });
        }
        overlayPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        // The background is dimmed only when the overlay is actually about to show, which keeps it
        // paired with the restore in the dismiss listener.
        if (!overlayPopup.isShowing()) {
            dimBackground();
            overlayPopup.showAtLocation(tvLike, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * When signed in, any missing user, stats or profile part, or a detached fragment, leaves the
     * header untouched. Otherwise it shows the handle, the formatted counts and the avatar, with
     * icon_head as the fallback image. When signed out, it shows the login tip and the default
     * avatar.
     */
    final void refreshUserInfo() {
        if (tikTokApp.isLogin()) {
            TikTokUserInfoNew.UserInfo userInfo = tikTokSession.getUserInfo();

            if (userInfo == null || userInfo.getStats() == null || userInfo.getUser() == null || getActivity() == null || !isAdded()) {
                return;
            }
            llLoginTip.setVisibility(View.GONE);
            llLoginInfo.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);

            String nickName = userInfo.getUser().getUniqueId();
            // Adds the @ only when it is missing: "abc" becomes "@abc", while "@abc" stays as it
            // is.
            if (!nickName.startsWith("@")) {
                nickName = "@" + nickName;
            }
            tvNickName.setText(nickName);

            tvFollower.setText(CountFormatUtils.Companion.format(userInfo.getStats().getFollowerCount()));
            tvLike.setText(CountFormatUtils.Companion.format(userInfo.getStats().getHeartCount()));
            tvVideos.setText(CountFormatUtils.Companion.format(userInfo.getStats().getVideoCount()));

            Glide.with(this).load(userInfo.getUser().getAvatarMedium()).b()
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.d.a.k()))
                    .a(R.mipmap.icon_head).into(userIcon);
        } else {
            llLoginTip.setVisibility(View.VISIBLE);
            llLoginInfo.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.icon_head);
        }
    }


    /**
     * Turns a "no_this_user" event into a tip dialog on the main thread.
     */
    @Subscribe
    public void showNoThisUserTip(String event) {
        if ("no_this_user".equals(event)) {
            ApiHelper.Companion.runOnMain(() -> showTip(getString(R.string.no_this_user)));
        }
    }

    /**
     * Builds a new tip popup on each call, inflated with the application context and centered over
     * the title. The background is dimmed before showing and restored by the dismiss listener,
     * whether the popup closes through its close button or an outside touch.
     */
    final void showCoinTip() {

        View popup = LayoutInflater.from(MyCommonApplication.getInstance()).inflate(R.layout.popup_show_coin_tip, null, false);
        coinTipPopup = new PopupWindow(popup,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        coinTipPopup.setOutsideTouchable(true);
        coinTipPopup.setClippingEnabled(false);
        coinTipPopup.setBackgroundDrawable(new ColorDrawable(0));
        popup.findViewById(R.id.closeTip).setOnClickListener(v -> {

            coinTipPopup.dismiss();
        });

        coinTipPopup.setOnDismissListener(this::restoreBackground);
        dimBackground();
        if (!coinTipPopup.isShowing()) {
            coinTipPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * The dialog cannot be canceled, so a tap on its overlay is the only way to close it; its
     * content view is replaced each time it is shown.
     */
    private void showSecretDialog() {
        if (secretDialog == null) {
            secretDialog = new Dialog(getContext());
        }

        Window dialogWindow = secretDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_big_title_tip, null);
        view.findViewById(R.id.overlay).setOnClickListener(v -> {
            secretDialog.dismiss();
        });

        secretDialog.setCancelable(false);
        secretDialog.setContentView(view, new ViewGroup.LayoutParams(-1, -2));
        if (secretDialog != null) {
            secretDialog.show();
        }
    }

    /**
     * A new full-screen, non-cancelable dialog on each call; only its confirm button closes it.
     */
    final void showHiddenDialog() {
        Dialog dialog = new Dialog(getContext());
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_guide_set_hidden, null);
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The field is prefilled only when ConfigManager reports an email as set and the stored value
     * is non-empty. Confirm saves the trimmed input only when it is non-empty and differs from the
     * stored value, and it closes the dialog in every case.
     */
    final void showEmailDialog() {
        if (isUnavailable()) {
            return;
        }

        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_guide_set_email, null);
        EditText emailField = view.findViewById(R.id.emailField);

        String email = SpUtils.get(getContext(), "SP_USER_EMAIL", "");

        if (ConfigManager.getInstance().isEmailSet() && !TextUtils.isEmpty(email)) {
            emailField.setText(email);
            emailField.setSelection(emailField.getText().length(), emailField.getText().length());
        }

        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            String input = emailField.getText().toString().trim();
            if (!TextUtils.isEmpty(input) && !input.equals(email)) {
                SpUtils.put(getContext(), "SP_USER_EMAIL", input);
            }
            dialog.dismiss();
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * A free offer shows either the custom banner or a native ad, chosen by whether the custom
     * banner is enabled. A tap on the overlay calls buyWithCoins with a null offer id and the
     * "free" type, then animates the balance to the coin count the server returns.
     */
    private void showAdDialog(FeedTask.Media media) {

        if (adDialog == null) {
            adDialog = new Dialog(getContext());
        }

        Window dialogWindow = adDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_ad, null);

        TextView tvTitle = view.findViewById(com.umeng.umcrash.R.id.content);
        // The line is built as HTML so that the middle part can be colored; Html.fromHtml turns
        // the font tag into styled text.
        String text = getString(R.string.tip_ad_0) + " 0 " + getString(R.string.tip_ad_1)
                + " <font color='#155DFF'>15 " + getString(R.string.view) + " </font> " + getString(R.string.tip_ad_2)
                + " 5 " + getString(R.string.tip_ad_3);

        tvTitle.setText(Html.fromHtml(text));


        view.findViewById(R.id.close).setOnClickListener(v -> {
            adDialog.dismiss();
        });

        view.findViewById(R.id.overlay).setOnClickListener(v -> {
            if (postViewModel != null) {

                postViewModel.buyWithCoins(new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {

                                        AppSettings settings = (AppSettings) data;
                                        coinNum.setDuration(500);
                                        coinNum.animateNumber(coinNum.getNumber(), settings.user.coins);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        LogUtils.d(errorMessage);
                                    }
                                },
                        null, "free", "TikTok_Popular", media, tikTokSession.getUserInfo().getUser().getId());
            }
            adDialog.dismiss();
        });
        SimpleDraweeView adImage = view.findViewById(R.id.adImage);

        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_ad_container);
        CustomBanner banner = ConfigManager.getInstance().getCustomBanner();
        if (banner != null && ConfigManager.getInstance().getCustomBanner().getCustomBanner()) {
            adImage.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            //自定义广告
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Scales the banner height to the screen width using the dialog's aspect
                    // ratio. For example, a 1080 px screen and a 1000×800 px view give 1080 × 800
                    // / 1000 = 864 px.
                    int adH = (ScreenUtils.getScreenWidth(getContext()) * view.getHeight()) / view.getWidth();
                    adImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, adH));
                }
            });

            adImage.setImageURI(ConfigManager.getInstance().getCustomBanner().getCoverUrl());
            adImage.setOnClickListener(v -> {

                if (!TextUtils.isEmpty(ConfigManager.getInstance().getCustomBanner().getLinkUrl())
                        && URLUtil.isValidUrl(ConfigManager.getInstance().getCustomBanner().getLinkUrl())) {

                    Uri uri = Uri.parse(ConfigManager.getInstance().getCustomBanner().getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context
                    // that is not an Activity.
                    if (!(getContext() instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                }
            });
        } else {
            adImage.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);

            NativeAd nativeAd = AdManager.Companion.getInstance().getNativeAd();
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().getNativeAd();
            }

            if (nativeAd != null) {
                // Detaches the ad from any views it was registered to before, so it can be bound
                // to this new layout.
                nativeAd.unregisterView();

                nativeAdLayout.setVisibility(View.VISIBLE);
                CardView adView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.ad_native, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.removeAllViews();

                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                int nativeWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40.0F);
                // Uses the standard 1.91:1 ratio for ad media. For example, a 1080 px screen minus
                // 40 dp (120 px at 3x density) leaves 960 px, and 960 / 1.91 gives a height of 502
                // px.
                int height = (int) (nativeWidth / 1.91f);
                // Set the Size.
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, height));

                // Register the views chosen by the click-area setting to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Each setting adds more of the ad's views, from the call-to-action button alone
                // up to every view for "all". Any other value leaves the list empty, so none of
                // the ad's views are registered as clickable.
                switch (getAdClickArea()) {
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

                nativeAd.registerViewForInteraction(
                        adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

        // Not cancelable, so the close button or the overlay tap is the only way out, and each of
        // them triggers the background restore.
        adDialog.setOnDismissListener(dialogInterface -> restoreBackground());
        adDialog.setCancelable(false);
        adDialog.setContentView(view, new ViewGroup.LayoutParams(-1, -2));
        if (adDialog != null) {
            adDialog.show();
        }
    }

    /**
     * Returns without showing anything when the text is null or empty. Otherwise it builds a new
     * non-cancelable dialog that only its OK button closes.
     */
    private void showTip(String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_tip, null);

        TextView tvTitle = view.findViewById(com.umeng.umcrash.R.id.content);
        tvTitle.setText(text);


        view.findViewById(R.id.btnOk).setOnClickListener(v -> {

            dialog.dismiss();
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -2));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Completes the request that the last pay button stored, using the purchase JSON and signature
     * from the result. It does nothing when either extra is missing or no request has been stored.
     * On success it animates the balance, reloads the settings and reports the tag and buy type;
     * on failure it posts "PayPalBuyFail".
     */
    @Override
    protected void onPayResult(int requestCode, Intent data) {
        super.onPayResult(requestCode, data);

        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                RepositoryNewNew.getInstacne().googlePayCallBack(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        coinNum.setDuration(1100);
                        coinNum.animateNumber(coinNum.getNumber(), coinNum.getNumber() + 5);

                        if (settingViewModel != null) {
                            settingViewModel.refreshAppSetting();
                        }
                        if (!TextUtils.isEmpty(buyTag))
                            MobclickAgent.onEvent(getActivity(), "buyViewTagSuccess", buyTag);
                        if (!TextUtils.isEmpty(buyTypeName))
                            MobclickAgent.onEvent(getActivity(), "buyViewCountSuccess", buyTypeName);

                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        EventBus.getDefault().post("PayPalBuyFail");
                    }
                }, paymentRequest);
            }
        }
    }

}
