/*
 * Drives the earn-coins home screen. It loads a static list of feed tasks and shows one task card
 * at a time. The user can skip to the next card, or act on the current one by opening a TikTok
 * profile or video. The result is checked on return through ConfigManager's pending-check code,
 * which onRlFollowClicked sets before leaving and onResume reads and clears. EventBus messages
 * animate the coin counter, rebuild the tag fragments and refresh the row of linked account icons.
 * Around this it lays out a native ad, a countdown popup when a limit message arrives, and help,
 * language and login popups.
 */
package com.lanravio.service.main.home;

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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.ContextHolder;
import com.lanravio.common.utils.LocaleUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.base.ui.BaseFragment;
import com.lanravio.service.config.ConfigManager;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.utils.CoinAnimUtils;
import com.lanravio.service.utils.DateUtils;
import com.lanravio.service.utils.HandlerUtils;
import com.lanravio.service.utils.analytics.TrackEvent;
import com.lanravio.service.utils.analytics.TrackKeys;
import com.lanravio.service.utils.analytics.Tracker;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.FeedBody;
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
import com.lanravio.service.main.FaqActivity;
import com.lanravio.service.service.FollowTaskNotifyWorker;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.UserIcon;
import com.lanravio.service.widget.flycotab.listener.OnTabSelectListener;
import com.nex3z.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on the default EventBus in onCreateView and again in onStart when needed, and
 * unregistered only in onDestroy, so the subscriber methods keep receiving events while the
 * fragment is merely stopped.
 */
public class ViewFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(2131362165)
    FrameLayout help;
    @BindView(2131362000)
    LottieAnimationView coinAnimationView;
    @BindView(2131362116)
    RelativeLayout follow_layout;
    @BindView(2131361991)
    TextView click_str;
    @BindView(2131362161)
    ImageView heartVip;
    @BindView(2131362118)
    ImageView followVip;
    @BindView(2131362413)
    ImageView ivNavGold;
    /**
     * The text must stay a plain integer, because coinChanged parses it back to work out how many
     * coins were gained.
     */
    @BindView(2131362729)
    NumberAnimTextView tvCoinCount;
    @BindView(2131362814)
    SimpleDraweeView user_icon;
    @BindView(2131362482)
    ProgressBar progressBar;
    @BindView(2131362406)
    NativeAdLayout nativeAdLayout;
    @BindView(2131361884)
    ImageView arrow;
    @BindView(2131362249)
    SimpleDraweeView ivTiktokVideo;
    @BindView(2131362344)
    CardView llTiktokInfo;
    @BindView(2131362106)
    TextView flowTv1;
    @BindView(2131362721)
    TextView tvAddedCoin;
    @BindView(2131362107)
    TextView flowTv3;
    @BindView(2131362108)
    TextView flowTv5;
    @BindView(2131362518)
    RelativeLayout rlFollow;
    @BindView(2131362779)
    TextView tvSkip;
    @BindView(2131362323)
    LinearLayout llCoinWrapper;
    /**
     * Task whose card is shown. It is set when skipping forward and read by the follow click, the
     * onResume checks and both feedback senders; the feedback senders dereference it without a
     * null check.
     */
    FeedTask currentFeedTask;
    /**
     * One HomeRecycleViewFragment per tag, each carrying its tag in its arguments under the key
     * "tag"; the list is rebuilt on the tagsChanged event.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private InstagramApp instagramApp;
    private FacebookApp facebookApp;
    /**
     * tags集合
     */
    private List<String> tags = new ArrayList<>();
    private String[] tagNames = null;
    private AppSettingViewModel appSettingViewModel;
    /**
     * Starts true and flips to false on the first non-null settings value. This makes initViews
     * run once per fragment instance, even though the LiveData observer fires again on later
     * updates.
     */
    private boolean settingsLoaded = true;
    /**
     * Position of the shown task in feedTasks; only onTvSkipClicked advances it.
     */
    int feedIndex = 0;
    /**
     * Label sent as get_way in the coin-gain tracking event. coinChanged sends it once and then
     * resets it to empty, so only the first gain after it is set carries it.
     */
    String getWay = "";

    Dialog fullScreenDialog;

    /**
     * Static, so every instance of this fragment shares it, and onDestroy of any instance clears
     * it for all. volatile covers only the reference, not the list contents.
     */
    static volatile List<FeedTask> feedTasks = new ArrayList<>();

    @BindView(2131362810)
    LinearLayout userIconLayout;
    private InstagramSession instagramSession;
    @BindView(2131362105)
    FlowLayout flow_layout;

    @BindView(2131361977)
    LinearLayout chooseLanguage;

    /**
     * Countdown of the limit popup, created in showOverLimitPopup.
     */
    CountDownTimer countDownTimer;

    /**
     * Created on the first call to showRemainingTimeDialog and reused after that.
     */
    Dialog timerDialog;

    @Subscribe
    public void buyViewSuccess(BuySuccessEvent event) {
        if (fragments.size() <= 0)
            return;

        for (int i = 0; i < fragments.size(); i++) {
            if (event != null && !TextUtils.isEmpty(event.getTag()) && !TextUtils.isEmpty(fragments.get(i).getTag())) {
                fragments.get(i).getArguments().get("tag").equals(event.getTag());
            }
        }
    }


    /**
     * Compares the server total with the number on screen. For example, shown 100 and new total
     * 105 gives addedCoin 5, which plays the coin animation and shows "+5". A total of 100 or less
     * just overwrites the text. An empty counter counts as 0; any other text that is not a plain
     * integer makes Integer.valueOf throw NumberFormatException.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if (event != null && "coinChanged".equals(event.getEvent()) && event.getAppSettings() != null) {
            int currentCoins = !TextUtils.isEmpty(tvCoinCount.getText().toString()) ? Integer.valueOf(tvCoinCount.getText().toString()) : 0;
            int coinCount = event.getAppSettings().user.coins;
            int addedCoin = coinCount - currentCoins;
            if (addedCoin > 0) {
                // Tracking runs only for a gain and only while a label is set. A JSON failure is
                // printed, and the label is still cleared afterwards.
                if (getWay != null && !TextUtils.isEmpty(getWay)) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("page_url_parameter", "title=get_coin");
                        properties.put("page_url", "earn_coins");
                        properties.put("get_way", getWay);
                        properties.put("coin_count", addedCoin);
                        if (ContextHolder.Companion.getContext() != null) {
                            properties.put("country_zip_code", LocaleUtils.getCountryZipCode(ContextHolder.Companion.getContext().getResources()));
                            properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                        }
                        properties.put("result", "GET_COIN_SUCCESS");
                        Tracker.Companion.getInstance().track(TrackEvent.GET_COIN_SUCCESS, properties);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getWay = "";
                }

                // In this branch the counter text is not written here; the final total is handed
                // to CoinAnimatorListener together with this fragment.
                int finalCoinCount = coinCount;
                coinAnimationView.b(false);
                coinAnimationView.playAnimation();
                coinAnimationView.a(new CoinAnimatorListener(this, finalCoinCount));
                tvAddedCoin.setText("+" + addedCoin);
                CoinAnimUtils.showAddedCoin(getContext(), tvAddedCoin);
            } else {
                tvCoinCount.setText(coinCount + "");
            }
        }
    }


    /**
     * Runs on the main thread. Each string is tested against every check in turn, and unrecognised
     * strings are ignored; feedClick also receives every posted string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("guideLoginSmallAccount".equals(event)) {
            showGuideLoginPopup();
        }
        if ("tagsChanged".equals(event)) {
            // Replaces the whole list from the tag list saved under "tags", so previously created
            // fragments are dropped instead of reused.
            tags = SpUtils.getStringList(MyCommonApplication.getAppContext(), "tags");
            fragments.clear();
            for (int i = 0; i < tags.size(); i++) {
                Fragment listFragment = new HomeRecycleViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tags.get(i));
                listFragment.setArguments(bundle);
                fragments.add(listFragment);
            }
        }
        // Instagram and Facebook login events both lead to buildUserIcons; see there for when that
        // call changes nothing.
        if ("insLoginSuccess".equals(event) || "insUpdateLoginState".equals(event)) {
            refreshAccounts();
        }

        if ("fbLoginSuccess".equals(event)) {
            refreshAccounts();
        }
    }


    /**
     * The popup is created focusable and outside-touchable, so a tap outside closes it, and a tap
     * on its background closes it too. Each of the two option views gets a listener that is handed
     * the popup, and the popup drops down from the help button.
     */
    @OnClick(2131362165)
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(2131558631, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener((v) -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentView.findViewById(2131362166).setOnClickListener(new HelpOptionClickListener(this, popupWindow));
        contentView.findViewById(2131362243).setOnClickListener(new HelpGuideClickListener(this, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(help);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Two views share this handler. Tracking is sent first whenever a task is shown, even if the
     * user is not logged in. The label is follow for tiktok_app tasks and heart for any other
     * source.
     */
    @OnClick({2131362518, 2131362283})
    public void onRlFollowClicked() {
        if (currentFeedTask != null) {
            Log.e("get_5_coins", "onRlFollowClicked");
            String eventLabel = "follow_to_get_5_coins";
            if ("tiktok_app".equals(currentFeedTask.getSource())) {
                eventLabel = "follow_to_get_5_coins";
            } else {
                eventLabel = "heart_to_get_5_coins";
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put(TrackKeys.Companion.elementType(), "BUTTON");
                properties.put(TrackKeys.Companion.elementContent(),
                        eventLabel);
                properties.put(TrackKeys.Companion.elementName(), "get_5_coins");
                if (ContextHolder.Companion.getContext() != null) {
                    properties.put("country_zip_code", LocaleUtils.getCountryZipCode(getResources()));
                    properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                }
                properties.put("page_url", "earn_coins");
                properties.put("page_url_parameter", "title=earn_coins");
                Tracker.Companion.getInstance().trackButtonClick(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logged-out users are sent to login. With an empty task list or no current task, nothing
        // happens after the tracking.
        if (tikTokHelper.isLogin()) {
            if (!feedTasks.isEmpty()) {
                // SP_CONTROL_REMOVE_TIME holds the end of the limit in epoch milliseconds, written
                // by showOverLimitPopup. With the default 0 the check never blocks.
                if (currentFeedTask != null) {

                    // 仍处于限制期内时只显示剩余时间
                    if (Long.valueOf(System.currentTimeMillis()) <= SpUtils.get(getContext(), "SP_CONTROL_REMOVE_TIME", Long.valueOf(0L))) {
                        showRemainingTimeDialog(SpUtils.get(getContext(), "SP_CONTROL_REMOVE_TIME", Long.valueOf(0L)));
                        return;
                    }
                } else {
                    return;
                }
                // The VIEW intent is filled per source: a tiktok.com profile URL built from the
                // user name for follow tasks, or the media id parsed as a URI for other tasks.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Follow path: pendingCheck 1 tells onResume to re-read the user info once the
                // user comes back, and openedTikTok is reset to false before leaving.
                if ("tiktok_app".equals(currentFeedTask.getSource())) {
                    openedTikTok = false;
                    intent.setData(Uri.parse("https://www.tiktok.com/@" + currentFeedTask.getMedia().getUser_name()));
                    ConfigManager.getInstance().setFollowClicked(true);
                    ConfigManager.getInstance().setPendingCheck(1);
                    startActivity(intent);
                } else {
                    // Like path: if the task was stored more than 20 seconds ago (now minus
                    // getLocalTime above 20000 ms), a fresh like count is fetched first and
                    // OpenVideoLikeCountCallback receives the still-empty intent. Otherwise the
                    // video opens at once with pendingCheck 3, so onResume fetches the like count
                    // after the return.
                    lastFollowClickTime = System.currentTimeMillis();
                    if (System.currentTimeMillis() - currentFeedTask.getLocalTime() > 20000L) {
                        tikTokHelper.getVideoLikeCount(getContext(), currentFeedTask.getMedia().getId(), new OpenVideoLikeCountCallback(this, intent), false, true);
                    } else {
                        intent.setData(Uri.parse(currentFeedTask.getMedia().getId()));
                        ConfigManager.getInstance().setLikeClicked(true);
                        ConfigManager.getInstance().setPendingCheck(3);
                        startActivity(intent);
                    }
                }

            }
        } else {
            toLogin();
        }
    }

    /**
     * Time of the most recent like-path click; it is only written in onRlFollowClicked.
     */
    private long lastFollowClickTime;

    TikTokSessionNew tikTokSession;
    /**
     * Binds views, creates the session and app helpers, registers on EventBus and starts the first
     * feed load before settings are observed. The settings ViewModel is scoped to the activity, so
     * other fragments of the same activity share it. A DelayedCheckRunnable is posted to run 5
     * seconds later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558548, container, false);
        ButterKnife.bind(this, root);
        instagramSession = new InstagramSession(ContextHolder.Companion.getContext());
        tikTokSession = new TikTokSessionNew(ContextHolder.Companion.getContext());
        facebookApp = new FacebookApp(getActivity());
        instagramApp = new InstagramApp(getActivity(), getString(2131820755),
                getString(2131820756), getString(2131820754));

        // Guarded because onStart registers as well, and EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadFeedTasks();
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        appSettingViewModel.getAppSettings().observe(this, appSettings -> {
            if (appSettings != null) {
                if (settingsLoaded) {
                    settingsLoaded = false;
                    initViews(appSettings);
                }
            }
        });
        llCoinWrapper.setOnClickListener(new CoinWrapperClickListener(this));


        HandlerUtils.Companion.postDelayed(new DelayedCheckRunnable(this), 5000L);
        return root;
    }

    /**
     * Also an EventBus subscriber, so a posted AppSettings updates the coin text directly. It
     * keeps only the first tag: subList(0, 1) is a view over the settings list and throws
     * IndexOutOfBoundsException when that list is empty.
     */
    @Subscribe
    public void initViews(AppSettings appSettings) {
        if (appSettings != null) {
            tvCoinCount.setText(String.valueOf(appSettings.user.coins));
            this.tags = appSettings.tags.subList(0, 1);
        }
    }

    /**
     * Clearing the static task list affects every instance. Unregistering here rather than in
     * onStop keeps events arriving while the fragment is only stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (feedTasks != null) {
            feedTasks.clear();
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng page span that onResume opens under the same page name.
        MobclickAgent.onPageEnd("HomeFragment");
    }

    /**
     * Order matters. Accounts refresh first. Then one return check runs according to the code left
     * by onRlFollowClicked: 1 re-reads user info, 2 and 3 re-read the like count with different
     * callbacks. Pending feedback follows, and the ad comes last. For codes 2 and 3 the code is
     * cleared only when a task with media exists; otherwise the check stays pending for a later
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ViewFragment", "onResume");

        refreshAccounts();
        if (ConfigManager.getInstance().getPendingCheck() == 1) {
            ConfigManager.getInstance().setPendingCheck(0);
            tikTokHelper.getUserInfo(new UserInfoCallback(this), true);
        } else if (ConfigManager.getInstance().getPendingCheck() == 2) {
            if (currentFeedTask != null && currentFeedTask.getMedia() != null) {
                ConfigManager.getInstance().setPendingCheck(0);
                tikTokHelper.getVideoLikeCount(getContext(), currentFeedTask.getMedia().getId(), new PendingLikeCountCallback(this), false, true);
            }
        } else if (ConfigManager.getInstance().getPendingCheck() == 3) {
            if (currentFeedTask != null && currentFeedTask.getMedia() != null) {
                ConfigManager.getInstance().setPendingCheck(0);
                tikTokHelper.getVideoLikeCount(getContext(), currentFeedTask.getMedia().getId(), new LikedVideoCountCallback(this), false, true);
            }
        }
        // feedbackPending, lastFeedTask and feedbackType are static, so whichever instance resumes
        // next sends the feedback. The flag is cleared as soon as the call is issued, not when its
        // result arrives, and the Instagram branch also passes the current Instagram id.
        if (feedbackPending) {
            if ("instagram".endsWith(lastFeedTask.getSource())) {
                RepositoryNewNew.getInstacne().callFeedBack(new InsFeedbackCallback(this), lastFeedTask.get_id()
                        , lastFeedTask.getSource(), feedbackType, false, instagramApp.getCurrentInsId());
            } else {
                RepositoryNewNew.getInstacne().callFeedBack(new FeedbackCallback(this), lastFeedTask.get_id()
                        , lastFeedTask.getSource(), feedbackType, false, "");
            }
            feedbackPending = false;
        }
        // Ad errors are caught so onResume still finishes; only exceptions with a non-empty
        // message are reported through UMCrash.
        try {
            inflateNativeAd(AdManager.Companion.getInstance().getNativeAd());
        } catch (Exception e) {
            if (e.getMessage() != null && !TextUtils.isEmpty(e.getMessage()))
                UMCrash.generateCustomLog(e, e.getMessage());
        }
        MobclickAgent.onPageStart("HomeFragment");
    }


    /**
     * Marks the icon whose URL matches and clears the mark on all others. Every child is cast to
     * UserIcon, and a null URL would throw on equals. For the match it also points the Instagram
     * session at that icon's id and, when a username is present, switches the session username and
     * syncs the cookie.
     */
    private void selectUserIcon(String userIconUrl) {
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon userIcon = (UserIcon) userIconLayout.getChildAt(i);
            if (userIconUrl.equals(userIcon.getUserIconUrl())) {
                userIcon.setCurrent(true);
                instagramSession.setCurrentInsUserInfoById(userIcon.getInsId());
                if (!TextUtils.isEmpty(userIcon.getUsername())) {
                    instagramSession.setCurrentUserName(userIcon.getUsername());
                    instagramApp.syncCurrentCookie();
                }
            } else {
                userIcon.setCurrent(false);
            }
        }
    }

    PopupWindow overLimitPopup;

    /**
     * 提示超限制
     */
    final void showOverLimitPopup(String string) {
        // Inflated with the application context. "main_overlimit" is posted before the popup is
        // built, so listeners hear of the limit even if parsing below throws.
        View view = LayoutInflater.from(MyCommonApplication.getAppContext()).inflate(2131558595, null);
        EventBus.getDefault().post("main_overlimit");
        overLimitPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        overLimitPopup.setOutsideTouchable(true);
        overLimitPopup.setClippingEnabled(false);
        overLimitPopup.setBackgroundDrawable(new ColorDrawable(0));
        // The message must contain a newline; otherwise reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        String mainTitleString = string.split("\n")[0];
        String extraTimeString = string.split("\n")[1];
        // 第一行从第36个字符起为剩余秒数
        String retainTimeString = string.substring(36, mainTitleString.length() - 1).replaceAll(" ", "");

        TextView remainTimeTextView = (TextView) view.findViewById(2131362765);
        // Worked case: a 40-character first line gives characters 36 to 38, with the last
        // character dropped. If they read "1 20", removing spaces gives 120 seconds. The limit end
        // is then stored as now plus 120000 ms, the FollowTaskNotifyWorker is delayed 120 s, and
        // the countdown runs 120000 ms in 1 s ticks.
        SpUtils.put(getContext(), "SP_CONTROL_REMOVE_TIME", System.currentTimeMillis() + Long.valueOf(retainTimeString) * 1000L);
        OneTimeWorkRequest.Builder followNotifyWorkBuilder = new OneTimeWorkRequest.Builder(FollowTaskNotifyWorker.class);
        followNotifyWorkBuilder.setInitialDelay(Long.valueOf(retainTimeString), TimeUnit.SECONDS);
        followNotifyWorkBuilder.addTag("FollowWorker");
        OneTimeWorkRequest followNotifyWork = followNotifyWorkBuilder.build();
        WorkManager.getInstance(getContext()).enqueue(followNotifyWork);
        countDownTimer = new OverLimitCountDownTimer(this, Long.valueOf(retainTimeString) * 1000L, 1000L, remainTimeTextView);
        // getString needs an attached fragment, so the initial text is set only then; c1 in the
        // template is replaced by the formatted duration.
        if (isAdded() && getActivity() != null && getContext() != null)
            remainTimeTextView.setText(getString(2131820789)
                    .replace("c1", DateUtils.formatDuration(Long.valueOf(retainTimeString) * 1000L)));
        view.findViewById(2131361939).setOnClickListener(new OverLimitCloseClickListener(this));
        overLimitPopup.setOnDismissListener(new OverLimitDismissListener(this));
        overLimitPopup.setOnDismissListener(this::onPopupDismissed);
        onPopupShowing();
        // The countdown is started just before the popup is shown centred over the video image.
        if (!overLimitPopup.isShowing()) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            overLimitPopup.showAtLocation(ivTiktokVideo, Gravity.CENTER, 0, 0);
        }
    }


    private void refreshAccounts() {
        buildUserIcons();
    }

    /**
     * 构建icon
     */
    private void buildUserIcons() {
        // Does nothing when the row already holds exactly three icons. Otherwise it clears the row
        // and rebuilds it, so the channel counts and id checks below only see icons added during
        // this call. Facebook adds at most one icon; Instagram adds one icon per stored account,
        // skipping ids already added in this pass.
        if (userIconLayout.getChildCount() == 3)
            return;
        userIconLayout.removeAllViews();

        if (!TextUtils.isEmpty(facebookApp.getUserIcon()) && countIconsOfChannel("facebook") == 0) {
            UserIcon userIcon = new UserIcon(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F));
            layoutParams.setMargins(ScreenUtils.dp2px(10.0F), 0, 0, 0);
            userIcon.setLayoutParams(layoutParams);
            userIcon.setIcon(facebookApp.getUserIcon(), "facebook");
            // Saves the icon URL as the chosen account, posts the event with 2 for Facebook and
            // selects the icon directly. setAccount receives the same event and selects it again.
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", facebookApp.getUserIcon());
                    EventBus.getDefault().post(new CurrentUserInfoEvent(facebookApp.getUserIcon(), 2));
                    selectUserIcon(facebookApp.getUserIcon());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            userIconLayout.addView(userIcon);
        }
        if (instagramApp.hasAccessToken() && countIconsOfChannel("instagram") < 2) {
            List<InsUserInfoEntity> insUserInfoEntities = instagramApp.getAllInsUserInfo();
            for (int i = 0; i < insUserInfoEntities.size(); i++) {
                // 如果layout中已有该icon,跳过
                if (containsInsId(insUserInfoEntities.get(i).getId())) {
                    continue;
                }

                final InsUserInfoEntity entity = insUserInfoEntities.get(i);
                final UserIcon icon = new UserIcon(getContext(), insUserInfoEntities.get(i).getId());
                icon.setUsername(entity.getUserName());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F));
                layoutParams.setMargins(ScreenUtils.dp2px(10.0F), 0, 0, 0);
                icon.setLayoutParams(layoutParams);
                icon.setIcon(insUserInfoEntities.get(i).getUserIcon(), "instagram");
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the event with 1 for Instagram. Selection happens through
                        // setAccount receiving this event, while the session username is switched
                        // here.
                        SpUtils.put(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", icon.getUserIconUrl());
                        EventBus.getDefault().post(new CurrentUserInfoEvent(entity.getUserIcon(), 1));
                        if (!TextUtils.isEmpty(icon.getUsername())) {
                            instagramSession.setCurrentUserName(icon.getUsername());
                            instagramApp.syncCurrentCookie();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                userIconLayout.addView(icon);
            }
        }
        // Restores the saved choice after a rebuild, matched by icon URL.
        if (!TextUtils.isEmpty(SpUtils.get(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""))) {
            selectUserIcon(SpUtils.get(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""));
        }
    }


    /**
     * layout中是否已存在该ins id
     */
    private boolean containsInsId(String pk) {
        // pk must be non-null, and every child is cast to UserIcon.
        final int childCount = userIconLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            UserIcon userIcon = (UserIcon) userIconLayout.getChildAt(i);
            if (pk.equals(userIcon.getInsId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 统计每个渠道的已添加账号数目
     */
    private int countIconsOfChannel(String channel) {
        int num = 0;
        // Same cast rule as containsInsId; a child whose channel is null never matches.
        final int childCount = userIconLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            UserIcon userIcon = (UserIcon) userIconLayout.getChildAt(i);
            if (channel.equals(userIcon.getChannel())) {
                num++;
            }
        }
        return num;
    }


    @Subscribe
    public void handlePageChange(ChangePageEvent event) {
    }

    /**
     * Retries the ad when page 0 comes into view and the ad layout is still empty, for example
     * after onResume found no ad or caught an error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageChangeEvent(PageChangeEvent event) {
        if (event.getToPage() == 0) {
            if (nativeAdLayout != null && nativeAdLayout.getChildCount() == 0) {
                try {
                    inflateNativeAd(AdManager.Companion.getInstance().getNativeAd());
                } catch (Exception e) {
                    if (e.getMessage() != null && !TextUtils.isEmpty(e.getMessage()))
                        UMCrash.generateCustomLog(e, e.getMessage());
                }
            }
        }
    }

    /**
     * Receives the selections posted by the icon click listeners; an event with an empty icon URL
     * is ignored.
     */
    @Subscribe
    public void setAccount(CurrentUserInfoEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getUserIcon())) {
            selectUserIcon(event.getUserIcon());
        }
    }

    /**
     * Also subscribed to String, so it receives every string event alongside event(String), and
     * ignores it.
     */
    @Subscribe
    public void feedClick(String event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Returns the base class flag unchanged; when the flag is set, the back press is also
     * broadcast as "mainBackPress".
     */
    @Override
    public boolean handleBackPressed() {
        if (super.consumeBackPress) {
            EventBus.getDefault().post("mainBackPress");
        }
        return super.consumeBackPress;
    }


    /**
     * Always loads the TikTok_Popular tag with the flag true, and results are handled by
     * FeedLoadCallback. The progress bar is shown and hidden around the call itself.
     */
    public void loadFeedTasks() {
        String tag = "TikTok_Popular";
        progressBar.setVisibility(View.VISIBLE);
        RepositoryNewNew.getInstacne().initFeedByTag(new FeedLoadCallback(this), tag, true);
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Lets onTvSkipClicked ignore taps that come within 1000 ms of the last accepted skip.
     */
    private long lastSkipTime = 0L;

    /**
     * Two views share this handler. The click is tracked before the login and debounce checks, so
     * ignored taps are still tracked.
     */
    @OnClick({2131362779, 2131362289})
    public void onTvSkipClicked() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(TrackKeys.Companion.elementType(), "BUTTON");
            properties.put(TrackKeys.Companion.elementContent(),
                    "skip_to_next");
            properties.put(TrackKeys.Companion.elementName(), "skip_to_next");
            if (ContextHolder.Companion.getContext() != null) {
                properties.put("country_zip_code", LocaleUtils.getCountryZipCode(ContextHolder.Companion.getContext().getResources()));
                properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
            }
            properties.put("page_url", "earn_coins");
            properties.put("page_url_parameter", "title=earn_coins");
            Tracker.Companion.getInstance().trackButtonClick(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tikTokHelper.isLogin()) {
            if ((System.currentTimeMillis() - lastSkipTime) > 1000L) {
                lastSkipTime = System.currentTimeMillis();
                progressBar.setVisibility(View.GONE);
                if (!feedTasks.isEmpty()) {
                    // 剩余任务不足时重新加载
                    if ((feedTasks.size() - 3) < feedIndex) {
                        loadFeedTasks();
                    } else {
                        feedIndex++;
                        // The same picture URL fills both the video image and the round user
                        // image.
                        ivTiktokVideo.setImageURI(Uri.parse(feedTasks.get(feedIndex).getMedia().getPicture()));
                        user_icon.setImageURI(Uri.parse(feedTasks.get(feedIndex).getMedia().getPicture()));
                        currentFeedTask = feedTasks.get(feedIndex);
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                            properties.put("card_type", "card_task_show");
                            properties.put("page_url", "earn_coins");
                            properties.put("page_url_parameter", "title=earn_coins");
                            Tracker.Companion.getInstance().trackCardShow(properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // tiktok_app tasks show the follow layout with the follow reward; other
                        // sources show the video card with the like reward. In both cases the VIP
                        // badge appears when the task level is above 0.
                        if ("tiktok_app".equals(feedTasks.get(feedIndex).getSource())) {
                            follow_layout.setVisibility(View.VISIBLE);
                            heartVip.setVisibility(View.GONE);
                            if (feedTasks.get(feedIndex).getLevel() > 0) {
                                followVip.setVisibility(View.VISIBLE);
                            } else {
                                followVip.setVisibility(View.GONE);
                            }

                            llTiktokInfo.setVisibility(View.INVISIBLE);
                            // Text is set only while attached, since getString needs the activity;
                            // c1 in the reward template becomes the configured reward amount.
                            if (isAdded() && getContext() != null && getActivity() != null) {
                                flowTv1.setText(getActivity().getString(2131821011));
                                flowTv3.setText(getActivity().getString(2131821014));
                                flowTv5.setText(getActivity().getString(2131821017).replace("c1",
                                        String.valueOf(ConfigManager.getInstance().getRewardConfig().follow)));
                                click_str.setText(getActivity().getString(2131820682) + " +" + ConfigManager.getInstance().getRewardConfig().follow);
                            }
                            try {
                                JSONObject properties = new JSONObject();
                                properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                                properties.put("card_type", "card_follow");
                                properties.put("page_url", "earn_coins");
                                properties.put("page_url_parameter", "title=earn_coins");
                                Tracker.Companion.getInstance().trackCardShow(properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            follow_layout.setVisibility(View.INVISIBLE);
                            followVip.setVisibility(View.GONE);
                            if (feedTasks.get(feedIndex).getLevel() > 0) {
                                heartVip.setVisibility(View.VISIBLE);
                            } else {
                                heartVip.setVisibility(View.GONE);
                            }
                            llTiktokInfo.setVisibility(View.VISIBLE);
                            if (isAdded() && getContext() != null && getActivity() != null) {
                                flowTv1.setText(getActivity().getString(2131821012));
                                flowTv3.setText(getActivity().getString(2131821015));
                                flowTv5.setText(getActivity().getString(2131821017).replace("c1",
                                        String.valueOf(ConfigManager.getInstance().getRewardConfig().like)));
                                click_str.setText(getActivity().getString(2131820738) + " +" + ConfigManager.getInstance().getRewardConfig().like);
                            }
                            try {
                                JSONObject properties = new JSONObject();
                                properties.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.Companion.getContext()));
                                properties.put("card_type", "card_like");
                                properties.put("page_url", "earn_coins");
                                properties.put("page_url_parameter", "title=earn_coins");
                                Tracker.Companion.getInstance().trackCardShow(properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            toLogin();
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({2131362486})
    public void toFAQ() {
        // Also logs an Umeng event for the button tap after starting FaqActivity.
        startActivity(new Intent(getActivity(), FaqActivity.class));
        MobclickAgent.onEvent(getActivity(), "wenhao", "按钮点击");
    }

    public void toLogin() {
        // Starts LaunchLoginActivity from this fragment's context.
        Intent intent = new Intent(getContext(), LaunchLoginActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent(getContext(), LaunchLoginActivity.class));
        } else {
            startActivity(new Intent(getContext(), LaunchLoginActivity.class));
        }
    }

    PopupWindow guidePopup;

    int count = 0;
    /**
     * Starts true and is set to false when a follow click opens TikTok.
     */
    boolean openedTikTok = true;

    /**
     * Width is a third of the default display width, for example 360 px on a 1080 px wide display.
     * The popup drops below the account icon row and needs an attached activity.
     */
    public void showGuideLoginPopup() {
        guidePopup = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(2131558639, null);

        view.findViewById(2131362727).setOnClickListener(new GuidePopupClickListener(this));
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        guidePopup.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
        guidePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        guidePopup.setOutsideTouchable(true);
        guidePopup.setFocusable(true);
        guidePopup.setContentView(view);
        guidePopup.showAsDropDown(userIconLayout);
    }

    /**
     * Reports on the current task with the source fixed to tiktok_app and the task's silent flag;
     * currentFeedTask must be non-null.
     */
    private void sendTikTokFeedback(String feedbackStr, String feedbackType) {
        RepositoryNewNew.getInstacne().callFeedBack(new TikTokFeedbackCallback(this)
                , currentFeedTask.get_id()
                , "tiktok_app", feedbackType, currentFeedTask.isSlient(), feedbackStr);
    }


    /**
     * Like variant that also sends the counts before and after; FeedBody.LikeCountCommitRequest
     * takes the new count first and the old count second.
     */
    final void sendLikeCountFeedback(String feedbackStr, String feedbackType, int oldLikeCount, int newLikeCount) {
        RepositoryNewNew.getInstacne().callFeedBack(new LikeCountFeedbackCallback(this)
                , currentFeedTask.get_id()
                , "tiktok_app", feedbackType, currentFeedTask.isSlient(), feedbackStr
                , new FeedBody.LikeCountCommitRequest(newLikeCount, oldLikeCount));
    }

    /**
     * Static state read by the onResume of whichever instance resumes next; while feedbackPending
     * is true, lastFeedTask must be set.
     */
    public static FeedTask lastFeedTask;
    public static boolean feedbackPending;

    /**
     * Sizes the task cards from the screen. Width is 0.62 of screen width, or 0.52 when screen
     * height is under 1440 px, and height is 4/3 of that width. On 1080x2340 this gives 669x892
     * px; on 720x1280 it gives 374x499 px, with casts truncating.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        double width = ScreenUtils.getScreenWidth(getContext()) * 0.62;
        if(ScreenUtils.getScreenHeight(getContext()) < 1440) {
            width = ScreenUtils.getScreenWidth(getContext()) * 0.52;
        }
        double height = 4 * width / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTiktokInfo.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        layoutParams.topMargin = ScreenUtils.dp2px(10.0F);
        layoutParams.bottomMargin = ScreenUtils.dp2px(8.0F);
        llTiktokInfo.setLayoutParams(layoutParams);
        // follow_layout receives the same LayoutParams object as llTiktokInfo, so both cards share
        // size and margins.
        follow_layout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) user_icon.getLayoutParams();
        // The user image is a square at 0.75 of screen width, for example 810 px on a 1080 px
        // screen.
        layoutParams2.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.75);
        layoutParams2.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.75);
        user_icon.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) ivTiktokVideo.getLayoutParams();
        layoutParams3.height = (int) height;
        layoutParams3.width = (int) width;
        ivTiktokVideo.setLayoutParams(layoutParams3);

        // The flow layout listener is added after the sizes are set, and the language row opens
        // showLanguagePopup through its click listener.
        flow_layout.getViewTreeObserver().addOnGlobalLayoutListener(new FlowLayoutGlobalListener(this));
        chooseLanguage.setOnClickListener(new ChooseLanguageClickListener(this));
    }


    final void showFullScreenDialog() {
        // Returns early if detached. The dialog is created once and reused, and each call resets
        // transparent full-screen window attributes and inflates a fresh content view. Being
        // non-cancelable, it does not close on back or outside taps, and it is not shown while the
        // activity is finishing.
        if (getContext() == null)
            return;

        if (fullScreenDialog == null) {
            fullScreenDialog = new Dialog(getContext());
        }

        Window dialogWindow = fullScreenDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(2131558482, null);
        contentView.findViewById(2131362471).setOnClickListener(new FullScreenDialogClickListener(this));
        fullScreenDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenDialog.setCancelable(false);
        if (!getActivity().isFinishing()) {
            fullScreenDialog.show();
        }

    }

    PopupWindow languagePopup;

    final void showLanguagePopup() {
        // Lists LocaleUtils.LANGUAGE_NAMES, while the item listener is given LANGUAGE_CODES. The
        // popup drops from chooseLanguage shifted 20 dp left, and tapping its background dismisses
        // it.
        LinearLayout content = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(2131558633, null);
        languagePopup = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        String[] names = LocaleUtils.LANGUAGE_NAMES;
        String[] codes = LocaleUtils.LANGUAGE_CODES;
        ListView languageList = (ListView) content.findViewById(2131362361);
        languageList.setAdapter(new ArrayAdapter(getContext(), 2131558521, 2131362782, names));
        languagePopup.setBackgroundDrawable(new BitmapDrawable());
        languagePopup.setClippingEnabled(false);
        languagePopup.setOutsideTouchable(true);
        languagePopup.setFocusable(true);
        languagePopup.setContentView(content);
        PopupWindowCompat.showAsDropDown(languagePopup, chooseLanguage, -ScreenUtils.dp2px(20.0F), 0, Gravity.START);
        content.setOnClickListener((view) -> {
            languagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        languageList.setOnItemClickListener(new LanguageItemClickListener(this, codes));
    }

    /**
     * Static default "like"; onResume sends it as the feedback type.
     */
    public static String feedbackType = "like";

    /**
     * A null argument falls back to the AdManager ad, and if that is null too nothing changes.
     * unregisterView detaches the ad from earlier views before it is registered again on the new
     * layout.
     */
    private void inflateNativeAd(NativeAd nativeAd) {
        Log.e("inflateAd", "inflateAd");
        NativeAd ad;
        if (nativeAd == null) {
            ad = AdManager.Companion.getInstance().getNativeAd();
        } else {
            ad = nativeAd;
        }
        if (ad != null) {
            ad.unregisterView();
            nativeAdLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeAdLayout.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(ContextHolder.Companion.getContext());
            nativeAdLayout.setLayoutParams(layoutParams);
            RelativeLayout adView = (RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(2131558479, nativeAdLayout, false);
            // Each call replaces any earlier ad view in nativeAdLayout. pageChangeEvent only calls this
            // while the layout is empty.
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            FrameLayout.LayoutParams adViewParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
            adViewParams.width = ScreenUtils.getScreenWidth(ContextHolder.Companion.getContext());
            adView.setLayoutParams(adViewParams);
            FrameLayout adChoicesContainer = (FrameLayout) adView.findViewById(2131361868);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(new AdOptionsView(getActivity(), ad, nativeAdLayout), 0);
            MediaView adIconView = (MediaView) adView.findViewById(2131362407);
            TextView adTitle = (TextView) adView.findViewById(2131362411);
            TextView adBody = (TextView) adView.findViewById(2131362404);
            TextView sponsoredLabel = (TextView) adView.findViewById(2131362410);
            TextView socialContext = (TextView) adView.findViewById(2131362409);
            Button callToAction = (Button) adView.findViewById(2131362405);
            MediaView adMediaView = (MediaView) adView.findViewById(2131362408);
            socialContext.setText(ad.getAdSocialContext());
            callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
            callToAction.setText(ad.getAdCallToAction());
            adTitle.setText(ad.getAdvertiserName());
            adBody.setText(ad.getAdBodyText());
            sponsoredLabel.setText(ad.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            // 按配置决定广告中可点击的区域
            switch (getAdClickableType()) {
                case "b":
                    clickableViews.add(callToAction);
                    break;
                case "bt":
                    clickableViews.add(callToAction);
                    clickableViews.add(adTitle);
                    break;
                case "bti":
                    clickableViews.add(callToAction);
                    clickableViews.add(adTitle);
                    clickableViews.add(adIconView);
                    break;
                case "all":
                    clickableViews.add(callToAction);
                    clickableViews.add(adTitle);
                    clickableViews.add(adIconView);
                    clickableViews.add(adMediaView);
                    clickableViews.add(adBody);
                    clickableViews.add(sponsoredLabel);
                    clickableViews.add(socialContext);
                    break;
                // Any other value leaves the list empty, so no views are added as clickable.
                default:
                    break;
            }
            // The icon view is passed separately as the ad icon, and the components are tagged for
            // the SDK after registration.
            ad.registerViewForInteraction(nativeAdLayout, adIconView, clickableViews);
            NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(adTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(adBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(socialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(callToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }
    }


    /**
     * Reuses one dialog but builds a new content view and a new countdown on every call. The
     * countdown length is endTime minus now, so an end 90 s away counts down 90000 ms in 1 s
     * ticks. Being cancelable, back closes it, and the timer starts after the dialog is shown.
     */
    private void showRemainingTimeDialog(Long endTime) {
        if (timerDialog == null) {
            timerDialog = new Dialog(getContext());
        }

        Window dialogWindow = timerDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(2131558677, null);
        contentView.findViewById(2131362471).setOnClickListener(new RemainingTimeDialogClickListener(this));
        TextView timeTextView = (TextView) contentView.findViewById(R.id.time);
        CountDownTimer timer = new RemainingTimeCountDownTimer(this, endTime - System.currentTimeMillis(), 1000L, endTime, timeTextView);

        timerDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        timerDialog.setCancelable(true);
        timerDialog.show();
        timer.start();
    }
}
