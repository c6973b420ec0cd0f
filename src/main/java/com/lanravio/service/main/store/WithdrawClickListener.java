/*
 * Debounced click handler that forwards each accepted click to
 * BestContributorNewFragment.withdrawLayoutClick. Rapid repeat taps are dropped by the ButterKnife
 * base class, and the binding is kept alongside the fragment.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {
    final BestContributorNewFragment_ViewBinding binding;
    final BestContributorNewFragment fragment;

    WithdrawClickListener(BestContributorNewFragment_ViewBinding binding, BestContributorNewFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.withdrawLayoutClick();
    }
}
