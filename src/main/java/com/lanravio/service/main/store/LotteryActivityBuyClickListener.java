/*
 * Debounced click handler that forwards each accepted click to buyTurntable() on
 * LotteryNewActivity, mirroring BuyTurntableClickListener for LotteryNewActivityBack.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LotteryActivityBuyClickListener extends DebouncingOnClickListener {
    final LotteryNewActivity_ViewBinding binding;
    final LotteryNewActivity activity;

    LotteryActivityBuyClickListener(LotteryNewActivity_ViewBinding binding, LotteryNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.buyTurntable();
    }
}
