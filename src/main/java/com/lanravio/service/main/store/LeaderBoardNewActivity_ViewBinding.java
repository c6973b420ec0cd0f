/*
 * Binds LeaderBoardNewActivity's views. The constructor looks up the tab strip and the pager into
 * the activity's fields. It also wires the FAQ and back buttons to faqClick and backClick through
 * debouncing click listeners. unbind reverses all of this and may run only once.
 */
package com.lanravio.service.main.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LeaderBoardNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private LeaderBoardNewActivity target;

    /**
     * Back button, kept so unbind can remove its click listener.
     */
    private View view2131296624;

    /**
     * FAQ button, kept so unbind can remove its click listener.
     */
    private View view2131296635;

    public LeaderBoardNewActivity_ViewBinding(LeaderBoardNewActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with the quoted description if the layout lacks the view or
        // it has the wrong type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.page_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.leaderboard_faq, "method 'faqClick'");
        view2131296635 = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.faqClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_back, "method 'backClick'");
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        LeaderBoardNewActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners drops their references to the activity.
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
