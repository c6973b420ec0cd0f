/*
 * Hosts a two-tab leaderboard screen whose pager and tab strip stay in step through each other's
 * selection callbacks. Bus events carrying last week's contributor or popularity data store that
 * data and raise a per-tab flag. Selecting a flagged tab, or receiving contributor data, builds a
 * full-screen popup with the user's rank and any bonus, and clears that tab's flag once shown. The
 * activity registers with the default bus in onCreate and unregisters in onDestroy.
 */
package com.lanravio.service.main.store;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.entity.ConEvent;
import com.lanravio.service.entity.PopularUpEvent;
import com.lanravio.service.main.WebActivity;
import com.lanravio.service.widget.flycotab.SlidingTabLayout;
import com.lanravio.service.widget.flycotab.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderBoardActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index 0 is the contributor tab and index 1 the popular tab; the tab switches and the popup's
     * type argument use the same numbering.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] titles;
    /**
     * Set when a bus event delivers that tab's data and cleared after the popup is shown, so each
     * event shows the popup at most once.
     */
    private boolean showContributorPop = false, showPopularPop = false;
    /**
     * Stays null until a contributor event arrives; the popup reads it for type 0.
     */
    private Contributor.Data contributorData;
    private Popular.Data popularData;
    private int selectedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        titles = getResources().getStringArray(R.array.top_tab_titles);
        mFragments.add(new BestContributorFragment());
        mFragments.add(new MostPopularFragment());
        viewPager.setAdapter(new LeaderBoardPagerAdapter(getSupportFragmentManager()));
        // With two fragments this limit is 1, so the page that is not on screen is kept alive.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setViewPager(viewPager, titles);
        // The caller can open a given tab with the "page" extra; without it the screen opens on
        // tab 0.
        selectedPage = getIntent().getIntExtra("page", 0);
        tabLayout.setCurrentTab(selectedPage);
        viewPager.setCurrentItem(selectedPage);
        // The check avoids registering a second time with the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onEvent(this, "leaderboard_enter");

    }


    @OnClick(R.id.backBtn)
    public void backClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the default bus, but only finishes the screen for the
     * "FaqActivityClose" message.
     */
    @Subscribe
    public void faqActivityClose(String s) {
        if ("FaqActivityClose".equals(s)) {
            finish();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        if (viewPager != null) {
            // ViewPager reports a real page change through onPageSelected. That callback may show
            // the popup and clear the flag first, so the check below then finds it false and the
            // popup is not shown twice.
            viewPager.setCurrentItem(position);
        }
        switch (position) {
            case 0:
                if (showContributorPop) {
                    showLastWeekPopup(0);
                }
                break;
            case 1:
                if (showPopularPop) {
                    showLastWeekPopup(1);
                }
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in line when the user swipes rather than taps a tab.
        if (tabLayout != null) {
            tabLayout.setCurrentTab(position);
        }
        switch (position) {
            case 0:
                if (showContributorPop) {
                    showLastWeekPopup(0);
                }
                MobclickAgent.onEvent(this,"leaderboard_activity_page_selected","0");
                break;
            case 1:
                if (showPopularPop) {
                    showLastWeekPopup(1);
                }
                MobclickAgent.onEvent(this,"leaderboard_activity_page_selected","1");
                break;
        }

    }

    // Shows last week's leaderboard result (rank, bonus or tips) in a full-screen popup
    private void showLastWeekPopup(int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.lastweek_popup, null);
        SimpleDraweeView headImg = contentView.findViewById(R.id.mHeadImg);
        TextView userName = contentView.findViewById(R.id.username);
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.a(true);
        headImg.getHierarchy().setRoundingParams(roundingParams);
        // Only the contributor popup sets a name, falling back to the locally stored name when
        // last week's entry has none. The popular popup keeps the layout's own text.
        if (type == 0) {
            if (contributorData.getLastWeek() != null && !TextUtils.isEmpty(contributorData.getLastWeek().getUsername()))
                userName.setText(contributorData.getLastWeek().getUsername());
            else
                userName.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
        }
        // The avatar is read from a stored local file path only for a logged-in user with a saved
        // path. Otherwise the default head image is used.
        if (super.isLoggedIn && !TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_ICON", "")))
            headImg.setImageURI("file://" + SpUtils.getString(this, "SP_USER_LOCAL_ICON", ""));
        else
            headImg.setImageResource(R.drawable.head_default);
        LinearLayout linearLayout = contentView.findViewById(R.id.ll_top);
        TextView ranks = linearLayout.findViewById(R.id.ranks);
        TextView bonus = linearLayout.findViewById(R.id.bonus);
        TextView tips = linearLayout.findViewById(R.id.tips);
        // Each tab reads its own ranking; the popular one pays no withdraw.
        Contributor.Data.LastWeek contributorWeek = type == 0 ? contributorData.getLastWeek() : null;
        Popular.Data.LastWeek popularWeek = type == 1 ? popularData.getLastWeek() : null;
        boolean hasLastWeek = contributorWeek != null || popularWeek != null;
        // Rank 0 means no entry was found for the selected tab.
        int lastNo = contributorWeek != null ? contributorWeek.getNo() : popularWeek != null ? popularWeek.getNo() : 0;
        String withdraw = contributorWeek != null ? contributorWeek.getWithdraw() : null;
        // Without a ranking, or with a rank of 0 or above 999, only the earning tip is shown. The
        // blocks below can still override this when an entry exists, for example rank 1200 with a
        // withdraw of "20" ends up showing "Rank: 1200" and a bonus.
        if (!hasLastWeek || lastNo > 999 || lastNo == 0) {
            tips.setText(getResources().getString(R.string.earn_lastweek_leaderboard));
            tips.setVisibility(View.VISIBLE);
            ranks.setVisibility(View.GONE);
            bonus.setVisibility(View.GONE);
        }
        // This covers an entry with no payout, which is always the case on the popular tab. For
        // example, popular rank 5 shows "Rank: 5" plus the reach-50 tip. With rank 0 the ranks
        // view is shown but keeps its inflated text.
        if (hasLastWeek && TextUtils.isEmpty(withdraw)) {
            tips.setText(getResources().getString(R.string.reach50usd_lastweek_leaderboard));
            tips.setVisibility(View.VISIBLE);
            if (lastNo > 0)
                ranks.setText(getResources().getString(R.string.rank) + ": " + lastNo);
            ranks.setVisibility(View.VISIBLE);
            bonus.setVisibility(View.GONE);
        }
        if (hasLastWeek && !TextUtils.isEmpty(withdraw)) {
            tips.setVisibility(View.GONE);
            if (lastNo > 0)
                ranks.setText(getResources().getString(R.string.rank) + ": " + lastNo);
            ranks.setVisibility(View.VISIBLE);
            // The "$d" placeholder in the congratulations string is replaced with the withdraw
            // text as given, so "20" gives the amount 20.
            bonus.setText(getResources().getString(R.string.reach50usd_congrats_leaderboard).replace("$d", withdraw));
            bonus.setVisibility(View.VISIBLE);

        }
        // Fills the screen and takes focus. Touches outside it are allowed, and with clipping off
        // it is not held to the screen bounds.
        PopupWindow pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setClippingEnabled(false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        // A tap anywhere on the popup closes it without any further action.
        contentView.setOnClickListener(v -> {
            pw.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            pw.dismiss();
            // Closing the contributor popup when last week has a withdraw amount also opens the
            // withdraw record screen.
            if (type == 0 && contributorData.getLastWeek() != null && !TextUtils.isEmpty(contributorData.getLastWeek().getWithdraw())) {
                openActivity(WithdrawRecordActivity.class);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The flag is cleared only after the window is shown, so later tab switches do not show it
        // again until a new event raises the flag.
        if (!pw.isShowing()) {
            pw.showAtLocation(tabLayout, Gravity.CENTER, 0, 0);
            switch (type) {
                case 0:
                    showContributorPop = false;
                    break;
                case 1:
                    showPopularPop = false;
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openContributorPop(ConEvent conEvent) {
        showContributorPop = true;
        contributorData = conEvent.getData();
        showLastWeekPopup(conEvent.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPopularPop(PopularUpEvent event) {
        showPopularPop = true;
        popularData = event.getData();
    }

    @OnClick(R.id.help)
    public void faqClick() {
        MobclickAgent.onEvent(this,"leaderboard_helpbutton_click");
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", "https://cdn.app.example/leaderboard-tips.html");
        openActivity(WebActivity.class, bundle);
    }

    /**
     * Returns the prebuilt fragments in list order. titles needs an entry at each of those
     * indexes, or getPageTitle throws.
     */
    private class LeaderBoardPagerAdapter extends A {
        public LeaderBoardPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }

}
