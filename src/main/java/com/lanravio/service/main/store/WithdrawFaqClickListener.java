/*
 * Forwards a debounced click to the withdraw record activity's faqClick; ButterKnife's debouncing
 * drops further taps until the current one has been handled.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawFaqClickListener extends DebouncingOnClickListener {
    final WithdrawRecordNewActivity_ViewBinding binding;
    final WithdrawRecordNewActivity activity;

    WithdrawFaqClickListener(WithdrawRecordNewActivity_ViewBinding binding, WithdrawRecordNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.faqClick();
    }
}
