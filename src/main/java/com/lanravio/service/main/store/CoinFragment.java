/*
 * Store screen that shows the coin balance, a row of account avatars and a two-page pager with the
 * free-coin and store pages. onCreateView binds the views, builds the pager and applies the first
 * app settings from an activity-scoped ViewModel. onStart reloads settings and registers for
 * EventBus, and onResume rebuilds the avatar row. EventBus events then select avatars, switch
 * pages and animate coin gains. The selected avatar URL is shared through the
 * "SP_CURRENT_USERICON_AND_CHANNEL" preference, and the row helpers assume every child of
 * userIconLayout is a UserIcon.
 */
package com.lanravio.service.main.store;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.CurrentUserInfoEvent;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.util.CountdownAnimator;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.UserIcon;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinFragment extends BaseBillingFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_coin_count)
    NumberAnimTextView tvCoinCount;
    @BindView(R.id.user_icon_layout)
    LinearLayout userIconLayout;
    @BindView(R.id.coin_animation)
    LottieAnimationView coinAnimation;
    @BindView(R.id.tv_added_coin)
    TextView tvAddedCoin;
    @BindView(R.id.iv_nav_gold)
    ImageView ivNavGold;
    @BindView(R.id.ll_coin_wrapper)
    LinearLayout llCoinWrapper;
    @BindView(R.id.page_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Loaded in onCreateView before initSessions, which hands these titles to the tab layout.
     */
    private String[] tabTitles;
    private InstagramSession instagramSession;
    /**
     * Pager pages in order: index 0 is PageFreeFragment and index 1 is PageStoreFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True while the next non-null settings may still be applied; onCreateView resets it so each
     * new view gets one application.
     */
    private boolean settingsLoaded = true;
    private FacebookApp facebookApp5;
    /**
     * Obtained from the activity, so fragments of the same activity share this ViewModel and its
     * settings.
     */
    private AppSettingViewModel appSettingViewModel;

    /**
     * 获取指定账号的userIcon数量
     *
     * @param channel 账号标志 facebook instagram
     */
    private int countChannelIcons(String channel) {
        int num = 0;
        // Scans every avatar and counts those whose channel matches; a null channel argument would
        // throw, since equals is called on it.
        int k = userIconLayout.getChildCount();
        for (int i1 = 0; i1 < k; i1++) {
            if (channel.equals(((UserIcon) (userIconLayout.getChildAt(i1))).getChannel())) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns true when any avatar already carries this Instagram id; buildUserIcons uses it to
     * add each account only once.
     */
    private boolean hasInsIcon(String s) {
        int k = userIconLayout.getChildCount();
        for (int i1 = 0; i1 < k; i1++) {
            if (s.equals(((UserIcon) (userIconLayout.getChildAt(i1))).getInsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks each avatar whose URL equals the argument and unchecks all others, so an unknown URL
     * leaves every avatar unchecked.
     */
    private void selectUserIcon(String userIconUrl) {
        for (int i = 0; i < userIconLayout.getChildCount(); i++) {
            UserIcon userIcon = (UserIcon) (userIconLayout.getChildAt(i));
            if (userIconUrl.equals(userIcon.getUserIconUrl())) {
                userIcon.setChecked(true);
            } else {
                userIcon.setChecked(false);
            }
        }
    }

    private void buildUserIcons() {
        // A row of exactly three avatars counts as complete and is kept. Any other count clears
        // the row and rebuilds it, so the channel checks below run against the freshly emptied
        // row.
        if (userIconLayout.getChildCount() == 3) {
            return;
        }
        userIconLayout.removeAllViews();
        // 添加Facebook的头像和点击事件监听
        if (!TextUtils.isEmpty(facebookApp5.getUserIcon()) && countChannelIcons("facebook") == 0) {
            UserIcon userIcon = new UserIcon(getContext());
            // Each avatar is 30dp square with a 10dp left margin, matching the Instagram avatars
            // below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F));
            layoutParams.setMargins(ScreenUtils.dp2px(10.0F), 0, 0, 0);
            userIcon.setLayoutParams(layoutParams);
            userIcon.loadIcon(facebookApp5.getUserIcon(), "facebook");
            userIcon.setOnClickListener(v -> {
                // Update userIconUrl in sp, send the event and update userIcon itself.
                SpUtils.putString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", facebookApp5.getUserIcon());
                EventBus.getDefault().post(new CurrentUserInfoEvent(facebookApp5.getUserIcon(), 2));
                selectUserIcon(facebookApp5.getUserIcon());
            });

            userIconLayout.addView(userIcon);
        }

        // 添加Instagram的头像和点击事件监听
        if (instagramApp.hasAccessToken() && countChannelIcons("instagram") < 2) {
            List<InsUserInfoEntity> insUserInfos = instagramApp.getAllInsUserInfo();
            // Walks every stored Instagram account and skips ids already in the row.
            for (int i = 0; i < insUserInfos.size(); i++) {
                if (hasInsIcon(insUserInfos.get(i).getId())) {
                    continue;
                }
                InsUserInfoEntity insUserInfo = insUserInfos.get(i);
                UserIcon userIcon = new UserIcon(getContext(), insUserInfo.getId());
                userIcon.setUsername(insUserInfo.getUserName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F));
                layoutParams.setMargins(ScreenUtils.dp2px(10.0F), 0, 0, 0);
                userIcon.setLayoutParams(layoutParams);
                userIcon.loadIcon(insUserInfo.getUserIcon(), "instagram");
                // Unlike the Facebook avatar, this one is not checked directly; it gets checked
                // when the posted CurrentUserInfoEvent reaches setAccount.
                userIcon.setOnClickListener(v -> {
                    // Update userIconUrl in sp and send the event.
                    SpUtils.putString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", userIcon.getUserIconUrl());
                    EventBus.getDefault().post(new CurrentUserInfoEvent(insUserInfo.getUserIcon(), 1));
                    // Update the currentUserName
                    if (!TextUtils.isEmpty(userIcon.getUsername())) {
                        instagramSession.setCurrentUserName(userIcon.getUsername());
                        instagramApp.syncCurrentCookie();
                    }
                });
                userIconLayout.addView(userIcon);
            }
        }
        // Reapplies the saved selection after a rebuild, since new avatars start with no selection
        // from this code; an empty saved value skips this.
        if (!TextUtils.isEmpty(SpUtils.getString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""))) {
            selectUserIcon(SpUtils.getString(getContext(), "SP_CURRENT_USERICON_AND_CHANNEL", ""));
        }
    }

    /**
     * Must run after ButterKnife.bind and after tabTitles is loaded, because it uses the bound
     * pager, tabs and coin wrapper.
     */
    private void initSessions() {
        instagramSession = new InstagramSession(getContext());

        facebookApp5 = new FacebookApp(getActivity());
        // Cleared first so a recreated view does not append a second pair of pages.
        fragments.clear();
        fragments.add(new PageFreeFragment());
        fragments.add(new PageStoreFragment());
        viewPager.addOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager, tabTitles, getActivity(), fragments);
        tabLayout.setOnTabSelectListener(this);
        llCoinWrapper.setOnClickListener(new AddCoinsClickListener(this));
    }

    private void refreshUserIcons() {
        buildUserIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coins2, container, false);
        ButterKnife.bind(this, view);
        tabTitles = getResources().getStringArray(R.array.titles);
        initSessions();
        // Uses getActivity(), so this assumes the fragment is attached when its view is created.
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        settingsLoaded = true;
        // The observer is tied to the view lifecycle and is dropped when the view is destroyed.
        appSettingViewModel.getAppSettings().observe(getViewLifecycleOwner(), appSettings -> {
            // Only the first non-null settings are applied to each view. Later emissions are
            // ignored by this observer.
            if (appSettings != null && settingsLoaded) {
                settingsLoaded = false;
                initViews(appSettings);
            }
        });
        return view;
    }

    @OnClick(R.id.to_login)
    public void toLogin() {
        Intent intent = null;
        // From API 21 the login screen opens with a scene transition; older versions start it
        // plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            intent = new Intent(getActivity(), LaunchNewActivity.class);
            startActivity(intent, options.toBundle());
        } else {
            intent = new Intent(getActivity(), LaunchNewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart but removal only here, so the fragment keeps receiving
        // events while stopped; the isRegistered checks avoid double registration or removal.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String info) {
        // Receives every String posted on EventBus, on the main thread. Login strings rebuild the
        // avatar row, and the "tigerFinish" and "PayPalBuyCoinSuccess" strings ask the ViewModel
        // to reload settings.
        if ("insLoginSuccess".equals(info)
                || "insUpdateLoginState".equals(info)) {
            buildUserIcons();
        }
        if ("fbLoginSuccess".equals(info)) {
            buildUserIcons();
        }
        if ("insLogOut".equals(info)
                || "fbLogOut".equals(info)) {
        }
        if ("tigerFinish".equals(info)) {
            appSettingViewModel.refreshAppSetting();
        }
        if ("PayPalBuyCoinSuccess".equals(info)) {
            appSettingViewModel.refreshAppSetting();
        }
    }

    @Subscribe
    public void handleProgress(String event) {
    }

    @Subscribe
    public void initViews(AppSettings appSettings) {
        // Also receives AppSettings posted on EventBus. It writes the balance directly, with no
        // gain animation.
        if (appSettings == null) {
            return;
        }
        tvCoinCount.setText(String.valueOf(appSettings.user.coins));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair asks RepositoryNewNew for the coin count, with a
        // CoinsObserver built on this fragment handling the reply.
        if (requestCode == 1006
                && resultCode == 1007) {
            RepositoryNewNew.getInstacne().getCoinNum(new CoinsObserver(this));
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics times the "StoreFragment" page between
        // resume and pause.
        MobclickAgent.onPageEnd("StoreFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so accounts that logged in elsewhere show up when the screen
        // returns.
        refreshUserIcons();
        MobclickAgent.onPageStart("StoreFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads settings on every start, so the balance can change after returning from other
        // screens.
        appSettingViewModel.refreshAppSetting();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe()
    public void setAccount(CurrentUserInfoEvent event) {
        if (event == null) {
            return;
        }
        // Ignores events with no icon URL; otherwise it checks the matching avatar through
        // selectUserIcon.
        if (TextUtils.isEmpty(event.getUserIcon())) {
            return;
        }
        selectUserIcon(event.getUserIcon());
    }

    @Subscribe
    public void changeChildPage(ChangePageEvent event) {
        // Reacts only to events whose parent page is 2; viewPager is null after unbind, so the
        // check keeps late events from touching a released view.
        if (event.getParentChangeTo() == 2 && viewPager != null) {
            viewPager.setCurrentItem(event.getChildChangeTo());
        }
    }

    @Subscribe()
    public void coinChanged(ChangeCoinEvent event) {
        if (!"coinChanged".equals(event.getEvent())) {
            return;
        }
        tvCoinCount.setDuration(1500L);
        // An empty counter text counts as 0.
        int oldNum = 0;
        if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
            oldNum = Integer.valueOf(tvCoinCount.getText().toString());
        }
        int newNum = oldNum;
        // Without settings in the event, newNum stays equal to oldNum, so the gain is 0 and the
        // old total is written back.
        if (event.getAppSettings() != null) {
            newNum = event.getAppSettings().user.coins;
        }
        // Example: text "120" and 150 coins give addedCount 30, so the animation plays, "+30" is
        // shown and later hidden, and 150 goes to the listener; 100 coins give -20 and "100" is
        // written at once.
        int addedCount = newNum - oldNum;
        // Here tvCoinCount is not written. The new total is passed to CoinCountAnimatorListener
        // instead.
        if (addedCount > 0) {
            // 添加动画
            coinAnimation.loop(false);
            coinAnimation.playAnimation();
            coinAnimation.addAnimatorListener(new CoinCountAnimatorListener(this, newNum));
            tvAddedCoin.setText("+" + addedCount);
            CountdownAnimator.playHideCountdownAnimation(getContext(), tvAddedCoin);
        } else {
            tvCoinCount.setText("" + newNum);
        }
    }

}
