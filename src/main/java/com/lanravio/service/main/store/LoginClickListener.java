/*
 * Debounced click listener that sends CoinFragment to its login flow. doClick uses only the
 * fragment, not the binding.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final CoinFragment_ViewBinding binding;
    final CoinFragment fragment;

    LoginClickListener(CoinFragment_ViewBinding binding, CoinFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Delegates the whole login action to the fragment.
        fragment.toLogin();
    }
}
