/*
 * Runs the app's three-page main screen, with a bottom CommonTabLayout and a HackyViewPager that
 * each update the other when the selection changes. onCreate binds the views, builds the tab
 * entries, registers on EventBus, loads app settings and requests the coin count. Settings come
 * either from a serialized AppSettings in the launching Intent, which is copied into SpUtils
 * before the pages are built, or from the repository through an observer. Most later behaviour is
 * driven by EventBus string events handled in handleProgress, which switch pages, refetch
 * settings, count actions and show popups capped per day. currentTabIndex is static, so every
 * instance shares it.
 */
package com.lanravio.service.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lanravio.common.util.AccountHelper;
import com.lanravio.common.util.AppUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.AppConfig;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.callbacks.ShortCutReceiver;
import com.lanravio.service.coin.CoinManager;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.PageChangeEvent;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.home.ViewNewFragment;
import com.lanravio.service.main.post.PostFragment;
import com.lanravio.service.main.store.CoinFragment;
import com.lanravio.service.main.store.LeaderBoardNewActivity;
import com.lanravio.service.service.AdvertisingIdClient;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.ThreadUtils;
import com.lanravio.service.utils.play.IabBroadcastReceiver;
import com.lanravio.service.utils.play.IabHelper;
import com.lanravio.service.widget.HackyViewPager;
import com.lanravio.service.widget.time.CountdownView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.loadview.LoadView;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own listener for tab selection, pager changes and LoadView retry clicks. It
 * also subscribes to EventBus for BuySuccessEvent, ChangePageEvent, CoinOffer and plain String
 * events.
 */
public class MainActivity extends BaseNewActivity
        implements OnTabSelectListener, ViewPager.OnPageChangeListener, IabBroadcastReceiver.BroadcastListener,
        LoadView.OnErrorNetClickListener, LoadView.OnFailClickListener {

    // region Constants
    private static final int REQUEST_CODE_FEEDBACK = 10001;
    /**
     * Posted as a plain String event whenever the coin popup is shown or dismissed, so subscribers
     * can reload balances.
     */
    private static final String ACTION_COIN_CHANGED = "coinChanged";
    /**
     * When this event arrives in handleProgress, it is posted again as a ChangePageEvent that
     * targets parent page 2.
     */
    private static final String EVENT_LOGIN_COMPLETE = "EVENT_PROFILE_LOGIN";
    // endregion

    // region Data
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled in onCreate from a string array. The tab loops index the icon arrays by title
     * position, so the array must not have more entries than the three icon arrays.
     */
    private String[] tabTitles;
    /**
     * Selected icons used after the store tab has been visited; only the third entry differs from
     * tabSelectedIcons.
     */
    private int[] tabSelectedIconsAlt = {
            R.mipmap.tab_followers_selected,
            R.mipmap.tab_earn_selected,
            R.mipmap.tab_store_alt_selected
    };
    /**
     * Default selected icons, used while the persisted store-visit count is below 3.
     */
    private int[] tabSelectedIcons = {
            R.mipmap.tab_followers_selected,
            R.mipmap.tab_earn_selected,
            R.mipmap.tab_store_selected
    };
    /**
     * Unselected icons, shared by both tab icon sets.
     */
    private int[] tabUnselectedIcons = {
            R.mipmap.tab_followers_unselected,
            R.mipmap.tab_earn_unselected,
            R.mipmap.tab_store_unselected
    };
    /**
     * Static, so it outlives this instance and is shared by all of them. Tab selection, page
     * selection and the page-switching events all write it.
     */
    public static int currentTabIndex = 0;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Created in onCreate. setupViewPager and click read its stored user count, so both need
     * onCreate to have run first.
     */
    private InstagramApp instagramApp2;
    // endregion

    // region ViewModels & Billing
    AppSettingViewModel appSettingViewModel;
    /**
     * Disposed and cleared in onDestroy when it is non-null.
     */
    IabHelper billingHelper;
    /**
     * Unregistered in onDestroy only when it is non-null.
     */
    IabBroadcastReceiver broadcastReceiver;
    // endregion

    // region State flags
    private int coinIconClickCount;
    /**
     * Limits the store-visit increment to once per activity instance, even though both onTabSelect
     * and onPageSelected run that logic for page 2.
     */
    private boolean coinTabFirstVisit = true;
    /**
     * Set by the "isLeftForPay" event and cleared in onResume, which then refreshes the settings
     * exactly once.
     */
    private boolean isLeftForPay = false;
    private int pageSelectCount = 0;
    private boolean hasPendingAction = false;
    private boolean hasShownDialog = false;
    /**
     * Reward amount shown by showCoinPopup when tab 1 is selected. A value of 0 means no popup,
     * and showing the popup resets it to 0.
     */
    int pendingCoins = 0;
    String pendingMessage = "";
    private List<String> pendingTags = new ArrayList<>();
    // endregion

    // region Views
    @BindView(R.id.load_view)
    LoadView mLoadView;
    /**
     * Container whose clicks go to click(). It is hidden on page 0, and on page 1 when the guide
     * step is 5.
     */
    @BindView(R.id.ll_speed)
    LinearLayout speed;
    @BindView(R.id.tv_speed_content)
    TextView speedContent;
    @BindView(R.id.iv_speed_icon)
    ImageView speedIcon;
    /**
     * Replayed each time pages 1 or 2 scroll or are selected.
     */
    @BindView(R.id.iv_gift)
    LottieAnimationView giftAnimation;
    @BindView(R.id.tab_store)
    CommonTabLayout bottomTab;
    @BindView(R.id.vp_main)
    HackyViewPager mainViewPager;
    /**
     * Started with 0 in onCreate.
     */
    @BindView(R.id.countdown_speed)
    CountdownView speedCountdown;
    @BindView(R.id.main_bg)
    RelativeLayout mainBg;
    @BindView(R.id.top_icon)
    ImageView topIcon;
    // endregion

    // region Listeners setup
    IabHelper.OnSetupFinishedListener purchaseFinishedListener = new MainPlayCallbackOne(this);
    IabHelper.OnPurchaseListener consumeFinishedListener = new MainPlayCallbackTwo(this);
    // endregion

    @Override
    public void onTabReselect(int i) {
    }

    /**
     * Shows the given message under the tips title with a single OK button. It is used for the
     * invite message in handleProgress.
     */
    private void showAlertDialog(String s) {
        DialogUtils.showThreeFieldDialog(this, getString(R.string.dialog_tips), s, "OK");
    }

    /**
     * Shows a full-screen, focusable popup for a coin reward. Tapping the background or the close
     * button both dismiss it, refresh the app settings and post coinChanged.
     */
    private void showCoinPopup(int num) {
        View v = LayoutInflater.from(this).inflate(R.layout.popup_coin_main, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // An empty background drawable is set because PopupWindow needs one on older platform
        // versions for outside touches and back presses to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        v.setOnClickListener(v1 -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            appSettingViewModel.refreshAppSetting();
            EventBus.getDefault().post(ACTION_COIN_CHANGED);
        });

        TextView coins = v.findViewById(R.id.coinsText);
        // Replaces the literal text "130" in the resource string with num; for example, num 50
        // turns "130" into "50".
        coins.setText(getResources().getString(R.string.unfollow_reward).replace("130", num + ""));

        v.findViewById(R.id.close).setOnClickListener(v12 -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            appSettingViewModel.refreshAppSetting();
            EventBus.getDefault().post(ACTION_COIN_CHANGED);
        });


        // The popup was just created, so this check passes. Clearing pendingCoins stops a later
        // switch to tab 1 from showing the same reward again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mLoadView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            pendingCoins = 0;
            MobclickAgent.onEvent(this, "bonuscoinssent_popup_show");
            EventBus.getDefault().post(ACTION_COIN_CHANGED);
        }
    }

    /**
     * Posts the "guideFree" String event; onTabSelect calls it whenever tab 0 is current after a
     * selection.
     */
    private void postGuideFreeEvent() {
        EventBus.getDefault().post("guideFree");
    }


    /**
     * The "sfwfw" flag is stored by createShortcut only after a request goes out, so the shortcut
     * is requested at most once after a successful attempt.
     */
    final void createShortcutIfNeeded() {
        boolean hasCreated = (boolean) SpUtils.get(this, "sfwfw", false);
        if (!hasCreated) {
            createShortcut();
        }
    }

    /**
     * Below API 26 it broadcasts the legacy launcher install intent; from 26 up it asks for a
     * pinned shortcut. If pinning is unsupported, it returns before the flag is stored, so a later
     * call tries again. Exceptions are only printed and also leave the flag unset.
     */
    private void createShortcut() {
        try {
            boolean createMethod;
            if (Build.VERSION.SDK_INT < 26) {
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                String name = AppUtils.getAppName(this);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
                // Asks the launcher not to add a second copy when a shortcut with this name
                // already exists.
                shortcut.putExtra("duplicate", false);
                Intent shortcutIntent = new Intent("main.intent.action.SHORTCUT");
                Intent intent = shortcutIntent;
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The shortcut opens SplashActivity, not this activity.
                shortcutIntent.setClassName(this, SplashActivity.class.getName());
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

                Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.app_logo);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, R.drawable.app_logo);

                sendBroadcast(shortcut);
                createMethod = true;
            } else {
                if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                    return;
                }
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

                String name = AppUtils.getAppName(this);

                Intent intent = new Intent(this, SplashActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                // The app name is used as the shortcut id, so repeated requests refer to the same
                // id.
                ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(this, name);
                builder.setIcon(IconCompat.createWithResource(this, R.drawable.app_logo));
                builder.setShortLabel(AppUtils.getAppName(this));
                builder.setIntent(intent);
                ShortcutInfoCompat shortcut = builder.build();

                Intent mIntent = new Intent(this, ShortCutReceiver.class);

                // The launcher sends this broadcast to ShortCutReceiver once the pin request
                // completes; FLAG_UPDATE_CURRENT reuses any matching PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2323, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                ShortcutManagerCompat.requestPinShortcut(this, shortcut, pendingIntent.getIntentSender());
                createMethod = true;
            }

            // Both branches that reach this point set createMethod to true, so the stored flag is
            // true after any request that did not throw.
            SpUtils.put(this, "sfwfw", createMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pages in a fixed order: 0 PostFragment, 1 ViewNewFragment, 2 CoinFragment. Tab
     * indexes and the event handlers depend on this order. It appends to mFragments, and it reads
     * the view model's settings, so it must run once and only after the settings are set.
     */
    final void setupViewPager() {
        mFragments.add(new PostFragment());
        mFragments.add(new ViewNewFragment());
        mFragments.add(new CoinFragment());

        mainViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps all three pages in memory, so swiping between them does not recreate
        // their views.
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.addOnPageChangeListener(this);

        // At guide step 5, if the speed-up finish date is not today and speed-up is not already
        // finished, it is marked finished when the settings ask for the guide. With the default
        // date of 0L, the stored date is the epoch, so it never counts as today.
        int guideFrom = (int) SpUtils.get(this, "SP_GUIDE_STEP", 0);
        if (guideFrom == 5) {
            long dateTime = (long) SpUtils.get(this, "SP_SPEEDUP_FINISH_DATE", 0L);
            boolean isSameDay = DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(dateTime));
            if (!isSameDay) {
                boolean isSpeedUpFinish = (boolean) SpUtils.get(this, "SP_IS_SPEEDUP_FINISH", false);
                if (!isSpeedUpFinish) {
                    boolean needGuide = appSettingViewModel.getAppSettings().getValue().guide;
                    if (needGuide) {
                        SpUtils.put(this, "SP_IS_SPEEDUP_FINISH", true);
                    }
                }
            }
        }

        boolean isNew = appSettingViewModel.getAppSettings().getValue().user.is_new;
        if (isNew) {
            int guideStep = (int) SpUtils.get(this, "SP_GUIDE_STEP", 0);
            if (guideStep == 0 && instagramApp2.getInsUserCount() == 0) {
                boolean needGuide = appSettingViewModel.getAppSettings().getValue().guide;
            }
        }

        // adid
        String aaid = SpUtils.getString(this, "SP_AAID", "");
        // The advertising ID is read only while none is stored. The lookup runs on a background
        // thread because that call blocks, and failures are printed and leave SP_AAID empty, so
        // the next call retries.
        if (TextUtils.isEmpty(aaid)) {
            new Thread(() -> {
                try {
                    AdvertisingIdClient.AdvertisingIdInfo info = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                    String aid = info.getId2();
                    boolean lad = info.isLimitAdTrackingEnabled();
                    SpUtils.put(MainActivity.this, "SP_AAID", aid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * The coin count arrives asynchronously through CoinsObserver, which holds this activity.
     */
    private void fetchCoinNum() {
        RepositoryNewNew.getInstacne().getCoinNum(new CoinsObserver(this));
    }

    /**
     * Shows the loader until the "homeInitFinish" event hides it. A serialized AppSettings in the
     * Intent is used directly; without one, the settings are fetched from the repository.
     */
    private void initAppSettings() {
        mLoadView.setVisibility(View.VISIBLE);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
        AppSettings cache = (AppSettings) getIntent().getSerializableExtra("appSettings");

        if (cache != null) {
            AppConfig.Companion.getInstance().applySettings(cache);
            appSettingViewModel.setAppSettingsMutableLiveData(cache);
            // "allTags" is always overwritten, while "tags" is seeded only when its stored list is
            // empty, so an existing tag list is kept.
            SpUtils.save(getApplicationContext(), "allTags", cache.tags);
            if (SpUtils.getList(getApplicationContext(), "tags").isEmpty()) {
                SpUtils.save(getApplicationContext(), "tags", cache.tags);
            }
            SpUtils.save(this, "SP_SHARE_TASKS", cache.share_task);
            SpUtils.put(this, "SP_INVITED_CODE", cache.user.invitedCode);
            SpUtils.put(this, "SP_INVITING_CODE", cache.user.invitingCode);
            SpUtils.put(this, "SP_NEWER_TASK", cache.new_user_task);
            SpUtils.put(this, "SP_INVITE_TIP", cache.inviteTip);

            // Concatenating with "" stores these values as strings; a null field becomes the text
            // "null".
            SpUtils.put(this, "SP_INVITE_REWARD", cache.invite_task.reward + "");
            SpUtils.put(this, "SP_USER_LOCAL_NAME", cache.user.username + "");
            SpUtils.put(this, "SP_USER_LOCAL_GENDER", cache.user.gender + "");
            SpUtils.put(this, "SP_USER_LOCAL_BIRTHDAY", cache.user.birthday + "");
            SpUtils.put(this, "SP_TOTAL_COIN", cache.user.coins);
            SpUtils.put(this, "SP_IF_BIND_EMAIL", cache.ifBindEmail);
            SpUtils.put(this, "SP_COMMON_AD_AREA", cache.adsConfig.getCommon_page().getClickAreaType());
            SpUtils.put(this, "SP_START_AD_AREA", cache.adsConfig.getStart_page().getClickAreaType());

            // Pages are built only after the settings are in the view model, because
            // setupViewPager reads them.
            setupViewPager();
            // onCreate registers this activity on EventBus before calling initAppSettings, so
            // handleProgress receives this event and hides the loader.
            EventBus.getDefault().post("homeInitFinish");
            EventBus.getDefault().post(cache);
        } else {
            fetchAppSettings();
        }
    }

    /**
     * Used when no cached settings were passed and when the user retries from the LoadView.
     */
    private void fetchAppSettings() {
        RepositoryNewNew.getInstacne().getAppSetting(
                new AppSettingsObserver2(this));
    }


    /**
     * Keeps a per-day counter in SP_SUB_POP_SHOW as "millis_count". It runs only while
     * SP_IS_SHOW_SUB_POP is true, which is the default. An empty value is treated as "now_0".
     */
    private void recordSubPopupShow() {

        boolean isNoShow = (boolean) SpUtils.get(this, "SP_IS_SHOW_SUB_POP", true);
        if (isNoShow) {
            String popShow = SpUtils.getString(this, "SP_SUB_POP_SHOW", "");
            if (TextUtils.isEmpty(popShow)) {
                popShow = System.currentTimeMillis() + "_0";
            }
            String[] infos = popShow.split("_");
            try {
                // On the same day, the count goes up by one but never past 3, and each write also
                // refreshes the timestamp. For example, "T_2" becomes "now_3", while "T_3" stays
                // unchanged. A stored day other than today restarts the counter at "now_1". Parse
                // failures are only printed.
                boolean isSameDay = DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(Long.valueOf(infos[0])));
                if (isSameDay) {
                    int count = Integer.valueOf(infos[1]);
                    if (count < 3) {
                        count = Integer.valueOf(infos[1]) + 1;
                        SpUtils.put(this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_" + count + "");
                    }
                } else {
                    SpUtils.put(this, "SP_SUB_POP_SHOW", System.currentTimeMillis() + "_" + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows a full-screen popup. A background tap only dismisses it, while the close button logs a
     * click, dismisses it and opens LeaderBoardNewActivity at page 0.
     */
    private void showLeaderboardPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.popup_invite_main, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        v.setOnClickListener(v1 -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });


        v.findViewById(R.id.close).setOnClickListener(v12 -> {
            MobclickAgent.onEvent(this, "leaderboard_popup2_click");

            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("page", 0);
            startActivityWithExtras(LeaderBoardNewActivity.class, bundle);
        });


        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mLoadView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            MobclickAgent.onEvent(this, "leaderboard_popup2_show");
        }
    }

    /**
     * Runs the feedback popup on the UI thread, so it works even when the failure event is
     * delivered on another thread.
     */
    private void showPayFailPopup() {
        runOnUiThread(new FeedbackPopupTask(this));
    }


    @Override
    public void onBroadcast() {
    }

    /**
     * Posts PageChangeEvent and moves the pager. When the page changes, the pager also fires
     * onPageSelected, which updates the tab and posts the event again.
     */
    @Override
    public void onTabSelect(int i) {
        EventBus.getDefault().post(new PageChangeEvent(i));
        if (mainViewPager != null) {
            mainViewPager.setCurrentItem(i);
            currentTabIndex = i;
        }

        int pid = i;
        switch (pid) {
            case 0:
                break;
            case 1:
                // Selecting tab 1 with a pending reward shows the popup, which clears
                // pendingCoins, and records in CoinManager that the popup was shown.
                if (pendingCoins > 0) {
                    showCoinPopup(pendingCoins);

                    CoinManager.getInstance().setHasShowUnfollowLaterCoinPop(true);
                }
                EventBus.getDefault().post("closeGuideFree");
                break;
            case 2:
                EventBus.getDefault().post("closeGuideFree");
                break;
        }
        // The first visit to tab 2 per instance bumps the persisted count and switches tab 2 to
        // the alternate selected icon.
        if (i == 2) {
            if (coinTabFirstVisit) {
                coinTabFirstVisit = false;
                coinIconClickCount++;
                SpUtils.put(this, "SP_COIN_ICON_CLICK_COUNT", coinIconClickCount);
                tabEntities.clear();
                // The entries are rebuilt with the alternate selected icons and passed to the tab
                // layout again so that the new icon is displayed.
                for (int j = 0; j < tabTitles.length; j++) {
                    tabEntities.add(new TabItemEntity(tabTitles[j], tabUnselectedIcons[j], tabSelectedIconsAlt[j]));
                }
                bottomTab.setTabData(tabEntities);
            }
        }

        // If mainViewPager was null, currentTabIndex still holds the previous tab, so this check
        // may see an index other than i.
        if (currentTabIndex == 0) {
            postGuideFreeEvent();
        }
    }

    /**
     * A successful view purchase moves both the tab and the pager to page 1 and hides the loader.
     */
    @Subscribe
    public void buyViewSuccess(BuySuccessEvent event) {
        bottomTab.setCurrentTab(1);
        currentTabIndex = 1;
        mainViewPager.setCurrentItem(1);
        mLoadView.setVisibility(View.GONE);

    }


    /**
     * A network error retry requests both the settings and the coin count again.
     */
    @Override
    public void onErrorNetClick() {
        fetchAppSettings();
        fetchCoinNum();
    }


    /**
     * Only the speed container is bound. Each click logs an analytics event chosen by the stored
     * guide step: step 0 logs only when no Instagram user is stored, and steps 3, 4 and any
     * unknown step log nothing.
     */
    @OnClick({
            R.id.ll_speed
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_speed:
                int step = (int) SpUtils.get(this, "SP_GUIDE_STEP", 0);
                switch (step) {
                    case 0:
                        if (instagramApp2.getInsUserCount() == 0) {
                            MobclickAgent.onEvent(this, "welcomepage_icon_click");
                        }
                        return;
                    case 1:
                        MobclickAgent.onEvent(this, "timer_icon_click");
                        return;
                    case 2:
                        MobclickAgent.onEvent(this, "priority_icon_click");
                        return;
                    case 3:
                    case 4:
                        return;
                    case 5:
                        MobclickAgent.onEvent(this, "topspeed_icon_click");
                        return;
                }
        }
    }

    /**
     * Retries the same two requests as onErrorNetClick.
     */
    @Override
    public void onFailClick() {
        fetchAppSettings();
        fetchCoinNum();
    }


    /**
     * Moves the tab, the static index and the pager to the event's parent page index; a null event
     * is ignored.
     */
    @Subscribe
    public void handlePageChange(ChangePageEvent event) {
        if (event != null) {
            bottomTab.setCurrentTab(event.getParentChangeTo());
            currentTabIndex = event.getParentChangeTo();
            mainViewPager.setCurrentItem(event.getParentChangeTo());
        }
    }


    /**
     * Receives every String posted on EventBus, including strings this activity posts itself, such
     * as "homeInitFinish". Each check is independent, and no event string matches more than one of
     * them.
     */
    @Subscribe
    public void handleProgress(String event) {
        if ("isLeftForPay".equals(event)) {
            isLeftForPay = true;
        }

        // Requests the current user's info only when both a stored id and a stored cookie exist.
        // The call runs asynchronously on a new OkHttpClient, and InsUserInfoCallback handles the
        // response.
        if ("getInsUserFollowers".equals(event)) {
            InstagramSession instagramSession = new InstagramSession(this);
            if (!TextUtils.isEmpty(instagramSession.getCurrentInsId())
                    && !TextUtils.isEmpty(instagramSession.getCurrentInsUserCookie())) {
                String followedUrl = "https://i.instagram.com/api/v1/users/" + instagramSession.getCurrentInsId() + "/info/";
                Request foll = (new Request.Builder())
                        .header("Cookie", instagramSession.getCurrentInsUserCookie())
                        .url(followedUrl).build();

                (new OkHttpClient())
                        .newCall(foll).
                        enqueue(new InsUserInfoCallback(this));
            }

        }

        if ("checkin".equals(event)) {
            mainViewPager.setCurrentItem(2);
        }

        // Once initialisation ends, the loader is hidden. A push or invite extra in the launching
        // Intent opens page 2, and an invite also posts "inviteSuccess" and shows a non-empty
        // invite message.
        if ("homeInitFinish".equals(event)) {
            mLoadView.setVisibility(View.GONE);
            if (getIntent().hasExtra("IS_PUSH")) {
                mainViewPager.setCurrentItem(2);
            }
            if (getIntent().hasExtra("IS_INVITE")) {
                mainViewPager.setCurrentItem(2);
                EventBus.getDefault().post("inviteSuccess");
                if (!TextUtils.isEmpty(getIntent().getStringExtra("INVITE_MESSAGE"))) {
                    showAlertDialog(getIntent().getStringExtra("INVITE_MESSAGE"));
                }
            }
        }

        if ("buyCoin".equals(event) || "buyCoinFail".equals(event)) {
            bottomTab.setCurrentTab(2);
            currentTabIndex = 2;
            mainViewPager.setCurrentItem(2);
        }

        // Shows the loader while the settings are refetched through CoinChangeObserver, then
        // counts a subscription popup showing.
        if ("buyViews".equals(event)) {
            mLoadView.setVisibility(View.VISIBLE);
            RepositoryNewNew.getInstacne().getAppSetting(
                    new CoinChangeObserver(this));
            recordSubPopupShow();
        }

        // Counts feed actions in SP_DO_F_L_COUNT. The leaderboard popup appears only when the new
        // count is exactly 4, unless skipLeaderboardPopup is set; for example, a stored 3 becomes
        // 4 and shows it, while a stored 4 becomes 5 and does not. The settings are then refetched
        // through CoinUpdateObserver.
        if ("feedActions".equals(event)) {
            int previousCount = (int) SpUtils.get(this, "SP_DO_F_L_COUNT", 0) + 1;
            if (previousCount == 4) {
                if (!MyApplicationMy.skipLeaderboardPopup) {
                    showLeaderboardPopup();
                }
            }

            SpUtils.put(this, "SP_DO_F_L_COUNT", previousCount);
            mLoadView.setVisibility(View.VISIBLE);
            RepositoryNewNew.getInstacne().getAppSetting(
                    new CoinUpdateObserver(this));
        }

        if ("ImproveRanking".equals(event)) {
            mainViewPager.setCurrentItem(1);
        }

        if (EVENT_LOGIN_COMPLETE.equals(event)) {
            EventBus.getDefault().post(new ChangePageEvent(2, 0, EVENT_LOGIN_COMPLETE));
        }

        // Uses the same "millis_count" scheme as recordSubPopupShow, stored in SP_PAY_FAIL, but
        // shows the feedback popup with each allowed increment, so at most three times on one
        // calendar day. For example, "T_3" from today shows nothing, while a value from another
        // day resets to 1 and shows the popup. A parse failure still shows it.
        if ("StripeBuyFail".equals(event)
                || "PayPalBuyFail".equals(event)) {

            String popShow = SpUtils.getString(this, "SP_PAY_FAIL", "");
            if (TextUtils.isEmpty(popShow)) {
                popShow = System.currentTimeMillis() + "_0";
            }
            String[] infos = popShow.split("_");
            try {
                boolean isSameDay = DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(Long.valueOf(infos[0])));
                if (isSameDay) {
                    int count = Integer.valueOf(infos[1]);
                    if (count < 3) {
                        count = Integer.valueOf(infos[1]) + 1;
                        SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + count + "");
                        showPayFailPopup();
                    }
                } else {
                    SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + 1);
                    showPayFailPopup();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showPayFailPopup();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * If any attached fragment is a BaseBillingFragment whose isPremium returns true, the back
     * press is consumed and nothing happens; otherwise the default handling runs.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {

            if (fragment instanceof BaseBillingFragment && ((BaseBillingFragment) fragment).isPremium()) {
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * The order of steps matters: views are bound before use, titles are loaded before the tab
     * entries, and the activity registers on EventBus before initAppSettings posts events that
     * handleProgress must receive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabTitles = getResources().getStringArray(R.array.main_tab_titles);
        // The countdown is started with zero.
        speedCountdown.start(0L);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadView.setOnErrorNetClickListener(this);
        mLoadView.setOnFailClickListener(this);

        instagramApp2 = new InstagramApp(this, getString(R.string.instagram_client_id), getString(R.string.instagram_client_secret), getString(R.string.instagram_callback));


        // The persisted count of first store-tab visits chooses the icon set. For example, with a
        // count of 2 the default icons are used; the next first visit raises it to 3, and later
        // launches start with the alternate icons.
        coinIconClickCount = (int) SpUtils.get(this, "SP_COIN_ICON_CLICK_COUNT", 0);
        if (coinIconClickCount < 3) {
            tabEntities.clear();
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabItemEntity(tabTitles[i], tabUnselectedIcons[i], tabSelectedIcons[i]));
            }
        } else {
            tabEntities.clear();
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabItemEntity(tabTitles[i], tabUnselectedIcons[i], tabSelectedIconsAlt[i]));
            }
        }

        mainViewPager.addOnPageChangeListener(this);
        // The tab layout and the pager each notify this activity, which forwards the change to the
        // other one.
        bottomTab.setOnTabSelectListener(this);
        bottomTab.setTabData(tabEntities);

        initAppSettings();

        fetchCoinNum();
        MobclickAgent.onEvent(this, "locale", AccountHelper.getLocale(this));


        // Stores the time of entry in a static field of the application class.
        MyApplicationMy.mainEnterTime = new Date().getTime();

        // LaunchNewActivity opens only on the first run, since the flag is cleared before it
        // starts.
        if ((boolean) SpUtils.get(this, "SP_IS_FIRST_IN", true)) {
            SpUtils.put(this, "SP_IS_FIRST_IN", false);
            startActivityOf(LaunchNewActivity.class);
        }
    }

    /**
     * Unregisters from EventBus so that events stop reaching this destroyed instance, then
     * releases the receiver and the billing helper if they exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (IabHelper.HelperException e) {
                e.printStackTrace();
            }
            billingHelper = null;
        }
    }

    /**
     * The pager calls this repeatedly during a scroll, with position as the left-hand page, so the
     * analytics events and the animation fire on every callback. Page 2 logs "StoreFragment" and
     * then "leaderboard_banner_show".
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        String page;
        switch (position) {
            case 0:
                speed.setVisibility(View.GONE);
                page = "PostFragment";
                break;
            case 1:
                if ((int) SpUtils.get(this, "SP_GUIDE_STEP", 0) == 5) {
                    speed.setVisibility(View.GONE);
                }
                giftAnimation.playAnimation();
                page = "DisplayFragment";
                break;
            case 2:
                giftAnimation.playAnimation();
                EventBus.getDefault().post("StoreTabSelected");
                MobclickAgent.onEvent(this, "StoreFragment");
                page = "leaderboard_banner_show";
                break;
            default:
                return;
        }
        MobclickAgent.onEvent(this, page);
    }

    /**
     * Posts PageChangeEvent and keeps the tab and the static index in step with the pager. Pages 1
     * and 2 close the free guide and play the gift animation, while page 0 hides the speed
     * container.
     */
    @Override
    public void onPageSelected(int position) {
        EventBus.getDefault().post(new PageChangeEvent(position));
        if (bottomTab != null) {
            bottomTab.setCurrentTab(position);
            currentTabIndex = position;
        }
        switch (position) {
            case 1:
            case 2:
                EventBus.getDefault().post("closeGuideFree");
                giftAnimation.playAnimation();
                giftAnimation.playAnimation();
                break;
            default:
                speed.setVisibility(View.GONE);
                break;
        }

        // Repeats the first-visit logic from onTabSelect; coinTabFirstVisit makes sure only one of
        // the two runs it per instance.
        if (position == 2) {
            if (coinTabFirstVisit) {
                coinTabFirstVisit = false;
                coinIconClickCount++;
                SpUtils.put(this, "SP_COIN_ICON_CLICK_COUNT", coinIconClickCount);
                tabEntities.clear();
                for (int j = 0; j < tabTitles.length; j++) {
                    tabEntities.add(new TabItemEntity(tabTitles[j], tabUnselectedIcons[j], tabSelectedIconsAlt[j]));
                }
                bottomTab.setTabData(tabEntities);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages from mFragments by position and takes each page title from tabTitles at the
     * same index.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * After returning from an external payment, the settings are refreshed once. Every resume
     * schedules another MainActivityRunnable ten seconds later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLeftForPay) {
            isLeftForPay = false;
            if (appSettingViewModel != null) {
                appSettingViewModel.refreshAppSetting();
            }
        }

        ThreadUtils.instance.postDelayed(new MainActivityRunnable(this), 10000L);
    }


    /**
     * A CoinOffer event starts the purchase flow for its offer_id with request code 10001.
     * resetAsyncState first clears any earlier operation still in progress, and a HelperException
     * is only logged.
     */
    @Subscribe
    public void storeBuyCoins(CoinOffer coinOffer) {
        try {
            if (billingHelper != null) {
                billingHelper.resetAsyncState();
            }
            billingHelper.launchPurchaseFlow(this, coinOffer.offer_id,
                    REQUEST_CODE_FEEDBACK,
                    consumeFinishedListener);

        } catch (IabHelper.HelperException e) {
            Log.e("IabHelper", e.getMessage());
        }
    }

}
