/*
 * Drives the home posts tab. It shows the signed-in TikTok profile, a row of Facebook and
 * Instagram account icons with their posts, and a list of view offers that lead into free, coin
 * and cash purchase flows. App settings arrive once through AppSettingViewModel and later through
 * EventBus, and each arrival rebuilds the offer list and coin counter. Login, logout and
 * post-loading code post named String events that decide which account's media the posts list
 * shows, and that choice is kept in selectedIconIndex, isInsSelected and the stored
 * SP_CURRENT_USERICON_AND_CHANNEL value. A purchase stores pendingPayment before billing or the
 * wallet app starts, and the result handlers later attach the returned receipt to it and send it
 * to the server.
 */
package com.lanravio.service.main.post;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.util.AccountHelper;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.util.NativeAdManager;
import com.lanravio.service.util.ThreadUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.CurrentUserInfoEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.fb.FbMediaUtils;
import com.lanravio.service.fb.FbPost;
import com.lanravio.service.fb.PageProfileInfo;
import com.lanravio.service.ins.InsMediaUtils;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.FaqNewActivity;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.service.main.adapter.BuyViewAdapter;
import com.lanravio.service.main.adapter.FbPostAdapter;
import com.lanravio.service.main.post.viewmodel.PostViewModel;
import com.lanravio.service.net.ApiClient;
import com.lanravio.service.net.converter.InsMediaToFbPostMapper;
import com.lanravio.service.notify.NotifyPayload;
import com.lanravio.service.notify.NotifyScheduler;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.UserIcon;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.guide.GuideBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.lanravio.service.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseBillingFragment and uses several of its members: initBilling and setResult for
 * Google billing, tikTokApp for the TikTok login state, and pendingFlag for back-press handling.
 */
public class PostFragment extends BaseBillingFragment {
    /**
     * Views are injected by ButterKnife.bind in onCreateView and are null before it runs, so any
     * handler that touches them must run after onCreateView.
     */
    @BindView(R.id.et_user)
    EditText etUserName;
    @BindView(R.id.llLoginTip)
    LinearLayout llLoginTip;
    @BindView(R.id.posts_listview)
    RecyclerView mPostsRecyclerView;
    @BindView(R.id.buy_view_list)
    RecyclerView mBuyViewRecyclerView;
    @BindView(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;
    @BindView(R.id.coin_num_tv)
    NumberAnimTextView coinNum;
    @BindView(R.id.topProgressLayout)
    FrameLayout topProgressLayout;
    @BindView(R.id.retry_layout)
    FrameLayout retryLayout;
    @BindView(R.id.llLoginInfo)
    LinearLayout llLoginInfo;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.llUserIcon)
    LinearLayout llUserIcon;
    @BindView(R.id.tvFollower)
    TextView tvFollower;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvFollowing)
    TextView tvFollowing;
    @BindView(R.id.help)
    FrameLayout help;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;
    @BindView(R.id.user_icon_layout)
    LinearLayout userIconLayout;
    @BindView(R.id.ivNavGold)
    ImageView ivNavGold;
    @BindView(R.id.info_btn)
    LinearLayout llCoinWrapper;

    /**
     * Guards the settings observer so that it calls initViews only for the first non-null settings
     * value. Later settings reach the screen through coinChanged instead.
     */
    private boolean firstLoad = true;
    /**
     * Holds the last five tap times for topClick as SystemClock.uptimeMillis values, with the
     * oldest tap first.
     */
    private long[] clickTimes = new long[5];
    AppSettingViewModel appSettingViewModel;
    private BuyViewAdapter buyViewAdapter;
    FbPostAdapter postsAdapter;
    /**
     * Static, so the chosen icon position is shared by every instance of this fragment and
     * outlives them. Facebook icons take positions 0 up to the page count minus one, and Instagram
     * icons follow them.
     */
    public static int selectedIconIndex = -1;
    /**
     * Read by the getFbPostSuccess event to fill the posts list, but only while Facebook is the
     * selected source.
     */
    List<FbPost> fbPosts = new ArrayList<>();
    private FacebookApp facebookApp4;
    TikTokSessionNew tikTokSession;
    Handler handler = new Handler();
    String tagName;
    private List<String> tags;
    private RecyclerView.OnScrollListener scrollListener;
    int pendingIndex;

    private boolean isNewUser;
    /**
     * True while an Instagram account is the selected source. The getFbPostSuccess handler ignores
     * Facebook results while it is true.
     */
    boolean isInsSelected = true;
    public boolean guideDismissed = false;
    private Uri resultUri;
    /**
     * One OkHttp client for the fragment's lifetime; payWithPayPal enqueues its calls on it.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    InstagramSession instagramSession;
    PostViewModel postViewModel;
    private String[] tabTitles;
    private PopupWindow buyViewPopup;
    private TextView priceText;
    private TextView originalPriceText;
    private ViewOffer latestOffer;
    private PopupWindow dialogPopup;
    FeedTask.Media selectedMedia;
    PopupWindow menuPopup;
    /**
     * Set to downWallet when the user is sent off to install the wallet app. onResume acts on it
     * once and then clears it.
     */
    private String pendingAction = "";
    private BuyViewRequest pendingRequest;
    /**
     * Built before a Google or wallet purchase starts. setResult and onActivityResult copy the
     * receipt data and signature into it and send it, and they send nothing while it is still
     * null.
     */
    private PaymentRequest pendingPayment;
    private String tiktokUserId = "";
    BottomSheetDialog bottomSheetDialog = null;
    Dialog tipDialog = null;

    /**
     * Runs after onCreateView has bound the views, so etUserName is non-null here;
     * LoginEditorActionListener handles its keyboard action.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etUserName.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    /**
     * Called once from the settings observer in onCreateView, and also as an EventBus subscriber
     * for AppSettings. It builds the offer list and the coin count. Then, when Facebook or
     * Instagram holds a token, it restores the last chosen account: an Instagram account found by
     * the stored icon URL comes first, otherwise the first Facebook icon is chosen. A null
     * settings object leaves the screen untouched, including the loading overlay.
     */
    @Subscribe
    public void initViews(AppSettings data) {
        if (data == null) {
            return;
        }
        // data.user must be non-null here. isNewUser later decides whether needGuide shows the
        // free-offer guide.
        isNewUser = data.user.is_new;
        // Scoped to the activity, so other fragments of the same activity get this same
        // PostViewModel instance.
        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

        if (data != null) {
            tags = data.tags;
            setupBuyViews(data);
            coinNum.setText(String.valueOf(data.user.coins));
        }
        if (facebookApp4.hasAccessToken() || instagramSession.hasAccessToken()) {
            setupPostsRecycler();
            // The stored value is an icon URL, which getUserByIcon maps back to a saved Instagram
            // account. A null result means the last selection was Facebook or nothing at all.
            InsUserInfoEntity icon = instagramSession.getUserByIcon(SpUtils.getString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""));

            if (icon != null) {
                isInsSelected = true;
                instagramSession.setCurrentUserName(icon.getUserName());
                // Empty cursors with force=true load the first page and replace whatever the posts
                // list shows.
                loadInsUserPosts(true, "", "");
                // isPager=true with channel 1 highlights the icon whose id matches the current
                // Instagram account.
                refreshUserIcons(true, 1, true);
            } else {
                if (facebookApp4.hasAccessToken()) {
                    isInsSelected = false;
                    // Position 0 is the first Facebook icon, which refreshUserIcons ties to the
                    // user's own media rather than to a page.
                    selectedIconIndex = 0;
                    loadFbMedia("");
                    refreshUserIcons(true, 2, true);
                }
            }
        }
        // The full-screen loading overlay is hidden only after the settings have been applied.
        progressBarLayout.setVisibility(View.GONE);
        tvLanguage.setText(AccountHelper.language);
        // Posted as a plain String, so EventBus also delivers it to every other String subscriber
        // of this fragment; each of them acts only on its own event name.
        EventBus.getDefault().post("homeInitFinish");
    }

    /**
     * Shows the free-offer guide only when every one of these holds: settings are loaded, the
     * server has not marked the guide done, the user has not dismissed it here, the event is
     * guideFree, the first main tab is showing, and the user is new. It takes a String, so it also
     * receives every other String event, and the guideFree check filters those out.
     */
    @Subscribe
    public void needGuide(String event) {
        AppSettings data = appSettingViewModel.getAppSettings().getValue();

        if (data == null) {
            return;
        }
        if (data.guide) {
            return;
        }
        if (guideDismissed) {
            return;
        }

        if ("guideFree".equals(event) && MainActivity.currentTabIndex == 0) {
            if (!isNewUser) {
                return;
            } else {
                // The list is scrolled to the top before the overlay is drawn, because the guide
                // layout is shown over the first offer row.
                mBuyViewRecyclerView.scrollToPosition(0);
                GuideBuilder guide = GuideBuilder.with(getActivity());
                guide.setLayoutId(R.layout.guide_free_view);
                guide.setOnGuideListener(new GuideStateListener(this));
                guide.show();
                // The guide is recorded as shown both in preferences and in a process-wide flag on
                // MyApplicationMy.
                SpUtils.put(getContext(), "hasGuideFree", true);
                MyApplicationMy.guideShown = true;
            }
        }
    }

    /**
     * Maps each FbPost to an FbPostResEntity for the posts adapter. It passes an empty first
     * field, the current time for both time fields, the cover, the Facebook user name, publish
     * twice, then type and page_url. Null or empty input gives an empty list, never null.
     */
    private List<FbPostResEntity> convertPosts(List<FbPost> fbPosts) {
        List<FbPostResEntity> resEntityList = new ArrayList<>();
        if (fbPosts != null && fbPosts.size() > 0) {
            for (int i = 0; i < fbPosts.size(); i++) {
                resEntityList.add(new FbPostResEntity("",
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(System.currentTimeMillis()), fbPosts.get(i).cover,
                        facebookApp4.getUserName(),
                        fbPosts.get(i).publish, fbPosts.get(i).type, fbPosts.get(i).publish, fbPosts.get(i).page_url));
            }
        }
        return resEntityList;
    }

    /**
     * Stamps every post with the same type and page URL in place and returns the same list object,
     * so the caller sees the change through either reference. Null or empty lists come back
     * unchanged.
     */
    List<FbPost> tagPosts(List<FbPost> fbPosts, String postType, String pageUrl) {
        if (fbPosts == null || fbPosts.size() == 0) {
            return fbPosts;
        }
        for (int i = 0; i < fbPosts.size(); i++) {
            fbPosts.get(i).type = postType;
            fbPosts.get(i).page_url = pageUrl;
        }
        return fbPosts;
    }

    /**
     * One dialog shared by showFreeOfferDialog and showOfferDialog. Each call swaps in a freshly
     * inflated content view, so only one of those two offers can be on screen at a time.
     */
    Dialog offerDialog = null;

    /**
     * Shows the free offer. The text names zero coins with fixed follower and minute counts, and
     * the positive button hands the media to FreeViewClickListener. Below the text sits either a
     * configured custom banner or a native ad. The dialog is not cancelable, so the back key and
     * outside taps do not close it; only the close and positive buttons end it.
     */
    private void showFreeOfferDialog(FeedTask.Media task) {
        if (offerDialog == null) {
            offerDialog = new Dialog(getContext());
        }
        // The window is styled on every call because the reused dialog may have been shown before.
        // The transparent decor lets the layout's own background show.
        Window window = offerDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_offer, null);
        TextView tvRemark = (TextView) view.findViewById(R.id.content);
        tvRemark.setText(Html.fromHtml(getString(R.string.remark_spend) + " 0 " + getString(R.string.remark_coins_to_get) + " <font color='#155DFF'>" + 15 + " " + getString(R.string.remark_followers) + " </font> " + getString(R.string.remark_delivered_in) + " " + 5 + " " + getString(R.string.remark_minutes)));
        view.findViewById(R.id.close_dialog).setOnClickListener(new DismissEDialogClickListener(this));
        view.findViewById(R.id.positive_btn).setOnClickListener(new FreeViewClickListener(this, task));
        final SimpleDraweeView sdvBanner = view.findViewById(R.id.view_banner);
        final NativeAdLayout nadBannerContainer = view.findViewById(R.id.native_ad_container);
        // A configured custom banner takes priority. When there is no banner config, or the banner
        // is not custom, a native ad is shown instead.
        if (AppConfig.Companion.getInstance().getBanner() != null && AppConfig.Companion.getInstance().getBanner().getCustomBanner()) {
            sdvBanner.setVisibility(View.VISIBLE);
            nadBannerContainer.setVisibility(View.GONE);
            // The layout listener sizes the banner once the view has been measured, since its
            // width is unknown before layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new CoverSizeLayoutListener(this, sdvBanner, view));
            sdvBanner.setImageURI(AppConfig.Companion.getInstance().getBanner().getCoverUrl());
            sdvBanner.setOnClickListener(new OpenOfferUrlListener(this));
        } else {
            sdvBanner.setVisibility(View.GONE);
            nadBannerContainer.setVisibility(View.VISIBLE);
            // getNextAd is called a second time if the first call returns null. If both return
            // null, the ad container stays visible but empty.
            NativeAd nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            if (nativeAdNew == null) {
                nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            }
            if (nativeAdNew != null) {
                // A NativeAd is registered to one view at a time, so any earlier registration is
                // dropped before the ad is bound to this new layout.
                nativeAdNew.unregisterView();
                nadBannerContainer.setVisibility(View.VISIBLE);
                View adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_unit_native, nadBannerContainer, false);
                nadBannerContainer.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAdNew, nadBannerContainer);
                adChoicesContainer.addView(adOptionsView, 0);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAdNew.getAdvertiserName());
                nativeAdBody.setText(nativeAdNew.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdNew.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAdNew.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAdNew.getAdCallToAction());
                sponsoredLabel.setText(nativeAdNew.getSponsoredTranslation());
                // Media height is the width divided by 1.91, after 40dp of margin is taken off the
                // screen width. On a 1080 px wide screen at 2x density, the width is 1080 - 80 =
                // 1000 and the height is (int)(1000 / 1.91) = 523.
                int adWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40f);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, (int) (adWidth / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                // the ad area setting decides which views of the ad are clickable
                switch (getCommonAdArea()) {
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;
                    case "bti":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                }
                // Registers the ad with the media view, the icon view and the clickable list
                // chosen above. An area value outside the four cases passes an empty list.
                nativeAdNew.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
        // The dismiss listener is replaced on each call, so only the latest one runs.
        offerDialog.setOnDismissListener(new ProgressBarDismissListener(this));
        offerDialog.setCancelable(false);
        offerDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (offerDialog != null) {
            offerDialog.show();
        }
    }

    /**
     * Paid coin offer variant of the shared offer dialog. The text shows offer.coins and a
     * follower count of 3 × offer.follow, delivered in offer.follow minutes: for follow = 20 it
     * reads 60 followers in 20 minutes. The positive button passes both the task and the offer to
     * BuyWithMediaClickListener.
     */
    private void showOfferDialog(ViewOffer offer, FeedTask.Media task) {
        if (offerDialog == null) {
            offerDialog = new Dialog(getContext());
        }
        Window window = offerDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_offer, null);
        TextView tvRemark = (TextView) view.findViewById(R.id.content);
        tvRemark.setText(Html.fromHtml(getString(R.string.remark_spend) + " " + offer.coins + " " + getString(R.string.remark_coins_to_get) + " <font color='#155DFF'>" + 3 * (offer.follow) + " " + getString(R.string.remark_followers) + " </font> " + getString(R.string.remark_delivered_in) + " " + offer.follow + " " + getString(R.string.remark_minutes)));
        view.findViewById(R.id.close_dialog).setOnClickListener(new CloseBuyDialogClickListener(this));
        view.findViewById(R.id.positive_btn).setOnClickListener(new BuyWithMediaClickListener(this, task, offer));
        final SimpleDraweeView sdvBanner = view.findViewById(R.id.view_banner);
        final NativeAdLayout nadBannerContainer = view.findViewById(R.id.native_ad_container);
        // Same banner-or-native-ad choice as the free dialog; here a banner click goes to
        // OpenHelpUrlListener.
        if (AppConfig.Companion.getInstance().getBanner() != null && AppConfig.Companion.getInstance().getBanner().getCustomBanner()) {
            sdvBanner.setVisibility(View.VISIBLE);
            nadBannerContainer.setVisibility(View.GONE);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSizeLayoutListener(this, sdvBanner, view));
            sdvBanner.setImageURI(AppConfig.Companion.getInstance().getBanner().getCoverUrl());
            sdvBanner.setOnClickListener(new OpenHelpUrlListener(this));
        } else {
            sdvBanner.setVisibility(View.GONE);
            nadBannerContainer.setVisibility(View.VISIBLE);
            // Same two-try ad fetch, media sizing and click-area registration as in
            // showFreeOfferDialog.
            NativeAd nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            if (nativeAdNew == null) {
                nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            }
            if (nativeAdNew != null) {
                nativeAdNew.unregisterView();
                nadBannerContainer.setVisibility(View.VISIBLE);
                View adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_unit_native, nadBannerContainer, false);
                nadBannerContainer.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAdNew, nadBannerContainer);
                adChoicesContainer.addView(adOptionsView, 0);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAdNew.getAdvertiserName());
                nativeAdBody.setText(nativeAdNew.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdNew.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAdNew.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAdNew.getAdCallToAction());
                sponsoredLabel.setText(nativeAdNew.getSponsoredTranslation());
                int adWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40f);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, (int) (adWidth / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                switch (getCommonAdArea()) {
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;
                    case "bti":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                }
                nativeAdNew.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
        // Like the free dialog, this one is not cancelable, so only its close and positive buttons
        // end it.
        offerDialog.setOnDismissListener(new ProgressDismissListener(this));
        offerDialog.setCancelable(false);
        offerDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (offerDialog != null) {
            offerDialog.show();
        }
    }

    /**
     * Copies of the last arguments given to showBuyViewPopup, held on the fragment after the popup
     * itself is gone.
     */
    ViewOffer pendingOffer;
    String pendingType;
    FeedTask.Media pendingMedia;

    /**
     * Opens the payment-method sheet for an offer, with PayPal (shown only when
     * MyApplicationMy.showRecommend is set) or Google, and Google pre-selected. Confirming with
     * PayPal goes to payWithPayPal. Confirming with Google starts in-app billing; when that is
     * disabled it opens the separate wallet app for request code 1013, or shows a panel offering
     * to install that app. pendingPayment is built before billing or the wallet starts, because
     * the result handlers look it up afterwards.
     */
    void showBuyViewPopup(ViewOffer offer, String tagName, FeedTask.Media media) {
        pendingOffer = offer;
        pendingType = tagName;
        pendingMedia = media;
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_buy_view, null);
        final SmoothCheckBox cbIap = (SmoothCheckBox) view.findViewById(R.id.paypal_check);
        final SmoothCheckBox cbIab = (SmoothCheckBox) view.findViewById(R.id.google_check);
        final TextView tvFollowers = view.findViewById(R.id.coins_followers);
        final TextView tvIap = view.findViewById(R.id.btn_ok);
        final FrameLayout clPopup = view.findViewById(R.id.walletDownLayout);
        view.findViewById(R.id.google_layout).setVisibility(View.VISIBLE);
        if (MyApplicationMy.showRecommend) {
            view.findViewById(R.id.paypal_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.paypal_layout).setVisibility(View.GONE);
        }
        // Width is the full screen width. Height is the value stored under SP_CONTENT_H, or 0 when
        // nothing is stored. focusable=true lets the popup take the back key.
        buyViewPopup = new PopupWindow(view, ScreenUtils.getScreenSize(getContext())[0], SpUtils.get(getContext(), "SP_CONTENT_H", Integer.valueOf(0)), true);
        buyViewPopup.setOutsideTouchable(true);
        buyViewPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        buyViewPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A non-null background drawable lets setOutsideTouchable close the popup on outside taps
        // on older platform versions.
        buyViewPopup.setBackgroundDrawable(new BitmapDrawable());
        tvFollowers.setText("+" + String.valueOf(offer.follow));
        tvIap.setText(getString(R.string.pay_price) + "  " + offer.iap);
        // Tapping the install panel's backdrop hides only the panel, not the popup.
        clPopup.setOnClickListener(v -> clPopup.setVisibility(View.GONE));
        clPopup.findViewById(R.id.confirm_pay).setOnClickListener(v -> {
            clPopup.setVisibility(View.GONE);
            // Marks that the user left to install the wallet app, so onResume can act when the
            // fragment comes back.
            pendingAction = "downWallet";
            buyViewPopup.dismiss();
            try {
                // Uses an installed store app, checking com.google.market before
                // com.android.vending. With neither installed, the store page opens as a web URL
                // in whatever app handles ACTION_VIEW.
                if (isPackageInstalled("com.google.market", getContext().getPackageManager()) || isPackageInstalled("com.android.vending", getContext().getPackageManager())) {
                    Uri marketUri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackage);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    if (isPackageInstalled("com.google.market", getContext().getPackageManager())) {
                        marketIntent.setPackage("com.google.market");
                    } else {
                        marketIntent.setPackage("com.android.vending");
                    }
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplicationMy.walletPackage));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        clPopup.findViewById(R.id.wallet_cancel).setOnClickListener(v -> clPopup.setVisibility(View.GONE));
        // The two check boxes act as a radio pair: checking one unchecks the other, and a tap
        // never unchecks the tapped box. Tapping either row does the same as tapping its box.
        cbIap.setOnClickListener(v -> {
            cbIap.setChecked(true, true);
            if (cbIab.isChecked()) {
                cbIab.setChecked(false);
            }
        });
        cbIab.setOnClickListener(v -> {
            cbIab.setChecked(true, true);
            if (cbIap.isChecked()) {
                cbIap.setChecked(false);
            }
        });
        view.findViewById(R.id.paypal_layout).setOnClickListener(v -> {
            cbIap.setChecked(true, true);
            cbIab.setChecked(false);
        });
        view.findViewById(R.id.google_layout).setOnClickListener(v -> {
            cbIap.setChecked(false);
            cbIab.setChecked(true, true);
        });
        // Google is the default choice each time the popup opens.
        cbIap.setChecked(false);
        cbIab.setChecked(true, true);
        view.findViewById(R.id.back).setOnClickListener(v -> buyViewPopup.dismiss());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The PayPal path closes the popup before payWithPayPal, which may start another
            // activity.
            if (cbIap.isChecked()) {
                buyViewPopup.dismiss();
                payWithPayPal(offer, tagName, media);
            } else if (cbIab.isChecked()) {
                // With Google billing on, the request is built around offer_id and handed to the
                // base class's initBilling. The receipt later arrives in setResult.
                if (MyApplicationMy.googleBillingEnabled) {
                    BuyViewRequest request = new BuyViewRequest(offer.offer_id, "tiktok_app", tagName, media, tiktokUserId);
                    pendingPayment = new PaymentRequest(AppConfig.getConfigValue(getContext(), "PAY_ENV"), offer.offer_id, request);
                    initBilling(offer.offer_id, "OFFER_TYPE_VIEWS");
                } else {
                    // Without Google billing, purchases go through a separate app named by
                    // MyApplicationMy.walletPackage. It is started with an explicit component made
                    // of that package plus .MainActivity, with the offer id in the extras.
                    boolean isV14Installed = isPackageInstalled(MyApplicationMy.walletPackage, getContext().getPackageManager());
                    if (isV14Installed) {
                        //如果安装了，直接跳转购买
                        pendingRequest = new BuyViewRequest(offer.offer_id, "tiktok_app", tagName, media, tiktokUserId);
                        pendingPayment = new PaymentRequest(AppConfig.getConfigValue(getContext(), "PAY_ENV"), offer.offer_id, pendingRequest);
                        //进入原生购买页面
                        clPopup.setVisibility(View.GONE);
                        selectedMedia = media;
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        Bundle data = new Bundle();
                        data.putSerializable("offerId", offer.offer_id);
                        intent.putExtras(data);
                        intent.setComponent(new ComponentName(MyApplicationMy.walletPackage, MyApplicationMy.walletPackage + ".MainActivity"));
                        // onActivityResult matches request code 1013, and there any receipt extras
                        // are attached to pendingPayment.
                        startActivityForResult(intent, 1013);
                        waitingForPayment = true;
                    } else {
                        //如果没安装，弹出弹窗引导下载安装
                        clPopup.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        // The popup was just created, so it is never already showing; it is shown centred over the
        // offer list.
        if (!buyViewPopup.isShowing()) {
            buyViewPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the top loading bar, then requests the user's own media when pageUrl is empty, or that
     * page's media otherwise. Both requests also carry selectedIconIndex, so set it before
     * calling.
     */
    private void loadFbMedia(String pageUrl) {
        topProgressLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(pageUrl)) {
            FbMediaUtils.getMedia(getContext(), new FbPostsCallback(this), selectedIconIndex);
        } else {
            FbMediaUtils.getPageMedia(getContext(), pageUrl, new FbPageMediaCallback(this, pageUrl), selectedIconIndex);
        }
    }

    /**
     * Highlights one icon in the row and sets the offer list's platform label. For instagram the
     * index is ignored, and the icon whose id equals the current Instagram id is chosen. For any
     * other channel the icon at index is chosen. Every child of userIconLayout is treated as a
     * UserIcon.
     */
    void updateIconSelection(String channel, int index) {
        int childCount = userIconLayout.getChildCount();
        if ("instagram".equals(channel)) {
            for (int i = 0; i < childCount; i++) {
                UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
                if (instagramApp.getCurrentInsId().equals(child.getInsId())) {
                    child.setSelectedState(true);
                } else {
                    child.setSelectedState(false);
                }
            }
            buyViewAdapter.setPlatform("instagram");
        } else {
            for (int i = 0; i < childCount; i++) {
                UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
                if (i == index) {
                    child.setSelectedState(true);
                } else {
                    child.setSelectedState(false);
                }
            }
            buyViewAdapter.setPlatform("facebook");
        }
    }

    /**
     * Rebuilds the account icon row from scratch: one icon per saved Facebook page, then one per
     * stored Instagram account, then a selection. With isPager set, channel 1 selects the current
     * Instagram account and channel 2 selects the first Facebook icon. Without isPager, the first
     * icon is selected only when both platforms hold tokens.
     */
    private void refreshUserIcons(boolean isPager, int channel, boolean refreshRecent) {
        userIconLayout.removeAllViews();
        final List<PageProfileInfo> pages = SpUtils.getList(getContext(), "SP_FB_PAGES", PageProfileInfo.class);
        final List<InsUserInfoEntity> insAccounts = instagramSession.getAllInsUserInfo();

        if (pages != null && pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                final PageProfileInfo page = pages.get(i);
                final UserIcon userIcon = new UserIcon(getContext());
                // Each icon is 30dp square with a 10dp left margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
                lp.setMargins(ScreenUtils.dp2px(10), 0, 0, 0);
                userIcon.setLayoutParams(lp);
                userIcon.loadIcon(page.userIcon, "facebook");
                // Icon 0 loads the user's own Facebook media; the later icons load their page's
                // media by URL.
                if (i == 0) {
                    userIcon.setOnClickListener(v -> {
                        SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", "" + pages.get(0).userIcon);
                        // Facebook selections are stored and broadcast as channel 2 in
                        // CurrentUserInfoEvent; Instagram selections use channel 1.
                        EventBus.getDefault().post(new CurrentUserInfoEvent(facebookApp4.getUserIcon(), 2));
                        selectedIconIndex = 0;
                        isInsSelected = false;
                        loadFbMedia("");
                        updateIconSelection("facebook", 0);
                    });
                } else {
                    final int index = i;
                    userIcon.setOnClickListener(v -> {
                        SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", "" + pages.get(0).userIcon);
                        EventBus.getDefault().post(new CurrentUserInfoEvent(facebookApp4.getUserIcon(), 2));
                        selectedIconIndex = index;
                        isInsSelected = false;
                        loadFbMedia(page.getPageUrl());
                        updateIconSelection("facebook", index);
                    });
                }
                userIconLayout.addView(userIcon);
            }
        }
        if (insAccounts != null && insAccounts.size() > 0) {
            // Instagram icons are added only when fewer than two Instagram icons are already in
            // the row. hasUserIconForIns keeps any one account id from appearing twice.
            if (countChannelIcons("instagram") < 2) {
                for (int i = 0; i < insAccounts.size(); i++) {
                    final InsUserInfoEntity account = insAccounts.get(i);
                    if (!hasUserIconForIns(account.getId())) {
                        final UserIcon userIcon = new UserIcon(getContext(), account.getId());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
                        lp.setMargins(ScreenUtils.dp2px(10), 0, 0, 0);
                        userIcon.setLayoutParams(lp);
                        userIcon.loadIcon(account.getUserIcon(), "instagram");
                        userIcon.setUsername(account.getUserName());
                        // Positions continue after the Facebook icons: with 2 pages, the first
                        // Instagram account gets index 2.
                        final int index = i + pages.size();
                        userIcon.setOnClickListener(v -> {
                            SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", "" + account.getUserIcon());
                            EventBus.getDefault().post(new CurrentUserInfoEvent(account.getUserIcon(), 1));
                            selectedIconIndex = index;
                            isInsSelected = true;
                            // The current account is switched by id before loading. When a
                            // username is known, it is also set and the cookie is synced, so the
                            // post request runs as this account.
                            instagramSession.setCurrentInsUserInfoById(userIcon.getInsId());
                            if (!TextUtils.isEmpty(userIcon.getUsername())) {
                                instagramSession.setCurrentUserName(userIcon.getUsername());
                                instagramApp.syncCurrentCookie();
                            }
                            updateIconSelection("instagram", index);
                            loadInsUserPosts(true, "", "");
                        });
                        userIconLayout.addView(userIcon);
                    }
                }
            }
        }

        if (isPager) {
            switch (channel) {
                case 1:
                    // Each matching icon is passed on, but for this channel updateIconSelection
                    // picks by the current Instagram id anyway.
                    for (int i = 0; i < userIconLayout.getChildCount(); i++) {
                        UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
                        String insId = instagramApp.getCurrentInsId();
                        if (insId != null && insId.equals(child.getInsId())) {
                            updateIconSelection("instagram", i);
                        }
                    }
                    break;
                case 2:
                    updateIconSelection("facebook", 0);
                    break;
            }
        } else {
            // Without isPager, the selection changes only when both platforms are signed in, and
            // then child 0 is selected through its own channel.
            if (facebookApp4.hasAccessToken() && instagramSession.hasAccessToken()) {
                UserIcon child = (UserIcon) userIconLayout.getChildAt(0);
                updateIconSelection(child.getChannel(), 0);
            }
        }
        if (pages != null && pages.size() > 0) {
            userIconLayout.getChildCount();
            pages.size();
        }
        userIconLayout.getChildCount();
    }

    /**
     * Loads Instagram posts for the current account. With no current Instagram username and a
     * context present, it calls the Instagram API with the account's access token for up to 10
     * items between maxId and minId, mapped to the post model. Otherwise it hands off to
     * refreshInsMedia with the current id. force replaces the list and shows the retry panel on
     * failure; without it, results are appended and failures hide the retry panel.
     */
    void loadInsUserPosts(boolean force, String maxId, String minId) {
        if (getContext() != null && TextUtils.isEmpty(instagramSession.getCurrentInsUserName())) {
            topProgressLayout.setVisibility(View.VISIBLE);
            // The request runs on the IO scheduler and its results arrive on the main thread,
            // where the views are touched.
            ApiClient.getInstagramApi().getRecentMedia(instagramSession.getCurrentInsUserAccessToken(), maxId, minId, 10)
                    .map(InsMediaToFbPostMapper.getInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(feedTask -> {
                        if (feedTask != null && !feedTask.isEmpty()) {
                            if (force) {
                                postsAdapter.replacePosts(feedTask);
                            } else {
                                postsAdapter.appendPosts(feedTask);
                            }
                            // After a non-empty page, the current Instagram account's icon is
                            // highlighted.
                            updateIconSelection("instagram", 0);
                        }
                        Log.e("PostFragment", feedTask.toString());

                        topProgressLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);
                        // Logged as success even when the page came back empty.
                        MobclickAgent.onEvent(getContext(), "show_login_post", "success");
                    }, throwable -> {
                        if (force) {
                            retryLayout.setVisibility(View.VISIBLE);
                        } else {
                            retryLayout.setVisibility(View.GONE);
                        }
                        topProgressLayout.setVisibility(View.GONE);
                        MobclickAgent.onEvent(getContext(), "show_login_post", "failed");
                    });
        } else {
            refreshInsMedia(force, instagramSession.getCurrentInsId());
        }
    }

    /**
     * Counts the icons whose channel equals the given one; a null channel counts none.
     */
    private int countChannelIcons(String channel) {
        int count = 0;
        int childCount = userIconLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
            if (channel != null && channel.equals(child.getChannel())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a new offer list and a new adapter on each call, so a settings refresh replaces the
     * rows rather than adding to them. A coin offer from new_user_task goes first when the user is
     * new and the guide is not done, or when the SP_LOCAL_NOTIFY_STATE flag was set. The flag is
     * then cleared, so it adds the row only once. The server's view_offers follow.
     */
    private void setupBuyViews(AppSettings data) {
        final List<ViewOffer> viewOffers = new ArrayList<>();
        if (viewOffers.size() > 0) {
            viewOffers.clear();
        }

        if ((data != null && data.user != null && data.user.is_new && !data.guide) || SpUtils.get(getContext(), "SP_LOCAL_NOTIFY_STATE", Boolean.valueOf(false))) {
            // data.new_user_task must be present whenever this branch runs.
            viewOffers.add(new ViewOffer(data.new_user_task.reward, true, data.new_user_task.time, data.new_user_task.like, data.new_user_task.follow, "coin"));
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
        }
        viewOffers.addAll(data.view_offers);
        buyViewAdapter = new BuyViewAdapter(getActivity(), viewOffers);
        buyViewAdapter.setClickListener(new BuyOfferClickListener(this, data));
        // Platform label order: instagram whenever Instagram holds a token, else facebook when
        // Facebook does, else the combined label.
        if (instagramSession.hasAccessToken()) {
            buyViewAdapter.setPlatform("instagram");
        } else {
            buyViewAdapter.setPlatform(facebookApp4.hasAccessToken() ? "facebook" : "Facebook/Instagram");
        }
        if (instagramSession.hasAccessToken() && facebookApp4.hasAccessToken()) {
            buyViewAdapter.setPlatform("instagram");
        }
        mBuyViewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBuyViewRecyclerView.setHasFixedSize(true);
        mBuyViewRecyclerView.setAdapter(buyViewAdapter);
        // Offers the free guide as soon as the rows exist, but only on the first main tab.
        if (MainActivity.currentTabIndex == 0) {
            needGuide("guideFree");
        }
    }

    /**
     * Binds the views, then creates the sessions, the posts adapter and the scroll listener before
     * observing settings, because initViews, run from the observer, uses all of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        ButterKnife.bind(this, view);
        tabTitles = getResources().getStringArray(R.array.post_tab_titles);
        instagramSession = new InstagramSession(getContext());
        facebookApp4 = new FacebookApp(getActivity());
        // Setting even a null click listener makes these overlays clickable, so while they are
        // shown they take taps instead of passing them to the views below.
        topProgressLayout.setOnClickListener(null);
        progressBarLayout.setOnClickListener(null);
        tikTokSession = new TikTokSessionNew(getContext());
        postsAdapter = new FbPostAdapter(getActivity(), new ArrayList<>());
        postsAdapter.setOnLoadedListener(new GuideFreeListener(this));
        scrollListener = new ScrollLoadMoreListener(this);
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        // Observed with the fragment as lifecycle owner; only the first non-null value runs
        // initViews.
        appSettingViewModel.getAppSettings().observe(this, data -> {
            if (data != null) {
                if (firstLoad) {
                    firstLoad = false;
                    initViews(data);
                }
            }
        });

        llCoinWrapper.setOnClickListener(new AddCoinsClickListener(this));
        return view;
    }

    /**
     * Full-screen prompt shown before buying for an account. The confirming button continues to
     * onBuyViewClick with the same offer, while the other button or a tap on the backdrop just
     * closes it. Each choice, and the prompt's appearance, is logged as an analytics event.
     */
    void showPrivateAccountTip(ViewOffer offer) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_rate, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.tv_open).setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "post_tab_account_private_yes");
            popupWindow.dismiss();
            PostFragment.this.onBuyViewClick(offer);
        });
        view.findViewById(R.id.tv_not_now).setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "post_tab_account_private_no");
            popupWindow.dismiss();
        });
        view.setOnClickListener(v -> popupWindow.dismiss());
        if (!popupWindow.isShowing()) {
            MobclickAgent.onEvent(getActivity(), "post_tab_account_private_no_pop_show");
            popupWindow.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Kept apart from offerDialog, so a cash offer dialog does not replace a coin offer dialog's
     * content.
     */
    Dialog cashDialog = null;

    /**
     * Cash offer variant: the text shows the offer.iap price string, and the positive button
     * passes the offer and media to BuyWithOfferClickListener. Banner and native ad handling match
     * the coin dialogs, and the dialog is likewise not cancelable.
     */
    private void showCashOfferDialog(ViewOffer offer, FeedTask.Media media) {
        if (cashDialog == null) {
            cashDialog = new Dialog(getContext());
        }
        Window window = cashDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_offer, null);
        TextView tvRemark = (TextView) view.findViewById(R.id.content);
        tvRemark.setText(Html.fromHtml(getString(R.string.remark_spend) + " " + offer.iap + getString(R.string.remark_to_get) + " <font color='#155DFF'>" + getString(R.string.remark_real_followers) + " </font> " + getString(R.string.remark_fast)));
        view.findViewById(R.id.close_dialog).setOnClickListener(new CloseDialogDClickListener(this));
        view.findViewById(R.id.positive_btn).setOnClickListener(new BuyWithOfferClickListener(this, offer, media));
        final SimpleDraweeView sdvBanner = view.findViewById(R.id.view_banner);
        final NativeAdLayout nadBannerContainer = view.findViewById(R.id.native_ad_container);
        if (AppConfig.Companion.getInstance().getBanner() != null && AppConfig.Companion.getInstance().getBanner().getCustomBanner()) {
            sdvBanner.setVisibility(View.VISIBLE);
            nadBannerContainer.setVisibility(View.GONE);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewSizeLayoutListener(this, sdvBanner, view));
            sdvBanner.setImageURI(AppConfig.Companion.getInstance().getBanner().getCoverUrl());
            sdvBanner.setOnClickListener(new OpenTermsUrlListener(this));
        } else {
            sdvBanner.setVisibility(View.GONE);
            nadBannerContainer.setVisibility(View.VISIBLE);
            NativeAd nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            if (nativeAdNew == null) {
                nativeAdNew = NativeAdManager.Companion.getInstance().getNextAd();
            }
            if (nativeAdNew != null) {
                nativeAdNew.unregisterView();
                nadBannerContainer.setVisibility(View.VISIBLE);
                View adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_unit_native, nadBannerContainer, false);
                nadBannerContainer.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAdNew, nadBannerContainer);
                adChoicesContainer.addView(adOptionsView, 0);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAdNew.getAdvertiserName());
                nativeAdBody.setText(nativeAdNew.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdNew.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAdNew.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAdNew.getAdCallToAction());
                sponsoredLabel.setText(nativeAdNew.getSponsoredTranslation());
                int adWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40f);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, (int) (adWidth / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                switch (getCommonAdArea()) {
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;
                    case "bti":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                }
                nativeAdNew.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
        cashDialog.setOnDismissListener(new DialogDismissProgressListener(this));
        cashDialog.setCancelable(false);
        cashDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cashDialog != null) {
            cashDialog.show();
        }
    }

    /**
     * Starts a PayPal purchase for the offer. If the PayPal app is not installed, it opens
     * PayPalWebNewActivity with the endpoint URL and the serialized purchase, for request code
     * 1018. If the app is installed, it posts the purchase as JSON to a URL from
     * NetUrlNew.generateUrlNew and leaves the reply to PayCallback. If building that URL throws
     * IOException, it falls back to the web activity.
     */
    void payWithPayPal(ViewOffer offer, String tagName, FeedTask.Media media) {
        // The overlay is hidden here only on the paths that switch to the web activity. On the
        // HTTP path it stays up while the call runs.
        progressBarLayout.setVisibility(View.VISIBLE);
        BuyViewByCash buyViewByCash = new BuyViewByCash(offer.offer_id, "tiktok_app", tagName, media);
        String url = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/view", "post", getContext());
        if (!isPackageInstalled("com.paypal.android.p2pmobile", getContext().getPackageManager())) {
            progressBarLayout.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), PayPalWebNewActivity.class);
            intent.putExtra("url", url);
            Bundle data = new Bundle();
            data.putSerializable("buyViewByCash", buyViewByCash);
            intent.putExtra("buyViewByCash", data);
            intent.putExtra("buyView", true);
            startActivityForResult(intent, 1018);
        } else {
            String urlNew = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/view", "post", getContext());
            // HTML escaping is off, so characters such as = and & in the media fields are written
            // as they are rather than as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(buyViewByCash);
            try {
                // The same json string is given to generateUrlNew and sent as the body, so build
                // the URL from the exact body that is posted.
                String realUrl = NetUrlNew.generateUrlNew(urlNew, "post", getContext(), json);
                MediaType postFormReq = MediaType.parse("application/json; charset=utf-8");
                RequestBody formBody = RequestBody
                        .create(postFormReq, json);
                //添加请求头
                Request request = new Request.Builder()
                        .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                        .header("accept-encoding", "utf-8, deflate")
                        .header("cache-control", "no-cache")
                        .header("content-length", "0")
                        .header("x-requested-with", "com.example.app")
                        .header("content-type", "text/html; charset=utf-8")
                        .header("pragma", "no-cache")
                        .header("user-agent", "Mozilla/5.0 (Linux; Android 6.0.1; MI NOTE LTE Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/75.0.3770.101 Mobile Safari/537.36")
                        .url(realUrl).post(formBody)
                        .build();
                // enqueue runs the call on OkHttp's own threads, so PayCallback gets the reply off
                // the main thread.
                httpClient.newCall(request).enqueue(new PayCallback(this));
            } catch (IOException e) {
                progressBarLayout.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), PayPalWebNewActivity.class);
                intent.putExtra("url", url);
                Bundle data = new Bundle();
                data.putSerializable("buyViewByCash", buyViewByCash);
                intent.putExtra("buyViewByCash", data);
                intent.putExtra("buyView", true);
                startActivityForResult(intent, 1018);
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the top loading bar and fetches media for the Instagram account uid. InsMediaCallback
     * receives the uid and the initialLoad flag.
     */
    public void refreshInsMedia(boolean initialLoad, String uid) {
        topProgressLayout.setVisibility(View.VISIBLE);
        InsMediaUtils.getMedia(getContext(), uid, new InsMediaCallback(this, uid, initialLoad));
    }

    /**
     * True when any icon in the row carries this Instagram id; a null id never matches.
     */
    private boolean hasUserIconForIns(String insId) {
        int childCount = userIconLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
            if (insId != null && insId.equals(child.getInsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Highlights the icon whose URL equals userIcon, stores its position in selectedIconIndex and
     * clears every other icon. An empty URL leaves both the row and the index as they were. With
     * several matches, the last match's position is kept.
     */
    private void selectIconByUrl(String userIcon) {
        if (TextUtils.isEmpty(userIcon)) {
            return;
        }
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon child = (UserIcon) userIconLayout.getChildAt(i);
            if (userIcon != null && userIcon.equals(child.getUserIconUrl())) {
                selectedIconIndex = i;
                child.setSelectedState(true);
            } else {
                child.setSelectedState(false);
            }
        }
    }

    /**
     * Shows the posts in a horizontal list backed by postsAdapter and attaches the load-more
     * scroll listener.
     */
    final void setupPostsRecycler() {
        mPostsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mPostsRecyclerView.setHasFixedSize(true);
        mPostsRecyclerView.setAdapter(postsAdapter);
        mPostsRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * False when there is no session or no current Instagram account.
     */
    final boolean isCurrentInsPrivate() {
        return instagramSession != null && instagramSession.getCurrentInsUser() != null ? instagramSession.getCurrentInsUser().isPrivate() : false;
    }

    PopupWindow noticePopup = null;

    /**
     * Creates the notice popup on first use and reuses it afterwards; its positive button reloads
     * through ReloadClickListener. The background is dimmed before it is shown, and
     * PopupDismissListener is attached again on each call.
     */
    final void showNoticePopup() {
        if (noticePopup == null) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice, null);
            noticePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setClippingEnabled(false);
            view.setBackgroundDrawable(null);
            view.findViewById(R.id.positive_btn).setOnClickListener(new ReloadClickListener(this));
        }

        noticePopup.setOnDismissListener(new PopupDismissListener(this));

        if (!noticePopup.isShowing()) {
            dimBackground();
            // progressBarLayout only supplies a window token; Gravity.CENTER places the popup in
            // the middle of the screen.
            noticePopup.showAtLocation(progressBarLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows a full-screen, non-cancelable email form unless an email is already bound. When the
     * bindEmail config is on and an email is stored, the field is prefilled with it and the cursor
     * moves to its end. BindEmailClickListener gets the field, the stored email and the dialog, so
     * it can close the dialog.
     */
    final void showEmailDialog() {
        if (isEmailBound()) {
            return;
        }
        Dialog dialog = new Dialog(super.getContext());
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_email, null);
        final EditText et_email = view.findViewById(R.id.edit_email);
        final String emailStr = SpUtils.getString(getContext(), "SP_USER_EMAIL", "");
        if (AppConfig.Companion.getInstance().getBindEmail() && !TextUtils.isEmpty(emailStr)) {
            et_email.setText(emailStr);
            et_email.setSelection(et_email.getText().length(), et_email.getText().length());
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new BindEmailClickListener(this, et_email, emailStr, dialog));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Full-screen, non-cancelable confirmation; the OK button's DismissClickListener is its only
     * exit.
     */
    final void showConfirmDialog() {
        Dialog dialog = new Dialog(super.getContext());
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_confirm, null);

        view.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the TikTok profile when the base class reports a login, and otherwise shows the login
     * prompt with the default avatar. When logged in but the stored user info, its stats or its
     * user is missing, or the fragment is not attached, it returns and leaves the views as they
     * were.
     */
    final void refreshLoginUi() {
        if (super.tikTokApp.isLogin()) {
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
            String unique = userInfo.getUser().getUniqueId();
            // The unique id is shown with a leading @ added only if absent: user1 becomes @user1,
            // and @user1 stays as it is.
            if (!unique.startsWith("@")) {
                unique = "@" + unique;
            }
            tvNickName.setText(unique);
            tvFollower.setText("" + userInfo.getStats().getFollowerCount());
            tvFollowing.setText("" + userInfo.getStats().getFollowingCount());
            tvLike.setText("" + userInfo.getStats().getHeartCount());
            // Glide is tied to this fragment, so the image load follows the fragment's lifecycle
            // and is cancelled when the fragment is destroyed.
            Glide.with(this).load(userInfo.getUser().getAvatarMedium()).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .placeholder(R.mipmap.ic_default_avatar)
                    .into(userIcon);
        } else {
            llLoginTip.setVisibility(View.VISIBLE);
            llLoginInfo.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.ic_default_avatar);
        }
    }

    /**
     * Shows the buy-coins-failed popup centred on the offer list. Each call makes a new popup,
     * stores it in menuPopup and dims the screen before showing it.
     */
    final void showMenuPopup() {
        final View view = LayoutInflater.from(MyCommonApplication.getAppContext()).inflate(R.layout.popup_buy_coin_fail, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setClippingEnabled(false);
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.btn_recharge).setOnClickListener(new BuyCoinFailClickListener(this));
        // restoreBackground undoes the dimBackground call below when the popup closes.
        menuPopup.setOnDismissListener(this::restoreBackground);
        dimBackground();
        if (!menuPopup.isShowing()) {
            menuPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Creates one tip dialog on first use and reuses it, replacing its content on each call. It is
     * not cancelable, so the positive button's CloseDialogCClickListener is the way out.
     */
    final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new Dialog(getContext());
        }
        Window window = tipDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_tip, null);
        view.findViewById(R.id.positive_btn).setOnClickListener(new CloseDialogCClickListener(this));
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (tipDialog != null) {
            tipDialog.show();
        }
    }

    /**
     * Asks the repository for a follow list for the current Instagram account, with count 10,
     * silent set, and pk and following count taken from that account. A current Instagram account
     * must exist.
     */
    final void requestSilentFollowList() {
        GetSilentFollowList data = new GetSilentFollowList();
        InsUserInfoEntity insUserInfo = instagramSession.getCurrentInsUser();
        data.count = 10;
        data.pk = insUserInfo.getId();
        data.silent = true;
        data.followingCount = insUserInfo.getFollowCount();
        RepositoryNewNew.getInstacne().getSlientFollowList(new SilentFollowListCallback(this), data);
    }

    /**
     * Schedules one local notification a day ahead, and only once until preferences are cleared:
     * SP_IS_START_ALARM is checked first and set after scheduling. 24 * 60 * 60 * 1000 =
     * 86,400,000 ms is added to the current time. The notification targets the current activity's
     * class, and scheduling also clears SP_LOCAL_NOTIFY_STATE.
     */
    final void scheduleNotification() {
        if (!SpUtils.get(getContext(), "SP_IS_START_ALARM", Boolean.valueOf(false))) {
            Map<Integer, NotifyPayload> notifyMap = new HashMap<>();
            List<Long> notifyIds = new ArrayList<>();
            notifyIds.add(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            NotifyPayload payload = new NotifyPayload();
            payload.targetActivity = getActivity().getClass();
            payload.notifyId = 17895697;
            payload.ids = notifyIds;
            payload.flags = R.drawable.app_logo;
            payload.title = "Get More Followers Today";
            payload.content = "free followers already delivered, get more followers";
            payload.ticker = "free followers already delivered, get more followers";
            notifyMap.put(0, payload);
            NotifyScheduler.schedule(getContext(), notifyMap);
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
            SpUtils.put(getContext(), "SP_IS_START_ALARM", true);
        }
    }

    /**
     * Receives a purchase result from the base billing class and closes the payment popup, so
     * buyViewPopup must already exist. When the intent has both originalJson and signature and
     * pendingPayment is set, it copies them in and sends pendingPayment through googlePayCallBack,
     * showing the overlay while the call runs.
     */
    @Override
    protected void setResult(int resultCode, Intent intent) {
        super.setResult(resultCode, intent);
        buyViewPopup.dismiss();
        if (intent != null) {
            if (intent.hasExtra("originalJson") && intent.hasExtra("signature")) {
                if (pendingPayment != null) {
                    pendingPayment.setData(intent.getStringExtra("originalJson"));
                    pendingPayment.setSignature(intent.getStringExtra("signature"));
                    progressBarLayout.setVisibility(View.VISIBLE);
                    RepositoryNewNew.getInstacne().googlePayCallBack(new BuyViewsObserver(this), pendingPayment);
                }
            }
        }
    }

    /**
     * Turns the signed-in TikTok profile into the media the order is for, then opens the dialog
     * that fits the offer. iap offers get the cash dialog, coin offers without an offer_id get the
     * free dialog, and other coin offers get the coin dialog; any other type does nothing. It
     * needs tags from initViews and stored TikTok user info.
     */
    public void onBuyViewClick(ViewOffer o) {
        // The first server tag names the order, or TikTok_Popular when the list is empty.
        tagName = tags.isEmpty() ? "TikTok_Popular" : tags.get(0);
        FeedTask.Media media = new FeedTask.Media();
        // The media id is the profile URL, made from the fixed base path in the code followed by
        // the unique id.
        media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setFollowerCount("" + tikTokSession.getUserInfo().getStats().getFollowerCount());
        if ("iap".equals(o.type)) {
            MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + o.effect);
            MobclickAgent.onEvent(getActivity(), "buyViewTag", tagName);
            // The like count is set to 0 on every path.
            media.setLikeCount("0");
            progressBarLayout.setVisibility(View.GONE);
            showCashOfferDialog(o, media);
        } else if ("coin".equals(o.type)) {
            // The coin paths show the overlay before their dialog opens, while the cash path hides
            // it.
            progressBarLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(o.offer_id)) {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "free");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", tagName);
                media.setLikeCount("0");
                showFreeOfferDialog(media);
            } else {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "" + o.effect);
                MobclickAgent.onEvent(getActivity(), "buyViewTag", tagName);
                media.setLikeCount("0");
                showOfferDialog(o, media);
            }
        }
    }

    /**
     * Animates the coin counter over 1.5 s from the value it shows to the new balance, and
     * rebuilds the offers when settings come with the event. The shown text is parsed after
     * removing grouping commas, so 1,250 becomes 1250. An empty counter starts from 0, and a
     * missing settings object animates to 0.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if ("coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500);
            int currentCoin = !TextUtils.isEmpty(coinNum.getText().toString()) ? Integer.valueOf(coinNum.getText().toString().replaceAll(",", "")) : 0;
            int targetCoin = event.getAppSettings() != null ? event.getAppSettings().user.coins : 0;
            coinNum.animateNumber(currentCoin, targetCoin);
            if (event.getAppSettings() != null) {
                setupBuyViews(event.getAppSettings());
            }
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the retry panel and reloads. Instagram goes first when it holds a token or has a
     * current username; otherwise Facebook's own media is loaded when Facebook holds a token. With
     * neither, the panel just stays hidden.
     */
    @OnClick({R.id.retry_layout, R.id.retry_button})
    public void retryClick() {
        retryLayout.setVisibility(View.GONE);
        if (instagramSession.hasAccessToken() || !TextUtils.isEmpty(instagramSession.getCurrentInsUserName())) {
            loadInsUserPosts(true, "", "");
        } else if (facebookApp4.hasAccessToken()) {
            loadFbMedia("");
        }
    }

    /**
     * When TikTok reports a login, calls loginNew again with the stored unique id, and
     * TikTokLoginCallback handles the result. Stored TikTok user info must exist in that case.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (super.tikTokApp.isLogin()) {
            super.tikTokApp.loginNew(getActivity().getApplicationContext(), tikTokSession.getUserInfo().getUser().getUniqueId(), new TikTokLoginCallback(this), false);
        }
    }

    /**
     * Coming back after the install-wallet prompt calls customAdCallback with
     * RefreshSettingsObserver only once, since pendingAction is cleared first. The TikTok login
     * area is redrawn on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingAction) && "downWallet".equals(pendingAction)) {
            pendingAction = "";
            RepositoryNewNew.getInstacne().customAdCallback(new RefreshSettingsObserver(this), "120");
        }
        instagramSession.hasAccessToken();
        MobclickAgent.onPageStart("PostsFragment");
        // getInsUserFollowers is posted as a String, so this fragment's own String subscribers
        // also receive it and ignore it.
        if (!TextUtils.isEmpty(instagramSession.getCurrentInsId())) {
            EventBus.getDefault().post("getInsUserFollowers");
        }
        refreshLoginUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PostsFragment");
    }

    /**
     * Main-thread handler for named String events from login, logout and post loaders; each string
     * matches at most one branch. Login events set up the posts list and icon row and load that
     * platform's posts. Logout events clear the posts, switch to the other platform when it still
     * holds a token, and rebuild the icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("mainBackPress".equals(event)) {
            if (dialogPopup != null && dialogPopup.isShowing()) {
                // While dialogPopup is showing, a back press clears the base class's pendingFlag.
                super.pendingFlag = false;
            }
            if (dialogPopup != null && dialogPopup.isShowing()) {
                super.pendingFlag = false;
            }
        }
        if ("insLoginSuccess".equals(event)) {
            mPostsRecyclerView.setVisibility(View.VISIBLE);
            setupPostsRecycler();
            refreshUserIcons(false, 1, false);
            loadInsUserPosts(true, "", "");
        }
        if ("tiktokLoginSuccess".equals(event)) {
            // The TikTok refresh is posted to the UI thread through ThreadUtils.
            ThreadUtils.instance.runOnUiThread(new PostRefreshRunnable(this));
        }
        if ("fbLoginSuccess".equals(event)) {
            mPostsRecyclerView.setVisibility(View.VISIBLE);
            setupPostsRecycler();
            refreshUserIcons(false, 2, false);
            selectedIconIndex = 0;
            loadFbMedia("");
        }
        if ("insLogOut".equals(event)) {
            postsAdapter.clear();
            if (facebookApp4.hasAccessToken()) {
                topProgressLayout.setVisibility(View.GONE);
                selectedIconIndex = 0;
                loadFbMedia("");
                buyViewAdapter.setPlatform("facebook");
            } else {
                topProgressLayout.setVisibility(View.GONE);
                buyViewAdapter.setPlatform("Instagram/Facebook");
            }
            // With isPager false, the icon selection changes only if both platforms are still
            // signed in.
            refreshUserIcons(false, 1, false);
        }
        if ("fbLogOut".equals(event)) {
            postsAdapter.clear();
            if (instagramSession.hasAccessToken()) {
                loadInsUserPosts(true, "", "");
                buyViewAdapter.setPlatform("instagram");
            } else {
                topProgressLayout.setVisibility(View.GONE);
                buyViewAdapter.setPlatform("Instagram/Facebook");
            }
            refreshUserIcons(false, 2, false);
        }
        if ("fbLogOutAccount".equals(event)) {
            postsAdapter.clear();
            if (instagramSession.hasAccessToken()) {
                topProgressLayout.setVisibility(View.GONE);
                loadInsUserPosts(true, "", "");
            } else {
                topProgressLayout.setVisibility(View.GONE);
                buyViewAdapter.setPlatform("Instagram/Facebook");
            }
            refreshUserIcons(false, 2, false);
        }
        if ("insLoginVerify".equals(event)) {
            topProgressLayout.setVisibility(View.GONE);
            mPostsRecyclerView.setVisibility(View.VISIBLE);
            setupPostsRecycler();
            refreshUserIcons(true, 1, false);
            refreshInsMedia(true, instagramApp.getCurrentInsId());
        }

        // A failed Facebook load swaps the loading bar for the retry panel, and retryClick then
        // starts over.
        if ("getFbPostFail".equals(event)) {
            topProgressLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }

        if ("getFbPostSuccess".equals(event)) {
            if (facebookApp4.hasAccessToken()) {
                topProgressLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                if (fbPosts != null && !fbPosts.isEmpty()) {
                    // Facebook results are ignored while an Instagram account is selected, so a
                    // late Facebook reply cannot overwrite Instagram posts.
                    if (!isInsSelected) {
                        postsAdapter.replacePosts(convertPosts(fbPosts));
                    }
                }
            }
        }
    }

    /**
     * Routes activity results by request code. Code 1 stores the returned URI. Code 1018 is the
     * PayPal web flow: result 1011 posts PayPalBuyFail, and 1017 refreshes settings and closes
     * dialogPopup. Code 1006 with result 1012 posts StripeBuyFail. Code 1013 is the wallet app,
     * whose receipt is handled as in setResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            resultUri = data.getData();
        }

        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1006 && resultCode == 1012) {
            EventBus.getDefault().post("StripeBuyFail");
        }
        if (requestCode == 1018 && resultCode == 1017) {
            appSettingViewModel.refreshAppSetting();
            if (dialogPopup != null && dialogPopup.isShowing()) {
                dialogPopup.dismiss();
            }
        }
        // For the wallet request only result code 0 is handled, and pendingPayment is sent only
        // when the extras carry both receipt fields.
        if (requestCode == 1013 && resultCode == 0) {
            if (dialogPopup != null && dialogPopup.isShowing()) {
                dialogPopup.dismiss();
            }
            buyViewPopup.dismiss();
            if (data != null) {
                if (data.hasExtra("originalJson") && data.hasExtra("signature")) {
                    if (pendingPayment != null) {
                        pendingPayment.setData(data.getStringExtra("originalJson"));
                        pendingPayment.setSignature(data.getStringExtra("signature"));
                        progressBarLayout.setVisibility(View.VISIBLE);
                        RepositoryNewNew.getInstacne().googlePayCallBack(new BuyViewsObserver(this), pendingPayment);
                    }
                }
            }
        }
    }

    /**
     * Opens the redirect URL carried by a PayPalRedirect event and ignores other GeneralEvent
     * names. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            LinkOpener.openUrl(getContext(), event.getContent());
        }
    }

    /**
     * Keeps the latest offer. When the price views exist and iap is set, it shows the price and a
     * struck-through pre-discount price. With iap $4.99 and discount 50, 4.99 * 100 / (100 - 50) =
     * 9.98, shown as $9.98. The .00 pattern drops a leading zero, so 0.5 shows as $.50.
     */
    @Subscribe
    public void onChange(ViewOffer offer) {
        if (offer != null) {
            latestOffer = offer;
            if (priceText != null && !TextUtils.isEmpty(offer.iap)) {
                priceText.setText(offer.iap);
            }
            if (originalPriceText != null && !TextUtils.isEmpty(offer.iap)) {
                DecimalFormat df = new DecimalFormat(".00");
                originalPriceText.setText("$" + df.format(Float.valueOf(offer.iap.replace("$", "")) * 100.0f / (100 - offer.discount)));
                originalPriceText.getPaint().setAntiAlias(true);
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    /**
     * Drops a help menu below the help button with help-center and feedback items. Each listener
     * gets the popup so it can close it, and a tap on the menu background closes it too.
     */
    @OnClick(R.id.help)
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_help_menu, null);
        PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.setOnClickListener(view -> popWindow.dismiss());

        contentView.findViewById(R.id.help_center).setOnClickListener(new HelpCenterClickListener(this, popWindow));
        contentView.findViewById(R.id.item_feedback).setOnClickListener(new EmailFeedbackClickListener(this, popWindow));
        popWindow.setOutsideTouchable(true);
        popWindow.showAsDropDown(help);
    }

    /**
     * Logs the button tap as an analytics event, then opens the FAQ screen.
     */
    @OnClick(R.id.faq)
    public void toFaq() {
        MobclickAgent.onEvent(getActivity(), "wenhao", "按钮点击");
        Intent i = new Intent(getActivity(), FaqNewActivity.class);
        startActivity(i);
    }

    /**
     * Works as a login/logout toggle. When not logged in to TikTok, it opens LaunchNewActivity,
     * with a scene transition on Android 5.0 and later. When logged in, it starts logout and logs
     * a LOGOUT event.
     */
    @OnClick({R.id.user_login, R.id.llLoginTip})
    public void toLogin() {
        if (!super.tikTokApp.isLogin()) {
            Intent launch = new Intent(getActivity(), LaunchNewActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(launch, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            } else {
                startActivity(new Intent(getActivity(), LaunchNewActivity.class));
            }
        } else {
            logout();
            MobclickAgent.onEvent(getContext(), "LOGOUT");
        }
    }

    /**
     * Posts BottomSheetRunnable to the UI thread, so it can be called from any thread.
     */
    public void logout() {
        ThreadUtils.instance.runOnUiThread(new BottomSheetRunnable(this));
    }

    // five taps within three seconds copy the id to the clipboard
    @OnClick(R.id.user_icon_layout)
    public void topClick() {
        // Shifts the window left by one, dropping the oldest time, and stores the newest tap at
        // the end. The copy runs when the oldest of the five kept taps is at most 3000 ms old, so
        // each further quick tap copies again.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the device id from AppConfig.getDeviceId under the clip label Id.
            ClipData clip = ClipData.newPlainText("Id", AppConfig.getDeviceId(getContext()));
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("success");
        }
    }

    /**
     * Acts only on NoThisUser and moves the tip to the UI thread, since a default subscriber runs
     * on the posting thread.
     */
    @Subscribe
    public void showNoThisUserTip(String event) {
        if ("NoThisUser".equals(event)) {
            ThreadUtils.instance.runOnUiThread(new NoSuchUserRunnable(this));
        }
    }

    /**
     * Follows an account switch broadcast as CurrentUserInfoEvent and ignores events without an
     * icon. Channel 1 finds the Instagram account by icon URL, highlights it, makes it current and
     * reloads its media. Channel 2 highlights the Facebook icon and loads the user's own Facebook
     * media. The work goes to the UI thread because the subscriber runs on the posting thread, and
     * the activity must still be attached.
     */
    @Subscribe
    public void setAccount(CurrentUserInfoEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getUserIcon())) {
            getActivity().runOnUiThread(() -> {
                int channel = event.getChannel();
                switch (channel) {
                    case 1:
                        InsUserInfoEntity account = instagramApp.getUserByIcon(event.getUserIcon());
                        selectIconByUrl(account.getUserIcon());
                        instagramApp.setCurrentInsUserInfo(account);
                        refreshInsMedia(true, account.getId());
                        isInsSelected = true;
                        break;
                    case 2:
                        selectIconByUrl(facebookApp4.getUserIcon());
                        isInsSelected = false;
                        loadFbMedia("");
                        break;
                }
            });
        }
    }

    /**
     * Set when the wallet app is launched for a purchase.
     */
    private boolean waitingForPayment = false;

    /**
     * Registers on each start unless already registered, because EventBus throws when the same
     * subscriber registers twice. Unregistering waits until onDestroy, so events still arrive
     * while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * For newerTask, shakes the first laid-out offer row and hands that row's view to a fling
     * listener and an animation listener. At least one offer row must be laid out, since
     * getChildAt counts only laid-out rows.
     */
    @Subscribe
    public void newerEvent(ChangePageEvent event) {
        if ("newerTask".equals(event.getEvent())) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            View view = mBuyViewRecyclerView.getChildAt(0).findViewById(R.id.buy_view_item);
            mBuyViewRecyclerView.setOnFlingListener(new FlingHideListener(this, view));
            view.startAnimation(shake);
            shake.setAnimationListener(new HideAnimationListener(this, view));
        }
    }

    @Subscribe
    public void closeGuideFree(String event) {
    }
}
