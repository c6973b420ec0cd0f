/*
 * Debounced click handler that forwards each accepted click to btnFreeTurnTable() on
 * LotteryNewActivityBack; taps within the debounce window are dropped.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FreeTurntableClickListener extends DebouncingOnClickListener {
    final LotteryNewActivityBack_ViewBinding binding;
    final LotteryNewActivityBack back;

    FreeTurntableClickListener(LotteryNewActivityBack_ViewBinding binding, LotteryNewActivityBack back) {
        this.binding = binding;
        this.back = back;
    }

    @Override
    public void doClick(View view) {
        back.btnFreeTurnTable();
    }
}
