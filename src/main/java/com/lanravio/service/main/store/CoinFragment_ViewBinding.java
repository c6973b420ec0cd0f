/*
 * Binds CoinFragment's eight required views by id and wires the login view's click to
 * LoginClickListener. unbind clears those fields, detaches the click listener and drops the
 * target. A second unbind throws, and a missing view fails the bind.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class CoinFragment_ViewBinding implements Unbinder {
    private CoinFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View toLoginView;

    public CoinFragment_ViewBinding(final CoinFragment target, View source) {
        this.target = target;

        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
        target.userIconLayout = Utils.findRequiredViewAsType(source, R.id.user_icon_layout, "field 'userIconLayout'", LinearLayout.class);
        target.coinAnimation = Utils.findRequiredViewAsType(source, R.id.coin_animation, "field 'coinAnimation'", LottieAnimationView.class);
        target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_added_coin, "field 'tvAddedCoin'", TextView.class);
        target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.iv_nav_gold, "field 'ivNavGold'", ImageView.class);
        target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.ll_coin_wrapper, "field 'llCoinWrapper'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.page_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // The login view is looked up without a type check because only its click is bound, not a
        // field.
        View view = Utils.findRequiredView(source, R.id.to_login, "method 'toLogin'");
        toLoginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    @Override
    public void unbind() {
        CoinFragment target = this.target;
        // The target is nulled before the fields are cleared, so repeated calls stop at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinCount = null;
        target.userIconLayout = null;
        target.coinAnimation = null;
        target.tvAddedCoin = null;
        target.ivNavGold = null;
        target.llCoinWrapper = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops its reference to the fragment, so the view no longer holds
        // the unbound fragment.
        toLoginView.setOnClickListener(null);
        toLoginView = null;
    }
}
