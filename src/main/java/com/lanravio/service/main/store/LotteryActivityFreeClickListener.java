/*
 * Debounced click handler that forwards each accepted click to btnFreeTurnTable() on
 * LotteryNewActivity, mirroring FreeTurntableClickListener for LotteryNewActivityBack.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LotteryActivityFreeClickListener extends DebouncingOnClickListener {
    final LotteryNewActivity_ViewBinding binding;
    final LotteryNewActivity activity;

    LotteryActivityFreeClickListener(LotteryNewActivity_ViewBinding binding, LotteryNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btnFreeTurnTable();
    }
}
