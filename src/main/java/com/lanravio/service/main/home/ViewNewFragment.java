/*
 * Drives a home screen that shows one TikTok feed item at a time, lets the signed-in user skip it
 * or open its author's profile to follow, and hosts a tag-based ViewPager of list pages under a
 * coin counter and a row of linked-account icons. Feed items live in the static feedList,
 * feedIndex steps through them, and currentFeed points at the one on screen. Most state arrives
 * through EventBus: string commands rebuild the tag pages or account icons, settings and coin
 * events update the counter, and user-info events change the selected account. Opening a profile
 * sets a flag in AppConfig that onResume consumes to refresh the follow count. A follow-limit
 * popup stores an end time in SpUtils, and later follow taps check it before going ahead.
 */
package com.lanravio.service.main.home;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.AppConfig;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.CurrentUserInfoEvent;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.entity.PageChangeEvent;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.FaqNewActivity;
import com.lanravio.service.service.FollowTaskNotifyWorker;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.util.CountdownAnimator;
import com.lanravio.service.util.NativeAdManager;
import com.lanravio.service.widget.NoScrollViewPager;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.UserIcon;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewNewFragment extends BaseBillingFragment
        implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.home_view_pager)
    NoScrollViewPager homeViewPager;
    @BindView(R.id.user_icon_layout)
    LinearLayout userIconLayout;
    @BindView(R.id.iv_nav_gold)
    ImageView ivNavGold;
    @BindView(R.id.tv_coin_count)
    NumberAnimTextView tvCoinCount;
    @BindView(R.id.ll_coin_wrapper)
    LinearLayout llCoinWrapper;
    @BindView(R.id.help)
    FrameLayout help;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_tiktok_video)
    SimpleDraweeView ivTiktokVideo;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_added_coin)
    TextView tvAddedCoin;
    @BindView(R.id.coin_animation_view)
    LottieAnimationView coinAnimationView;
    @BindView(R.id.nativeAdLayout)
    NativeAdLayout nativeAdLayout;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.ll_tiktok_info)
    CardView llTiktokInfo;

    /**
     * TikTok session created in onCreateView; the login check for skip and follow uses the
     * inherited tikTokApp instead.
     */
    TikTokSessionNew tikTokSession;
    private InstagramSession instagramSession;
    /**
     * Supplies the Facebook avatar URL that refreshUserIcons turns into an icon.
     */
    private FacebookApp facebookApp3;
    /**
     * Lists stored Instagram accounts and access-token state for the icon row, and syncs the
     * cookie when the selected Instagram user changes.
     */
    private InstagramApp instagramApp4;
    private AppSettingViewModel appSettingViewModel;

    PopupWindow guidePopup;
    PopupWindow overLimitPopup;
    Dialog fullScreenDialog;
    Dialog countdownDialog;
    /**
     * One HomeRecycleViewNewFragment per tag, in the same order as tags; TagPagerAdapter reads
     * both lists by position, so they must stay the same length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private String[] tagArray = null;

    /**
     * Lets the LiveData observer call initViews only for the first non-null settings; later
     * emissions are ignored here.
     */
    private boolean firstSettingsLoad = true;

    /**
     * Feed item on screen; it is read by follow clicks and sendFollowFeedback and is null until a
     * skip advances the index.
     */
    FeedTask currentFeed;

    /**
     * These public statics are shared by every instance; when hasPendingFeedback is true, onResume
     * sends one feedback call for feedbackTarget with feedbackAction and then clears the flag.
     */
    public static String feedbackAction = "like";
    public static FeedTask feedbackTarget;
    public static boolean hasPendingFeedback = false;
    /**
     * Static and volatile, so every instance reads the same list reference.
     */
    static volatile List<FeedTask> feedList = new ArrayList<>();

    /**
     * Position in feedList of the item currently shown; onTvSkipClicked only increments it.
     */
    int feedIndex = 0;
    boolean autoRefresh = true;
    /**
     * Time in milliseconds of the last accepted skip, used to drop taps that come within one
     * second of it.
     */
    private long lastSkipTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before anything below touches the @BindView fields, including
        // progressBar in loadPopularFeed.
        View view = inflater.inflate(R.layout.fragment_view_new, container, false);
        ButterKnife.bind(this, view);

        instagramSession = new InstagramSession(getContext());
        tikTokSession = new TikTokSessionNew(getContext());
        facebookApp3 = new FacebookApp(getActivity());
        instagramApp4 = new InstagramApp(getActivity(),
                getString(R.string.instagram_client_id),
                getString(R.string.instagram_client_secret),
                getString(R.string.instagram_callback)
        );

        // Guarded because onStart also registers, and EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadPopularFeed();

        // Scoped to the activity, so this fragment shares the settings instance with any other
        // fragment in that activity.
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        appSettingViewModel.getAppSettings().observe(this, appSettingsRsp -> {
            if (null != appSettingsRsp && firstSettingsLoad) {
                firstSettingsLoad = false;
                initViews(appSettingsRsp);
            }
        });

        llCoinWrapper.setOnClickListener(new AddCoinsClickListener(this));

        return view;
    }

    /**
     * Fills and shows the native ad card, falling back to the next ad from NativeAdManager when
     * given null; with no ad available the layout is left as it is.
     */
    private void renderNativeAd(NativeAd claritAd) {
        if (null == claritAd) {
            claritAd = NativeAdManager.getInstance().getNextAd();
        }
        if (null != claritAd) {
            // Detaches the ad from any views it was registered with before, so it can be
            // registered again on the new card below.
            claritAd.unregisterView();
            nativeAdLayout.setVisibility(View.VISIBLE);

            NativeAd nativeAd = claritAd;
            // The local copy shadows the field; both refer to the same bound layout.
            NativeAdLayout nativeAdLayout = this.nativeAdLayout;

            // Add the AdChoices icon
            CardView adView = (CardView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ad_unit_native, nativeAdLayout, false);
            nativeAdLayout.addView(adView);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);
            adChoicesContainer.addView(adOptionsView, 0);

            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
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
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Sizes the media view to the 1.91:1 ratio. On a 1080-pixel-wide screen where 40dp is
            // 120px: (1080 - 120) / 1.91 ≈ 502px tall.
            int sWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(40);
            nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, (int) (sWidth / 1.91f)));

            // Register the views that respond to clicks, depending on the configured ad area.
            List<View> clickableViews = new ArrayList<>();
            // The area string sets which parts of the card open the ad when tapped. A value other
            // than the four cases leaves the list empty, so the call below registers no extra
            // clickable views.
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

            nativeAd.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    /**
     * Advances to the next feed image, or reloads the feed when close to the end. Logged-out users
     * are sent to login first, and taps within one second of the last accepted skip are ignored.
     */
    @OnClick({R.id.tv_skip, R.id.layout_skip})
    public void onTvSkipClicked() {
        if (!super.tikTokApp.isLogin()) {
            toLogin();
            return;
        }
        if (System.currentTimeMillis() - lastSkipTime > 1000) {
            lastSkipTime = System.currentTimeMillis();

            progressBar.setVisibility(View.GONE);
            if (!feedList.isEmpty()) {
                // With 10 items and feedIndex 7, 10 - 3 < 7 is false, so the index moves to 8 and
                // item 8 is shown. At index 8, 7 < 8 is true, so the feed is reloaded and the
                // index stays at 8.
                if (feedList.size() - 3 < feedIndex) {
                    loadPopularFeed();
                } else {
                    feedIndex++;
                    ivTiktokVideo.setImageURI(Uri.parse(feedList.get(feedIndex).getMedia().getPicture()));
                    currentFeed = feedList.get(feedIndex);
                }
            }
        }
    }

    /**
     * Opens the current item's author profile so the user can follow it, unless a stored
     * follow-limit end time is still in the future, in which case the countdown dialog shows
     * instead.
     */
    @OnClick({R.id.rl_follow, R.id.layout_follow})
    public void onRlFollowClicked() {
        if (!super.tikTokApp.isLogin()) {
            toLogin();
        } else {
            if (feedList.isEmpty() || null == currentFeed) {
                return;
            }

            // SP_CONTROL_REMOVE_TIME is the end time in milliseconds that showOverLimitPopup
            // stores; with the default 0 the check fails, so the follow goes ahead.
            if (System.currentTimeMillis() <= SpUtils.getLong(getContext(), "SP_CONTROL_REMOVE_TIME", (long) 0)) {
                showCountdownDialog(SpUtils.getLong(getContext(), "SP_CONTROL_REMOVE_TIME", (long) 0));
            } else {
                // The AppConfig flag set below is read and cleared in onResume, which then asks
                // tikTokApp for the follow count once the user comes back.
                autoRefresh = false;
                Intent intent = new Intent();

                // 用网页版链接
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.tiktok.com/@" + currentFeed.getMedia().getUser_name()));
                startActivity(intent);
                AppConfig.getInstance().setEnabled(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is ready here, so the ad card can be inflated into nativeAdLayout.
        renderNativeAd(NativeAdManager.getInstance().getNextAd());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows a dialog counting down to the timestamp l, given in epoch milliseconds. The dialog
     * object is reused across calls, but a fresh content view and timer are made each time.
     */
    private void showCountdownDialog(Long l) {

        if (null == countdownDialog) {
            countdownDialog = new Dialog(getContext());
        }
        Window window = countdownDialog.getWindow();
        window.getDecorView()
                .setBackgroundColor(Color.TRANSPARENT);//取消默认背景
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_countdown, null);
        popupView
                .findViewById(R.id.iv_close)
                .setOnClickListener(new DismissTimerClickListener(this));

        TextView timerTextView = popupView.findViewById(R.id.time);
        // The timer runs for the time left until l, ticking every second. For example, with l
        // 90,000 ms ahead it runs 90 ticks.
        CountDownTimer followMaxTimer = new CoinCountDownTimer(this, l - System.currentTimeMillis(), 1000, l, timerTextView);

        countdownDialog.setContentView(popupView, new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        countdownDialog.setCancelable(true);
        countdownDialog.show();
        followMaxTimer.start();
    }

    // Sends follow feedback for the current TikTok feed
    void sendFollowFeedback(String action) {
        RepositoryNewNew.getInstacne()
                .callFeedBack(new ViewFeedActionObserver(this),
                        currentFeed.get_id(),
                        "tiktok_app",
                        "follow",
                        currentFeed.isSlient(),
                        action);
    }

    @OnClick(R.id.help)
    public void helpPop() {
        // The help menu popup is focusable, and a tap anywhere on its root dismisses it; the FAQ
        // and feedback rows get their own listeners, which receive the popup.
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_help_menu, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupView.setOnClickListener(v -> popupWindow.dismiss());

        popupView.findViewById(R.id.faq).setOnClickListener(new HelpClickListener(this, popupWindow));
        popupView.findViewById(R.id.feedback).setOnClickListener(new FeedbackEmailListener(this, popupWindow));

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(help);
    }

    /**
     * Counts icons in the row whose channel equals channel; every child of userIconLayout is cast
     * to UserIcon, so nothing else may be added to that layout.
     */
    private int countChannelIcons(String channel) {
        int count = 0;
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon icon = (UserIcon) userIconLayout.getChildAt(i);
            if (channel.equals(icon.getChannel())) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when any icon in the row already carries this Instagram id; used so that the same
     * account is not added twice.
     */
    private boolean hasInsUserIcon(String insId) {
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon icon = (UserIcon) userIconLayout.getChildAt(i);
            if (insId.equals(icon.getInsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects every icon whose URL equals userIconUrl and clears the rest. For a match, it points
     * the Instagram session at that icon's id and, when the icon has a username, also sets that
     * name and syncs the Instagram cookie.
     */
    private void selectUserIcon(String userIconUrl) {
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon icon = (UserIcon) userIconLayout.getChildAt(i);
            if (userIconUrl.equals(icon.getUserIconUrl())) {
                icon.setIconSelected(true);
                instagramSession.setCurrentInsUserInfoById(icon.getInsId());
                if (!TextUtils.isEmpty(icon.getUsername())) {
                    instagramSession.setCurrentUserName(icon.getUsername());
                    instagramApp4.syncCurrentCookie();
                }
            } else {
                icon.setIconSelected(false);
            }
        }
    }

    @OnClick(R.id.tv_faq)
    public void toFAQ() {
        Intent intent = new Intent(getActivity(), FaqNewActivity.class);
        startActivity(intent);

        // Logs a click event to the analytics service under the given event id and label.
        MobclickAgent.onEvent(getActivity(), "wenhao", "按钮点击");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageChangeEvent(PageChangeEvent pageChangeEvent) {
        // Only a switch to page 1 matters, and the ad is rendered only when the card is not
        // already visible.
        if (pageChangeEvent.getToPage() == 1) {
            if (null != nativeAdLayout && nativeAdLayout.getVisibility() != View.VISIBLE) {
                renderNativeAd(NativeAdManager.getInstance().getNextAd());
            }
        }
    }

    @Subscribe
    public void handlePageChange(ChangePageEvent changePageEvent) {
    }

    /**
     * Runs on the posting thread (the default mode) and reselects the icon named in the event;
     * Instagram icon taps in refreshUserIcons depend on this handler for their selection.
     */
    @Subscribe
    public void setAccount(CurrentUserInfoEvent currentUserInfoEvent) {
        if (null != currentUserInfoEvent && !TextUtils.isEmpty(currentUserInfoEvent.getUserIcon())) {
            selectUserIcon(currentUserInfoEvent.getUserIcon());
        }
    }

    /**
     * Shows the follow-limit popup from a two-line message: the first line becomes the title and
     * holds the wait time, the second becomes the body. It also stores the limit end time,
     * schedules a notification work item and starts a countdown.
     */
    final void showOverLimitPopup(String event) {
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(MyCommonApplication.getAppContext()).inflate(R.layout.popup_over_limit, null);

        String tag = "main_overlimit";
        // This plain string is also delivered to this fragment's own String subscribers, event and
        // feedClick, none of which acts on it.
        EventBus.getDefault().post(tag);
        overLimitPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        overLimitPopup.setOutsideTouchable(true);
        overLimitPopup.setClippingEnabled(false);
        overLimitPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        String str = event.split("\n")[0];
        String content = event.split("\n")[1];

        // Takes the characters from index 36 up to the last character of the first line, then
        // removes spaces; the result is parsed below as a count of seconds, so any other text
        // makes Long.valueOf throw.
        String time = event.substring(36, str.length() - 1).replaceAll(" ", "");

        TextView timeText = popupView.findViewById(R.id.tv_title);
        TextView contentText = popupView.findViewById(R.id.tv_content);

        // Stores the end time in milliseconds. For example, a time of 90 saves now + 90,000, and
        // onRlFollowClicked blocks follows until then.
        SpUtils.put(getContext(), "SP_CONTROL_REMOVE_TIME", System.currentTimeMillis() + Long.valueOf(time) * 1000);

        // Schedule a notification for when the follow limit ends
        OneTimeWorkRequest.Builder _build = new OneTimeWorkRequest.Builder(FollowTaskNotifyWorker.class);
        // The worker runs once after the same number of seconds; the tag lets the queued work be
        // found or cancelled by that name.
        _build.setInitialDelay(Long.valueOf(time), TimeUnit.SECONDS);
        _build.addTag("FollowWorker");
        OneTimeWorkRequest build = _build.build();
        WorkManager.getInstance(getContext())
                .enqueue(build);

        CountDownTimer followMaxTimer = new FollowLimitTimer(this, Long.valueOf(time) * 1000, 1000, timeText);
        timeText.setText(str);
        contentText.setText(content);

        popupView
                .findViewById(R.id.btn_confirm)
                .setOnClickListener(new ChangePageDismissListener(this));
        // The background is dimmed just before showing, and this listener restores it whenever the
        // popup closes by any route.
        overLimitPopup.setOnDismissListener(this::restoreBackground);

        dimBackground();
        if (!overLimitPopup.isShowing()) {
            followMaxTimer.start();
            overLimitPopup.showAtLocation(ivTiktokVideo, Gravity.CENTER, 0, 0);
        }
    }

    private void refreshAccounts() {
        refreshUserIcons();
    }

    /**
     * Rebuilds the account icon row unless it already holds exactly three icons: first the
     * Facebook avatar if there is one, then each stored Instagram account, then it reselects the
     * icon saved in SpUtils.
     */
    private void refreshUserIcons() {
        if (userIconLayout.getChildCount() == 3) {
            return;
        }
        // Clearing first means the count checks below see an empty row, so each rebuild starts
        // from the sources and not from old icons.
        userIconLayout.removeAllViews();

        if (!TextUtils.isEmpty(facebookApp3.getUserIcon()) && countChannelIcons("facebook") == 0) {
            UserIcon icon = new UserIcon(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(30), ScreenUtils.dpToPx(30));
            params.setMargins(ScreenUtils.dpToPx(10), 0, 0, 0);
            icon.setLayoutParams(params);
            icon.setIcon(facebookApp3.getUserIcon(), "facebook");
            // A Facebook icon tap stores its URL as the current account, tells subscribers with
            // channel code 2, and selects the icon directly.
            icon.setOnClickListener(v -> {
                SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", facebookApp3.getUserIcon());

                EventBus.getDefault().post(new CurrentUserInfoEvent(facebookApp3.getUserIcon(), 2));

                selectUserIcon(facebookApp3.getUserIcon());
            });
            userIconLayout.addView(icon);
        }

        if (instagramApp4.hasAccessToken() && countChannelIcons("instagram") < 2) {
            List<InsUserInfoEntity> insUserInfoList = instagramApp4.getAllInsUserInfo();
            for (int i = 0; i < insUserInfoList.size(); i++) {
                if (!hasInsUserIcon(insUserInfoList.get(i).getId())) {
                    InsUserInfoEntity insUserInfoEntity = insUserInfoList.get(i);

                    UserIcon icon = new UserIcon(getContext(), insUserInfoList.get(i).getId());
                    icon.setUsername(insUserInfoEntity.getUserName());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(30), ScreenUtils.dpToPx(30));
                    params.setMargins(ScreenUtils.dpToPx(10), 0, 0, 0);
                    icon.setLayoutParams(params);
                    icon.setIcon(insUserInfoList.get(i).getUserIcon(), "instagram");
                    // An Instagram icon tap stores its URL and posts the event with code 1; the
                    // selection itself is made when setAccount receives that event.
                    icon.setOnClickListener(v -> {
                        SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", icon.getUserIconUrl());

                        EventBus.getDefault().post(new CurrentUserInfoEvent(insUserInfoEntity.getUserIcon(), 1));

                        if (!TextUtils.isEmpty(icon.getUsername())) {
                            instagramSession.setCurrentUserName(icon.getUsername());
                            instagramApp4.syncCurrentCookie();
                        }
                    });

                    userIconLayout.addView(icon);
                }
            }
        }

        // Restores the last chosen account after the rebuild, since the new icons start
        // unselected.
        if (!TextUtils.isEmpty(SpUtils.getString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""))) {
            selectUserIcon(SpUtils.getString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""));
        }
    }

    /**
     * Shows a full-screen, non-cancelable dialog; it returns early when the fragment has no
     * context and skips showing when the activity is finishing.
     */
    final void showFullScreenDialog() {
        if (getContext() == null) {
            return;
        }
        if (null == fullScreenDialog) {
            fullScreenDialog = new Dialog(getContext());
        }
        Window window = fullScreenDialog.getWindow();
        window.getDecorView()
                .setBackgroundColor(Color.TRANSPARENT);//取消默认背景 达到自定义布局全屏效果
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_full_screen, null);
        popupView
                .findViewById(R.id.iv_close)
                .setOnClickListener(new DismissPopupClickListener(this));
        fullScreenDialog.setContentView(popupView, new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        fullScreenDialog.setCancelable(false);
        if (!getActivity().isFinishing()) {
            fullScreenDialog.show();
        }
    }

    public void loadPopularFeed() {
        // The observer receives the TikTok_Popular feed; this method only starts the request.
        progressBar.setVisibility(View.VISIBLE);
        RepositoryNewNew
                .getInstacne()
                .initFeedByTag(new FeedTaskListObserver(this), "TikTok_Popular", true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles AppSettings posted on EventBus and the first LiveData value: it shows the coin count
     * and, the first time only, builds the tag pages.
     */
    @Subscribe
    public void initViews(AppSettings appSettings) {
        if (appSettings != null) {
            tvCoinCount.setText(String.valueOf(appSettings.user.coins));
            // When fragments is empty, the call below reloads tags from SpUtils, replacing this
            // one-item list.
            tags = appSettings.tags.subList(0, 1);
            if (fragments.isEmpty()) {
                event("tagsChanged");
            }
        }
    }

    /**
     * Switches the pager to the page whose tag argument matches the purchase's tag, or to page 0
     * when none match. With several matches the last one wins.
     */
    @Subscribe
    public void buyViewSuccess(BuySuccessEvent buySuccessEvent) {
        if (fragments.size() <= 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < fragments.size(); i++) {
            if (null != buySuccessEvent && !TextUtils.isEmpty(buySuccessEvent.getTag())) {
                // Fragments not yet added by the pager have no tag, so they are skipped even when
                // their argument would match.
                if (!TextUtils.isEmpty(fragments.get(i).getTag()) && fragments.get(i).getArguments().get("tag").equals(buySuccessEvent.getTag())) {
                    position = i;
                }
            }
        }
        homeViewPager.setCurrentItem(position);
    }

    /**
     * Animates a coin increase or sets a decrease directly. For example, if the counter shows 120
     * and the new balance is 150, +30 is shown with the coin animation, and the listener gets 150
     * as the final value.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent changeCoinEvent) {
        if ("coinChanged".equals(changeCoinEvent.getEvent()) && changeCoinEvent.getAppSettings() != null) {
            // A blank counter counts as 0, so the first update after an empty label is treated as
            // a full increase.
            int fromCoin = !TextUtils.isEmpty(tvCoinCount.getText().toString()) ? Integer.valueOf(tvCoinCount.getText().toString()) : 0;
            int toCoin = changeCoinEvent.getAppSettings().user.coins;
            int addCoin = toCoin - fromCoin;

            if (addCoin > 0) {
                coinAnimationView.loop(false);
                coinAnimationView.playAnimation();
                coinAnimationView.addAnimatorListener(new CoinCountAnimatorListener(this, toCoin));

                tvAddedCoin.setText("+" + addCoin);
                CountdownAnimator.playHideCountdownAnimation(getContext(), tvAddedCoin);
            } else {
                tvCoinCount.setText("" + toCoin);
            }
        }
    }

    @Subscribe
    public void feedClick(String event0) {
    }

    /**
     * Main-thread dispatcher for plain string commands; each check is independent, so only the
     * matching branches run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String body) {

        if ("guideLoginSmallAccount".equals(body)) {
            showGuidePopup();
        }

        if ("tagsChanged".equals(body)) {
            // The list stored under tags in SpUtils becomes the page source, and each page's
            // fragment carries its tag in the tag argument.
            tags = SpUtils.getList(MyCommonApplication.getAppContext(), "tags");

            fragments.clear();

            for (int i = 0; i < tags.size(); i++) {
                Fragment fragment = new HomeRecycleViewNewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tags.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            homeViewPager.setAdapter(new TagPagerAdapter(getChildFragmentManager()));
            // Keeps every page alive. For example, 4 tags give a limit of 3, so all four fragments
            // stay loaded.
            homeViewPager.setOffscreenPageLimit(fragments.size() - 1);
        }

        if ("insLoginSuccess".equals(body) || "insUpdateLoginState".equals(body)) {
            refreshAccounts();
        }
        if ("fbLoginSuccess".equals(body)) {
            refreshAccounts();
        }
        if ("insLogOut".equals(body)) {
        }
        if ("fbLogOut".equals(body)) {
        }
    }

    /**
     * Returns the inherited pending flag and, when it is set, also posts mainBackPress, so callers
     * cause that event as a side effect.
     */
    @Override
    public boolean isPremium() {
        if (super.pendingFlag) {
            EventBus.getDefault().post("mainBackPress");
        }
        return super.pendingFlag;
    }

    /**
     * Opens the login screen, using a scene transition on API 21 and above and a plain start below
     * that.
     */
    public void toLogin() {
        Intent intent = new Intent(getContext(), LaunchNewActivity.class);
        if (Build.VERSION.SDK_INT >= 21) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(new Intent(getContext(), LaunchNewActivity.class));
        }
    }

    /**
     * Shows a tip popup under the account icons, one third of the display width wide and closing
     * when touched outside.
     */
    public void showGuidePopup() {
        guidePopup = new PopupWindow(getContext());

        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_i_know, null);
        popupView
                .findViewById(R.id.ib_i_know)
                .setOnClickListener(new DismissGuidePopupListener(this));

        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        guidePopup.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
        guidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        guidePopup.setOutsideTouchable(true);
        guidePopup.setFocusable(true);
        guidePopup.setContentView(popupView);
        guidePopup.showAsDropDown(userIconLayout);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers again after a stop, matching onCreateView; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the icon row each time the screen comes back, so accounts linked elsewhere
        // appear.
        refreshAccounts();

        // Back from a TikTok profile opened for following: refresh the follow count
        if (AppConfig.getInstance().isEnabled()) {
            AppConfig.getInstance().setEnabled(false);

            // Runs once per profile visit: the flag set by the follow tap is cleared before the
            // follow count is requested.
            super.tikTokApp.getFollowCountNew(new LoginCallback(this), true);
        }

        if (hasPendingFeedback) {
            // Instagram feedback also sends the current Instagram account id; other sources send
            // no id.
            if ("instagram".endsWith(feedbackTarget.getSource())) {
                RepositoryNewNew.getInstacne()
                        .callFeedBack(new FeedActionLogObserver(this), feedbackTarget.get_id(), feedbackTarget.getSource(), feedbackAction, false, instagramApp4.getCurrentInsId());
            } else {
                RepositoryNewNew.getInstacne()
                        .callFeedBack(new FeedActionErrorObserver(this), feedbackTarget.get_id(), feedbackTarget.getSource(), feedbackAction, false, "");
            }

            // Cleared after the request is made, so each pending item is reported once.
            hasPendingFeedback = false;
        }

        // Paired with onPageEnd in onPause so the analytics service can time the page visit.
        MobclickAgent.onPageStart("HomeFragment");

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Keeps the pager in step with the tab strip; the null check covers taps before the view is
     * bound.
     */
    @Override
    public void onTabSelect(int position) {
        if (null != homeViewPager) {
            homeViewPager.setCurrentItem(position);
        }
    }

    /**
     * Serves the tag pages straight from the outer fragments list, using tags for titles, so the
     * two lists must match in size and order whenever the adapter is read.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position);
        }
    }
}
