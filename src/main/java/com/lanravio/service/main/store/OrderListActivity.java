/*
 * Shows an order list as three pages in a ViewPager under an icon tab bar, keeping the pager and
 * the tab bar on the same position whichever one the user moves. onCreate builds the tab entries
 * from a string array and two icon arrays, creates the three page fragments, and installs the
 * pager adapter and both listeners. It shows a promotional text link when the remote config
 * supplies one and hides it otherwise; the back control closes the activity.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.utils.AppHolder;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.ConfigManager;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.widget.flycotab.CommonTabLayout;
import com.lanravio.service.widget.flycotab.listener.OnTabSelectListener;
import com.lanravio.service.widget.flycotab.listener.TabEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 我的订单列表
 */

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.adTv)
    TextView adTv;
    /**
     * Pages in pager order; the page at index i matches tab i.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tabTitles;
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Both icon arrays are indexed by tab position, so order_tab_title must have no more than
     * three entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] unselectedIcons = new int[]{R.mipmap.rocket, R.mipmap.coin, R.mipmap.car};
    private int[] selectedIcons = new int[]{R.mipmap.rocket_selected, R.mipmap.coin_selected, R.mipmap.car_selected};
    private String userEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        tabTitles = getResources().getStringArray(R.array.order_tab_title);
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItemEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        userEmail = SpUtils.get(AppHolder.ContextHolder.getContext(), "SP_USER_EMAIL", "");
        mFragments.clear();

        mFragments.add(new OrderPage1Fragment());
        mFragments.add(new OrderPage2Fragment());
        mFragments.add(new OrderPage3Fragment());

        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate a page's
        // view.
        vp_order.setOffscreenPageLimit(2);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state and the others stop at started; getItem returns the prebuilt instances.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        vp_order.setAdapter(fragmentPagerAdapter);
        // Swipes move the tab bar, and tab taps below scroll the pager, so both stay on the same
        // index.
        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {vp_order.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) { }
        });

        // The ad row is hidden when there is no config or no order_page_ad; the click handler
        // reads the action URL from the config again at click time.
        if (ConfigManager.Companion.getInstance().getConfig() == null || ConfigManager.Companion.getInstance().getConfig().order_page_ad == null) {
            adTv.setVisibility(View.GONE);
        } else {
            adTv.setVisibility(View.VISIBLE);
            adTv.setText(ConfigManager.Companion.getInstance().getConfig().order_page_ad.getTitle());
            adTv.setOnClickListener(v -> {
                AppInstallUtils.openActionUrl(this, ConfigManager.Companion.getInstance().getConfig().order_page_ad.getActionUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
