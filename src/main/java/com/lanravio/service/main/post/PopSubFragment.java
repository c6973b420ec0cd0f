/*
 * Shows four promotional pages in a ViewPager that rotates itself every five seconds, with the
 * page indicator kept in step. A chain of CountDownTimers drives the rotation. Each timer's
 * onFinish puts its successor into the shared countDownTimer field and starts it, and the last
 * timer restarts itself. An EventBus "ViewPagerTouch" event cancels the current timer, which ends
 * automatic rotation. Registration follows onStart and onDestroy, and onDestroyView cancels the
 * timer.
 */
package com.lanravio.service.main.post;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.ui.fragment.BaseFragment;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.widget.TouchEventViewPager;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopSubFragment extends BaseFragment {
    /**
     * Rebuilt in onViewCreated. The timers' "% 4" assumes it holds exactly four pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.pop_view_pager)
    TouchEventViewPager popViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    List<ViewOffer> offers;
    boolean pageTouched = false;

    /**
     * Delivered on the main thread. Cancelling stops only the current timer in the chain, and
     * because its onFinish never runs no successor is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("ViewPagerTouch".equals(event)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart, which can run many times, so both calls check
        // isRegistered first to avoid registering twice or unregistering when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulled after cancelling, so the null checks inside the timers' onFinish skip any restart
        // once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so a recreated view gets four new pages rather than eight.
        fragments.clear();
        fragments.add(new PopSubFragment1());
        fragments.add(new PopSubFragment2());
        fragments.add(new PopSubFragment3());
        fragments.add(new PopSubFragment4());
        offers = SpUtils.getList(getContext(), "cashOffers", ViewOffer.class);
        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        popViewPager.setAdapter(new PopPagerAdapter(getChildFragmentManager()));
        popViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs for one hour (3,600,000 ms) with a tick every 5000 ms. The page index is elapsed
        // ticks mod 4, so pages advance forward. For example, 3,590,000 ms remaining means 10,000
        // elapsed, which is tick 2 and page 2.
        countDownTimer = new CountDownTimer(6 * 600000L, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                popViewPager.setCurrentItem((int) ((6 * 600000L - millisUntilFinished) / 5000) % 4);
                pageIndicatorView.setSelection((int) ((6 * 600000L - millisUntilFinished) / 5000) % 4);
            }

            @Override
            public void onFinish() {
                // Also one hour, but the index is taken from the remaining ticks, so pages step
                // backward. For example, 3,595,000 ms remaining gives 719, and 719 % 4 is page 3.
                countDownTimer = new CountDownTimer(6 * 600000L, 5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        popViewPager.setCurrentItem(((int) (millisUntilFinished / 5000)) % 4);
                        pageIndicatorView.setSelection(((int) (millisUntilFinished / 5000)) % 4);
                    }

                    @Override
                    public void onFinish() {
                        // Six minutes (360,000 ms) with the same backward stepping. Its onFinish
                        // restarts this same timer, so rotation continues until it is cancelled.
                        countDownTimer = new CountDownTimer(6 * 60000L, 5000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popViewPager.setCurrentItem(((int) (millisUntilFinished / 5000)) % 4);
                                pageIndicatorView.setSelection(((int) (millisUntilFinished / 5000)) % 4);
                            }

                            @Override
                            public void onFinish() {
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                            }
                        };
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }
                    }
                };
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        };
        countDownTimer.start();
    }

    int currentPage = 0;
    int initialPage = 1;

    /**
     * Serves pages straight from the fragments list by position, so getCount is four once
     * onViewCreated has run.
     */
    private class PopPagerAdapter extends A {

        public PopPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
