/*
 * Debounced click handler that forwards each accepted click to back() on LotteryNewActivity; it is
 * the counterpart of BackClickListener2, which targets LotteryNewActivityBack.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LotteryActivityBackClickListener extends DebouncingOnClickListener {
    final LotteryNewActivity_ViewBinding binding;
    final LotteryNewActivity activity;

    LotteryActivityBackClickListener(LotteryNewActivity_ViewBinding binding, LotteryNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
