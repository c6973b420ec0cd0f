/*
 * Shows the free-coins tab: a leaderboard banner, a native ad and a list of reward tasks built
 * from the app settings, plus the check-in dialog and the invite popup. initViews connects the
 * list to two activity-scoped view models, whose LiveData drive the task rows and the check-in
 * days, and onCreateView must bind the views before calling it. When the user comes back, onResume
 * reads loginSource, loginBenefit and sharePlatform to run a reward follow-up, and it resets
 * loginSource. EventBus delivers string and page-change events from onStart until onDestroy.
 */
package com.lanravio.service.main.store;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.CheckinReward;
import com.lanravio.service.data.bean.reponse.CustomAdTask;
import com.lanravio.service.data.bean.reponse.DailyCheckTask;
import com.lanravio.service.data.bean.reponse.FinishProfileTask;
import com.lanravio.service.data.bean.reponse.RateTask;
import com.lanravio.service.data.bean.reponse.ShareTask;
import com.lanravio.service.data.bean.reponse.TurnTableTask;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.CommonTaskEntity;
import com.lanravio.service.entity.PageChangeEvent;
import com.lanravio.service.entity.SignInEntity;
import com.lanravio.service.main.WebNewActivity;
import com.lanravio.service.main.store.viewmodel.StoreViewModel;
import com.lanravio.service.main.store.adapter.CheckInAdapter;
import com.lanravio.service.main.store.adapter.PageFreeAdapter;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.NativeAdManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageFreeFragment extends BaseBillingFragment {

    @BindView(R.id.store_recycler_view)
    RecyclerView storeRecyclerView;

    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.banner_str2)
    TextView bannerStr2;

    @BindView(R.id.native_ad_container1)
    NativeAdLayout nativeAdLayout;
    @BindView(R.id.label)
    TextView label;

    PageFreeAdapter mAdapter;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean isUserVisible;
    StoreViewModel checkInViewModel;
    AppSettingViewModel appSettingViewModel;
    /**
     * Replaced with a new list on each app-settings emission in initViews, and left empty when the
     * build there is skipped.
     */
    List<CommonTaskEntity> taskList;
    /**
     * Compared with "facebook" and "whatsapp" in onResume to choose which share-success analytics
     * event to log.
     */
    String sharePlatform = "";
    /**
     * Names the task that onResume follows up: "rate_task", "custom_ad_task" or "share_task". Each
     * handled case resets it to "", and null or any other value does nothing.
     */
    String loginSource = null;
    /**
     * Must hold the opened task whenever loginSource is "custom_ad_task", because onResume reads
     * its id.
     */
    CommonTaskEntity loginBenefit = null;
    /**
     * Stays true until the first non-null app settings have built the task list. After that,
     * emissions only repost the coin event.
     */
    boolean updateCheckInAll = true;

    /**
     * Fills an ad_unit2 layout inside the given container with an ad and registers it for clicks.
     * A null ad falls back to the next one from NativeAdManager. If none is available, the
     * container is not made visible, so pageChangeEvent can try again later if the container was
     * hidden.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {

        if (nativeAd == null) {
            nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
        }
        if (nativeAd == null) {
            return;
        }
        // Detaches the ad from any views it was registered with before, so the same ad object can
        // be bound to this new layout.
        nativeAd.unregisterView();
        nativeAdLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View adView = inflater.inflate(R.layout.ad_unit2, nativeAdLayout, false);
        // The ad view is appended to the container, and addView keeps any children already there.
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Empties the choices slot so that only this ad's options view sits in it.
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

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // the configured ad area decides which views react to clicks
        List<View> clickableViews = new ArrayList<>();
        String field = getCommonAdArea();
        // Each code widens the one before it: "b" is the button only, "bt" adds the title, "bti"
        // adds the icon, and "all" covers all seven ad views. Any other value leaves the list
        // empty.
        switch (field) {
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

        // The icon view is passed as the ad icon, and only the views in clickableViews trigger the
        // ad click.
        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdIcon, clickableViews);
    }

    /**
     * Posts a ChangePageEvent(1, 0) and then the event name as a plain string, in that order.
     * onFollowClick and onLikeClick both go through here.
     */
    private void postTabEvent(String eventName) {
        EventBus.getDefault().post(new ChangePageEvent(1,0));
        EventBus.getDefault().post(eventName);
    }


    /**
     * Scans every installed package for an exact name match. A null list from the package manager
     * counts as not installed, and flags 0 requests no extra package details.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        if (packageInfo == null) {
            return false;
        }
        for (int i = 0; i < packageInfo.size(); i++) {
            if (packageInfo.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created once and then reused, and each showCheckInDialog call replaces its content view.
     */
    Dialog checkInDialog = null;

    /**
     * Builds and shows the check-in dialog: a four-per-row grid of rewards marked done up to the
     * user's streak, a native ad, and a view that shows either a countdown or the claim button.
     */
    public void showCheckInDialog() {
        if (checkInDialog == null) {
            checkInDialog = new Dialog(getContext());
        }

        // The window spans the screen with 20 dp of padding on each side, so the content is the
        // screen width minus 40 dp. For example, on a 1080 px screen where dp(20) is 60 px,
        // dialogWidth is 960.
        int area2width = ScreenUtils.dp(20);
        int dialogWidth = AppConfig.Companion.getInstance().getScreenWidth() - area2width * 2;
        Window window = checkInDialog.getWindow();
        // The decor is transparent so that only the inflated layout's own background shows.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(area2width, 0, area2width, 0);

        View checkInDialogContainer = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_in, null);
        ImageView topImage = checkInDialogContainer.findViewById(R.id.top_image);
        // Keeps the top image at a 975:212 ratio: at 960 px wide that gives 960 * 212 / 975 = 208
        // px, because integer division rounds down.
        topImage.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogWidth * 212 / 975));
        ImageView bottomImage = checkInDialogContainer.findViewById(R.id.bottom_image);
        // The bottom image follows the same rule at 975:66, so 960 px wide gives 64 px.
        bottomImage.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogWidth * 66 / 975));

        NativeAdLayout localAdLayout = checkInDialogContainer.findViewById(R.id.native_ad_container1);
        NativeAd nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
        bindNativeAd(nativeAd, localAdLayout);

        TextView viewCountdown = checkInDialogContainer.findViewById(R.id.view_countdown);
        // Size of the claim button used when the countdown is "0": 40 dp narrower than the dialog,
        // at a 780:189 ratio. With 960 px and dp(40) at 120 px, that is 840 by 840 * 189 / 780 =
        // 203 px.
        LinearLayout.LayoutParams defaultLayoutParams = new LinearLayout.LayoutParams(dialogWidth - ScreenUtils.dp(40), (dialogWidth-ScreenUtils.dp(40)) * 189 / 780);

        CheckInAdapter checkInAdapter = new CheckInAdapter(getContext());

        // Shared by both observers below; it is cleared and refilled on each check-in progress
        // emission.
        List<SignInEntity> signInEntities = new ArrayList<>();

        // The progress observer is registered inside the settings observer, so the rewards it
        // reads are those of the settings emission that registered it.
        appSettingViewModel.getAppSettings().observe(this, appSetting -> {
            checkInViewModel.getCheckInProgress2().observe(this, checkInProgress -> {
                signInEntities.clear();
                // Null settings, progress or rewards leave the list empty, because it has already
                // been cleared.
                if (appSetting == null) {
                    return;
                }
                List<CheckinReward> rewards = appSetting.checkin_rewards;

                if (checkInProgress == null || rewards == null) {
                    return;
                }

                for (int i = 0; i < rewards.size(); i++) {
                    boolean status = false;
                    if (checkInProgress != null) {
                        // Days below the progress count are marked done: with days = 3, entries 0
                        // to 2 are checked.
                        status = i < checkInProgress.days;
                    }
                    // Each cell shows the reward's day number and coin amount, both as strings.
                    SignInEntity entity = new SignInEntity(String.valueOf(rewards.get(i).checkin_days), String.valueOf(rewards.get(i).reward), status);
                    signInEntities.add(entity);
                }
                checkInAdapter.setEntities(signInEntities);

                String countdownTimeStr = checkInProgress.getCountdownTime();
                // "0" means no wait remains. Any other string is shown as a grey, unclickable
                // countdown, while in the "0" branch the view gets the default button size and 14
                // dp of bottom padding.
                if (!"0".equals(countdownTimeStr)) {
                    viewCountdown.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth - ScreenUtils.dp(50), ScreenUtils.dp(50)));
                    viewCountdown.setClickable(false);
                    viewCountdown.setBackgroundResource(R.drawable.bg_gray_solid_r10);
                    viewCountdown.setText(checkInProgress.getCountdownTime());
                } else {
                    viewCountdown.setPadding(0, 0, 0, ScreenUtils.dp(14));
                    viewCountdown.setLayoutParams(defaultLayoutParams);
                }
            });

            checkInAdapter.setEntities(signInEntities);
        });


        RecyclerView checkInRecyclerView = checkInDialogContainer.findViewById(R.id.check_in_recyclerView2);
        checkInRecyclerView.setAdapter(checkInAdapter);
        // Reward cells are laid out four to a row, scrolling vertically.
        checkInRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL));

        // The countdown view also serves as the claim button, and PageFreeTaskClickListener
        // handles the tap.
        viewCountdown.setOnClickListener(new PageFreeTaskClickListener(this));
        View closeDialog = checkInDialogContainer.findViewById(R.id.dialog_container_close);
        closeDialog.setOnClickListener(new PageFreeDismissClickListener(this));

        // Not cancelable, so a back press or a touch outside does not close the dialog.
        checkInDialog.setCancelable(false);
        checkInDialog.setContentView(checkInDialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (checkInDialog != null) {
            checkInDialog.show();
        }
    }

    /**
     * With no logged-in user, opens LaunchNewActivity instead of claiming. Otherwise it submits
     * the task name through the view model's share call, and PageFreeSubmitObserver receives the
     * result.
     */
    void claimTask(String taskName) {
        if (!tikTokApp.isLogin()) {
            startActivity(new Intent(getContext(), LaunchNewActivity.class));
            return;
        }
        checkInViewModel.share(new PageFreeSubmitObserver(this), taskName);
    }


    /**
     * Shows a full-screen, focusable invite popup. Its copy button logs an event, closes the popup
     * and copies the stored invite text to the clipboard, or an empty string if none is stored.
     */
    void showInvitePopup() {
        View userTypeLayout = LayoutInflater.from(getContext()).inflate(R.layout.pop_invite, null);
        final PopupWindow popWindow = new PopupWindow(userTypeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setClippingEnabled(false);
        // A background drawable is needed for touches outside the content to dismiss a PopupWindow
        // on older Android versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View copyButton = userTypeLayout.findViewById(R.id.copy_button);
        copyButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "account_tab_copycode_button_click");
            popWindow.dismiss();
            String code = SpUtils.get(getActivity(), "SP_INVITE_TIP", "");
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("inviteTip", code);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(getString(R.string.copied_successfully));
        });
        // Any tap on the popup's root view also closes it.
        userTypeLayout.setOnClickListener(v -> {
            popWindow.dismiss();
        });
        // The popup is centred on screen, and storeRecyclerView only supplies the window token.
        if (!popWindow.isShowing()) {
            MobclickAgent.onEvent(getActivity(), "account_tab_shareto_popup_show");
            popWindow.showAtLocation(storeRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * PageFreeFragment_ViewBinding wires this to the banner layout; it logs an event and opens the
     * leaderboard.
     */
    @OnClick(R.id.banner_layout)
    public void bannerClick() {
        MobclickAgent.onEvent(getContext(), "coin_tab_leaderboard_click");
        launchActivity(LeaderBoardNewActivity.class);
    }

    public void openLottery() {
        startActivity(new Intent(getActivity(), LotteryNewActivity.class));
    }

    /**
     * Asks the repository for fresh app settings, and TaskListObserver receives the result.
     */
    private void loadAppSettings() {
        RepositoryNewNew.getInstacne().getAppSetting(new TaskListObserver(this));
    }

    /**
     * Receives plain string events from EventBus. Only "EVENT_PROFILE_CHANGE" has an effect here:
     * it reloads the app settings.
     */
    @Subscribe
    public void event(String data) {
        if (!TextUtils.isEmpty(data) && "StoreTabSelected".endsWith(data)) {
            if (isUserVisible) {
            }
        }
        if (!TextUtils.isEmpty(data) && "EVENT_PROFILE_CHANGE".equals(data)) {
            loadAppSettings();
        }
    }

    /**
     * Both click handlers post a tab change followed by a click name through postTabEvent.
     */
    public void onFollowClick() {
        postTabEvent("followClick");
    }

    public void onLikeClick() {
        postTabEvent("likeClick");
    }

    /**
     * Requires the views to be bound first. It sizes the banner, connects the adapter to the list,
     * and subscribes to settings and check-in progress for the lifetime of the view.
     */
    public void initViews() {
        boolean labelShown = MyApplicationMy.showLabel;
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        // The banner keeps a 36:13 ratio at full screen width, so 1080 px wide gives 1080 * 13 /
        // 36 = 390 px tall.
        bannerLayoutParams.width = ScreenUtils.screenWidth(getActivity());
        bannerLayoutParams.height = bannerLayoutParams.width * 13 / 36;
        bannerLayout.setLayoutParams(bannerLayoutParams);

        bannerStr2.setText(getResources().getString(R.string.join_leader_board));

        // Both view models are scoped to the activity, so they are shared with its other fragments
        // and outlive this fragment's view.
        checkInViewModel = ViewModelProviders.of(getActivity()).get(StoreViewModel.class);
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        mAdapter = new PageFreeAdapter();

        mAdapter.setTaskClickListener(new TaskActionHandler(this));
        storeRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list));
        storeRecyclerView.addItemDecoration(dividerItemDecoration);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        storeRecyclerView.setHasFixedSize(true);

        // build the task list from the app settings once
        updateCheckInAll = true;
        appSettingViewModel.getAppSettings().observe(getViewLifecycleOwner(), appSetting -> {
            // A new list replaces taskList on every emission, even when the build below is
            // skipped.
            taskList = new ArrayList<>();

            // Every emission, null included, reposts the settings as a ChangeCoinEvent, but the
            // task list is built only while updateCheckInAll is true.
            if (appSetting == null || !updateCheckInAll) {
                EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSetting));
                return;
            }

            EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSetting));

            DailyCheckTask dailyCheckTask = appSetting.daily_check_task;
            // daily_check_task must be present here. When at least seven check-in rewards exist,
            // its reward is replaced by the sum of the first seven: rewards 10, 20, 30, 40, 50, 60
            // and 70 give 280, and any entries after the seventh are ignored.
            int reward = dailyCheckTask.reward;
            List<CheckinReward> checkInRewards = appSetting.checkin_rewards;
            if (checkInRewards != null && checkInRewards.size() >= 7) {
                int total = 0;
                for (int i = 0; i < 7; i++) {
                    total += appSetting.checkin_rewards.get(i).reward;
                }
                reward = total;
            }
            taskList.add(new CommonTaskEntity("daily_check_task", dailyCheckTask.title, reward));

            TurnTableTask turnTableTask = appSetting.turntable_task;
            if (turnTableTask != null) {
                taskList.add(new CommonTaskEntity("turntable_task", getString(R.string.turntable_task), turnTableTask.reward));
            }
            // The follow task carries a fixed reward of 500 and is listed whenever the list is
            // built.
            taskList.add(new CommonTaskEntity("follow_task", getString(R.string.follow_us_on_ig), 500));
            RateTask rateTask = appSetting.rate_task;
            if (rateTask != null) {
                taskList.add(new CommonTaskEntity("rate_task", rateTask.title, rateTask.reward, rateTask.url));
            }


            // share_task is iterated with no null check, so the settings must carry that list.
            // Each entry becomes its own row.
            for (int i = 0; i < appSetting.share_task.size(); i++) {
                ShareTask shareTask = appSetting.share_task.get(i);
                taskList.add(new CommonTaskEntity("share_task", shareTask.title, shareTask.reward, shareTask.source, shareTask.message, shareTask.url, shareTask.subtitle));
            }
            // Custom tasks carry their own kind, such as custom_ad_task or tiger_machine.
            if (appSetting.custom_ad_tasks != null) {
                for (CustomAdTask adTask : appSetting.custom_ad_tasks) {
                    // Custom entries keep the kind given in the settings, so rows of different
                    // kinds come from this one list.
                    taskList.add(new CommonTaskEntity(adTask.kind, adTask.title, adTask.reward, adTask.id, adTask.cover, adTask.btnTitle, adTask.description, adTask.tag, adTask.marketLink, adTask.webLink, adTask.is_new));
                }
            }
            FinishProfileTask finishProfileTask = appSetting.finish_profile_task;
            if (finishProfileTask != null) {
                taskList.add(new CommonTaskEntity("finish_profile_task", finishProfileTask.title, finishProfileTask.reward));
            }

            // Row order is daily check, turntable, follow, rate, shares, custom tasks, then
            // profile, and the optional tasks are skipped when absent.
            mAdapter.setTasks(taskList);
            // From here on, later settings emissions no longer rebuild the list.
            updateCheckInAll = false;
        });

        // Passes the streak length to the adapter whenever check-in progress changes; null
        // progress is ignored.
        checkInViewModel.getCheckInProgress2().observe(getViewLifecycleOwner(), checkInProgress -> {
            if (checkInProgress != null) {
                if (mAdapter != null) {
                    mAdapter.setCheckInDays(checkInProgress.days);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_free, container, false);
        // Views must be bound before initViews runs, because it reads them.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart and lasts through onStop, so subscribers keep firing
        // until the fragment is destroyed. The guard covers a fragment that never started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume to time the page for analytics.
        MobclickAgent.onPageEnd("PageFree");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each handled case clears loginSource, so the follow-up runs once per return to the page.
        if ("rate_task".equals(loginSource)) {
            // loginSource is cleared before the check, so if the rate page was not opened the
            // reward request is dropped rather than retried.
            loginSource = "";
            if (!WebNewActivity.isRateOpened) {
                return;
            }
            checkInViewModel.rateUs(new PageFreeRateObserver(this));
        } else if ("custom_ad_task".equals(loginSource)) {
            // Reads loginBenefit, which must hold the custom task that was opened.
            checkInViewModel.customAd(new PageFreeCustomAdObserver(this), loginBenefit.id, getContext());
            loginSource = "";
        } else if ("share_task".equals(loginSource)) {
            if ("facebook".equals(sharePlatform)) {
                MobclickAgent.onEvent(getContext(), "coin_tab_facebook_invite_share_success");
            } else if ("whatsapp".equals(sharePlatform)) {
                MobclickAgent.onEvent(getContext(), "coin_tab_whatsapp_invite_share_success");
            }
            // A share task only shows a congratulation dialog here, and no request is sent.
            DialogUtils.showThreeFieldDialog(getActivity(), getString(R.string.congratulations), getString(R.string.earn_coins_congratulation), "OK");
            loginSource = "";
        }
        MobclickAgent.onEvent(getContext(), "Coin_PageFree");
        MobclickAgent.onPageStart("PageFree");
    }

    @Override
    public void onStart() {
        super.onStart();
        // This guard stops repeated start cycles from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ad binding happens here, after onCreateView has bound nativeAdLayout.
        NativeAd nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
        bindNativeAd(nativeAd, nativeAdLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageChangeEvent(PageChangeEvent event) {
        // When page 2 is shown and the ad container is not visible because no ad was bound yet,
        // the fragment tries again with the next ad.
        if (event.getToPage() == 2) {
            if (nativeAdLayout != null && nativeAdLayout.getVisibility() != View.VISIBLE) {
                NativeAd nativeAd = NativeAdManager.Companion.getInstance().getNextAd();
                bindNativeAd(nativeAd, nativeAdLayout);
            }
        }
    }

    /**
     * Only records visibility, and event() is the code that reads the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }
}
