/*
 * Debounced click handler that forwards each accepted click to buyTurntable() on
 * LotteryNewActivityBack, so rapid repeat taps are filtered out before doClick runs.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyTurntableClickListener extends DebouncingOnClickListener {
    final LotteryNewActivityBack_ViewBinding binding;
    final LotteryNewActivityBack back;

    BuyTurntableClickListener(LotteryNewActivityBack_ViewBinding binding, LotteryNewActivityBack back) {
        this.binding = binding;
        this.back = back;
    }

    @Override
    public void doClick(View view) {
        back.buyTurntable();
    }
}
