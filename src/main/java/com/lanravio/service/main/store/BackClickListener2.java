/*
 * Debounced click handler for LotteryNewActivityBack that forwards each accepted click to its
 * back(); DebouncingOnClickListener drops taps until its posted re-enable has run.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener2 extends DebouncingOnClickListener {
    final LotteryNewActivityBack_ViewBinding binding;
    final LotteryNewActivityBack back;

    BackClickListener2(LotteryNewActivityBack_ViewBinding binding, LotteryNewActivityBack back) {
        this.binding = binding;
        this.back = back;
    }

    @Override
    public void doClick(View view) {
        back.back();
    }
}
