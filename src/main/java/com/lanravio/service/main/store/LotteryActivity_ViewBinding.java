/*
 * Binds a LotteryActivity to the views of its inflated layout. The constructor resolves each
 * required view by id into the activity's package-visible fields. It also wires debounced click
 * listeners on the buy, btnFreeTurnTable and back views to the matching activity methods. The
 * binding keeps the activity and the three clickable views so that unbind, called once after
 * construction, can null every field and remove those listeners.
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

public class LotteryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the guard against unbinding
     * twice.
     */
    private LotteryActivity target;

    /**
     * Raw views that hold click listeners, retained only so unbind can detach them.
     */
    private View viewBack;
    private View viewBuyTurntable;
    private View viewFreeTurnTable;

    public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup below is required: a missing id, or a view of another class, makes the
        // constructor throw IllegalStateException with the quoted field name in the message.
        target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", LotteryViewNew.class);
        target.lotteryViewBg = Utils.findRequiredViewAsType(source, R.id.lottery_view_bg, "field 'lotteryViewBg'", LotteryViewBg.class);
        target.butBg = Utils.findRequiredViewAsType(source, R.id.but_bg, "field 'butBg'", LottieAnimationView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
        target.tvIapMessage = Utils.findRequiredViewAsType(source, R.id.tv_iap_message, "field 'tvIapMessage'", TextView.class);
        target.iapCoins = Utils.findRequiredViewAsType(source, R.id.iap_coins, "field 'iapCoins'", TextView.class);
        target.tvBuyOffer = Utils.findRequiredViewAsType(source, R.id.tv_buy_offer, "field 'tvBuyOffer'", TextView.class);
        // The buy view is fetched once and used both for the cast into btnBuyTurntable, which must
        // be a FrameLayout in the layout, and for the listener.
        view = Utils.findRequiredView(source, R.id.btn_buy_turntable, "field 'btnBuyTurntable' and method 'buyTurntable'");
        target.btnBuyTurntable = Utils.castView(view, R.id.btn_buy_turntable, "field 'btnBuyTurntable'", FrameLayout.class);
        viewBuyTurntable = view;
        // Forwards to buyTurntable; the debouncing base class ignores repeat clicks that arrive in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyTurntable(v);
            }
        });
        // No type is checked here, so btnGoTurntable accepts whatever View class the layout uses
        // at this id.
        target.btnGoTurntable = Utils.findRequiredView(source, R.id.btn_go_turntable, "field 'btnGoTurntable'");
        target.tvGoHead = Utils.findRequiredViewAsType(source, R.id.tv_go_head, "field 'tvGoHead'", TextView.class);
        target.tvGoBottom = Utils.findRequiredViewAsType(source, R.id.tv_go_bottom, "field 'tvGoBottom'", TextView.class);
        // btnFreeTurnTable is both a field and the name of the click handler; the view at this id
        // must be a LinearLayout.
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
        target.timesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'timesTv'", TextView.class);
        // back is bound only as a click target; the activity keeps no field for it.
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
        // Reading into a local and then nulling this.target before clearing the fields makes a
        // second call fail fast.
        LotteryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each field the constructor set, so the activity drops its view references; a field
        // added to the constructor must also be cleared here.
        target.lotteryView = null;
        target.lotteryViewBg = null;
        target.butBg = null;
        target.bgImg = null;
        target.btnConfirm = null;
        target.tvCoinCount = null;
        target.tvIapMessage = null;
        target.iapCoins = null;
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
        target.timesTv = null;

        // Listeners are removed before the references are dropped, because each one captured
        // target and would otherwise keep the activity alive through its view.
        viewBuyTurntable.setOnClickListener(null);
        viewBuyTurntable = null;
        viewFreeTurnTable.setOnClickListener(null);
        viewFreeTurnTable = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
