/*
 * Two-page leaderboard screen, with contributor and popular rankings, built from a ViewPager and a
 * sliding tab strip. onTabSelect and onPageSelected keep the pager and the strip in step with each
 * other. EventBus events bring last week's ranking data and mark a tab's reward popup as owed. The
 * popup appears when that tab is selected, or at once for ConEvent, and showing it clears the owed
 * flag. The activity registers on EventBus in onCreate and unregisters in onDestroy. A
 * "FaqActivityClose" string event finishes it.
 */
package com.lanravio.service.main.store;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.entity.ConEvent;
import com.lanravio.service.entity.PopularUpEvent;
import com.lanravio.service.main.WebNewActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the tab listener and the page listener, so either kind of navigation passes
 * through it.
 */
public class LeaderBoardNewActivity extends BaseNewActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.page_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Page fragments in tab order: index 0 is the contributor board and 1 is the popular board.
     * LeaderPagerAdapter reads this list, so it must be filled before setAdapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Loaded from a string array and indexed by page position in getPageTitle. It needs at least
     * as many entries as mFragments.
     */
    private String[] tabTitles;
    /**
     * Starting page, taken from the "page" intent extra, with 0 when the extra is absent.
     */
    private int currentPage;
    /**
     * True from the moment a ConEvent arrives until the contributor popup is actually shown.
     */
    private boolean contributorPending;
    /**
     * True from the moment a PopularUpEvent arrives until the popular popup is shown.
     */
    private boolean popularPending;
    /**
     * Data from the last ConEvent. It stays null until one arrives, and showRewardPopup reads it
     * for index 0.
     */
    private Contributor.Data contributorData;
    /**
     * Data from the last PopularUpEvent, read by showRewardPopup for index 1.
     */
    private Popular.Data popularData;

    @Override
    public void onTabReselect(int arg0) {

    }

    /**
     * When setCurrentItem changes the page, ViewPager calls onPageSelected before returning. That
     * call shows any owed popup and clears its flag, so the switch below finds false and does not
     * open a second popup.
     */
    @Override
    public void onTabSelect(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }

        switch (index) {
            case 0:
                if (contributorPending) {
                    showRewardPopup(0);
                }
                break;
            case 1:
                if (popularPending) {
                    showRewardPopup(1);
                }
                break;
        }
    }

    @OnClick(R.id.bottom_back)
    public void backClick() {
        finish();
    }

    /**
     * EventBus delivers every posted String here. With no threadMode given, it runs on the
     * poster's thread. Only the exact value "FaqActivityClose" closes the screen.
     */
    @Subscribe
    public void faqActivityClose(String faqActivityClose) {
        if ("FaqActivityClose".equals(faqActivityClose)) {
            finish();
        }
    }

    @OnClick(R.id.leaderboard_faq)
    public void faqClick() {
        // Logs the help-button event, then opens WebNewActivity with the tips page under the "url"
        // key.
        MobclickAgent.onEvent(this, "leaderboard_helpbutton_click");
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", "https://cdn.app-service.example/leaderboard-tips.html");
        startActivityWithExtras(WebNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);

        // Titles must be loaded before setViewPager, which receives them.
        tabTitles = getResources().getStringArray(R.array.leader_boarder_titles);

        mFragments.add(new BestContributorNewFragment());
        mFragments.add(new MostPopularNewFragment());
        // The adapter reads mFragments, so both fragments are added first.
        viewPager.setAdapter(new LeaderPagerAdapter(getSupportFragmentManager()));
        // With two pages the limit is 1, which keeps both fragments alive when switching.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.addOnPageChangeListener(this);

        tabLayout.setOnTabSelectListener(this);
        tabLayout.setViewPager(viewPager, tabTitles);

        currentPage = getIntent().getIntExtra("page", 0);
        // Setting both the tab and the pager makes them agree on the start page from the intent.
        tabLayout.setCurrentTab(currentPage);
        viewPager.setCurrentItem(currentPage);


        //注册事件总线订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids registering twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }

        MobclickAgent.onEvent(this, "leaderboard_enter");
    }

    /**
     * 弹出首笔奖励弹框
     */
    private void showRewardPopup(int index) {
        // A fresh popup view is inflated on every call. Its contents come from contributorData or
        // popularData, so the matching event must have arrived before the call for that index.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_first_reward, null);
        SimpleDraweeView sdv_photo = popView.findViewById(R.id.sdv_photo);
        TextView tv_first_name = popView.findViewById(R.id.tv_first_name);
        // Makes the avatar render as a circle.
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setRoundAsCircle(true);
        sdv_photo.getHierarchy().setRoundingParams(roundingParams);

        // The name is set only for the contributor tab. It falls back to the locally stored user
        // name when last week's entry or its username is missing.
        if (index == 0) {
            if (contributorData.getLastWeek() != null && !TextUtils.isEmpty(contributorData.getLastWeek().getUsername())) {
                tv_first_name.setText(contributorData.getLastWeek().getUsername());
            } else {
                tv_first_name.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
            }
        }

        if (anyAccountLinked && !TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_ICON", ""))) {
            sdv_photo.setImageURI(Uri.parse("file://" + SpUtils.getString(this, "SP_USER_LOCAL_ICON", "")));
        } else {
            sdv_photo.setImageURI(Uri.parse("res://com.inf.popular.you.up/" + R.drawable.anons));
        }




        LinearLayout ll_first_reward = popView.findViewById(R.id.ll_first_reward);
        TextView congratTv = ll_first_reward.findViewById(R.id.first_congrats_txt);
        TextView amountTv = ll_first_reward.findViewById(R.id.first_amount_txt);
        TextView tvFail = ll_first_reward.findViewById(R.id.tv_fail);

        // Each tab reads its own ranking; the popular one pays no withdraw.
        Contributor.Data.LastWeek contributorWeek = index == 0 ? contributorData.getLastWeek() : null;
        // Only one of the two weeks is non-null, chosen by index.
        Popular.Data.LastWeek popularWeek = index == 1 ? popularData.getLastWeek() : null;
        boolean hasLastWeek = contributorWeek != null || popularWeek != null;
        // The rank comes from whichever week exists, or 0 when there is none.
        int lastNo = contributorWeek != null ? contributorWeek.getNo() : popularWeek != null ? popularWeek.getNo() : 0;
        // Only the contributor board carries a withdraw amount, so for index 1 withdraw is always
        // null. For example, popular rank 5 reaches the "releasing" block below.
        String withdraw = contributorWeek != null ? contributorWeek.getWithdraw() : null;
        // Failure view: no ranking, rank 0, or rank above 999. These three blocks run in order and
        // are not exclusive. With a last week, rank 1000 and no withdraw, this block runs first
        // and the next one then replaces the text and the visibility.
        if (!hasLastWeek || lastNo > 999 || lastNo == 0) {
            tvFail.setText(getResources().getString(R.string.leader_dialog_fail));

            tvFail.setVisibility(View.VISIBLE);
            amountTv.setVisibility(View.GONE);
            congratTv.setVisibility(View.GONE);
        }

        // Ranked, but no withdraw yet: shows the releasing text and the rank, for example "label:
        // 5".
        if (hasLastWeek && TextUtils.isEmpty(withdraw)) {
            tvFail.setText(getResources().getString(R.string.leader_dialog_releasing));
            tvFail.setVisibility(View.VISIBLE);
            if (lastNo > 0) {
                amountTv.setText(getResources().getString(R.string.leader_reward_no) + ": " + String.valueOf(lastNo));
            }
            amountTv.setVisibility(View.VISIBLE);
            congratTv.setVisibility(View.GONE);
        }

        // Ranked and paid: hides the failure text and shows the rank plus a congratulation line.
        if (hasLastWeek && !TextUtils.isEmpty(withdraw)) {
            tvFail.setVisibility(View.GONE);

            if (lastNo > 0) {
                amountTv.setText(getResources().getString(R.string.leader_reward_no) + ": " + String.valueOf(lastNo));
            }
            amountTv.setVisibility(View.VISIBLE);
            // The literal "$d" in the tip string is replaced by the withdraw text. For example,
            // "$d" with withdraw "50" becomes "50".
            congratTv.setText(getResources().getString(R.string.leader_first_reward_tips).replace("$d", withdraw));
            congratTv.setVisibility(View.VISIBLE);
        }

        // The popup is full-screen and focusable, so it takes input while shown.
        final PopupWindow popWin = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable lets outside touches dismiss the popup. Turning clipping off lets
        // it extend past the screen bounds.
        popWin.setOutsideTouchable(true);
        popWin.setClippingEnabled(false);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        // A tap anywhere on the popup view closes it.
        popView.setOnClickListener(v -> popWin.dismiss());

        popView.findViewById(R.id.tv_i_see).setOnClickListener(v -> {
            popWin.dismiss();
            if (index == 0 && contributorData.getLastWeek() != null && !TextUtils.isEmpty(contributorData.getLastWeek().getWithdraw())) {
                startActivityOf(WithdrawRecordNewActivity.class);
            }
        });
        // The owed flag is cleared only after the popup is shown, so a later tab switch will not
        // show it again.
        if (!popWin.isShowing()) {
            popWin.showAtLocation(tabLayout, Gravity.CENTER, 0, 0);
            switch (index) {
                case 0:
                    contributorPending = false;
                    break;
                case 1:
                    popularPending = false;
                    break;
            }
        }
    }

    /**
     * Serves the pages straight from mFragments by position.
     */
    private class LeaderPagerAdapter extends FragmentPagerAdapter {

        public LeaderPagerAdapter(FragmentManager fm) {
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

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching the finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Swipe counterpart of onTabSelect: it shows any owed popup for the new page and logs the page
     * index.
     */
    @Override
    public void onPageSelected(int index) {
        if (tabLayout != null) {
            // Keeps the tab strip in step with swipes; onTabSelect does the reverse for tab clicks.
            tabLayout.setCurrentTab(index);
        }

        String analysisIndex;
        switch (index) {
            case 0:
                analysisIndex = "0";
                if (contributorPending) {
                    showRewardPopup(0);
                }
                break;
            case 1:
                analysisIndex = "1";
                if (popularPending) {
                    showRewardPopup(1);
                }
                break;
            // Positions other than 0 and 1 return early, so no analytics event is logged for them.
            default:
                return;
        }
        MobclickAgent.onEvent(this, "leaderboard_activity_page_selected", analysisIndex);
    }

    /**
     * Main-thread handler. It stores the data and marks the popup as owed, then shows it at once
     * for the index carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openContributorPop(ConEvent conEvent) {
        contributorPending = true;
        contributorData = conEvent.getData();
        showRewardPopup(conEvent.getType());
    }

    /**
     * Only stores the data and marks the popup as owed. The popup waits until tab 1 is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPopularPop(PopularUpEvent popularUpEvent) {
        popularPending = true;
        popularData = popularUpEvent.getData();
    }
}
