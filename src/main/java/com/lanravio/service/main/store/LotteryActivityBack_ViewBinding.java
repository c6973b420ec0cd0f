/*
 * Connects a LotteryActivityBack to the views of its inflated layout and later disconnects it,
 * using ButterKnife's binding pattern. The constructor looks up each required view by id and
 * stores it in the activity's package-visible fields. It also attaches click listeners that
 * forward to the activity's buyTurntable, btnFreeTurnTable and back methods. unbind may run once
 * after construction; it nulls the activity's fields and detaches the three listeners whose views
 * this binding keeps.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.service.R;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;

public class LotteryActivityBack_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LotteryActivityBack target;

    /**
     * These are the raw views that carry click listeners, kept so unbind can detach them; the back
     * view has no activity field, so this is the only reference to it.
     */
    private View viewBack;
    private View viewBuyTurntable;
    private View viewFreeTurnTable;

    public LotteryActivityBack_ViewBinding(final LotteryActivityBack target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view has a different class, so the layout must hold every view listed
        // here with a matching type.
        target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", LotteryViewNew.class);
        target.lotteryViewBg = Utils.findRequiredViewAsType(source, R.id.lottery_view_bg, "field 'lotteryViewBg'", LotteryViewBg.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
        target.tvIapMessage = Utils.findRequiredViewAsType(source, R.id.tv_iap_message, "field 'tvIapMessage'", TextView.class);
        target.tvBuyOffer = Utils.findRequiredViewAsType(source, R.id.tv_buy_offer, "field 'tvBuyOffer'", TextView.class);
        // The buy view is fetched untyped once, so the same View can be cast into the activity
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_buy_turntable, "field 'btnBuyTurntable' and method 'buyTurntable'");
        target.btnBuyTurntable = Utils.castView(view, R.id.btn_buy_turntable, "field 'btnBuyTurntable'", LinearLayout.class);
        viewBuyTurntable = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches
        // buyTurntable only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyTurntable(v);
            }
        });
        target.btnGoTurntable = Utils.findRequiredViewAsType(source, R.id.btn_go_turntable, "field 'btnGoTurntable'", LinearLayout.class);
        target.tvGoHead = Utils.findRequiredViewAsType(source, R.id.tv_go_head, "field 'tvGoHead'", TextView.class);
        target.tvGoBottom = Utils.findRequiredViewAsType(source, R.id.tv_go_bottom, "field 'tvGoBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_free_turn_table, "field 'btnFreeTurnTable' and method 'btnFreeTurnTable'");
        target.btnFreeTurnTable = Utils.castView(view, R.id.btn_free_turn_table, "field 'btnFreeTurnTable'", LinearLayout.class);
        viewFreeTurnTable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFreeTurnTable(v);
            }
        });

        target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.iv_nav_gold, "field 'ivNavGold'", ImageView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.umeng_update_id_progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);

        target.coinAnimationView = Utils.findRequiredViewAsType(source, R.id.coin_animation_view, "field 'coinAnimationView'", LottieAnimationView.class);
        target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_added_coin, "field 'tvAddedCoin'", TextView.class);

        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);

        // The back view is looked up only to attach its click handler and is not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be nulled first, so a repeated call hits the
        // exception instead of clearing the fields again.
        LotteryActivityBack target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing every view field stops the activity from holding its view tree after
        // unbinding; any field added in the constructor must also be cleared here.
        target.lotteryView = null;
        target.lotteryViewBg = null;
        target.bgImg = null;
        target.tvCoinCount = null;
        target.tvIapMessage = null;
        target.tvBuyOffer = null;
        target.btnBuyTurntable = null;
        target.btnGoTurntable = null;
        target.tvGoHead = null;
        target.tvGoBottom = null;
        target.btnFreeTurnTable = null;
        target.ivNavGold = null;
        target.progressBarLayout = null;
        target.coinAnimationView = null;
        target.tvAddedCoin = null;
        target.nativeAdLayout = null;

        // Each anonymous listener captures target, so removing them prevents a view that outlives
        // the activity from keeping it reachable.
        viewBuyTurntable.setOnClickListener(null);
        viewBuyTurntable = null;
        viewFreeTurnTable.setOnClickListener(null);
        viewFreeTurnTable = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
