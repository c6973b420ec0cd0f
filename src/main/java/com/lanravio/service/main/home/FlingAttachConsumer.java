package com.lanravio.service.main.home;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Keeps the guided button shown on each tick of the guide animation.
 */
class FlingAttachConsumer implements Consumer<Long> {
    final HomeRecycleViewNewFragment fragment;
    final View view;

    FlingAttachConsumer(HomeRecycleViewNewFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        view.setVisibility(View.VISIBLE);
    }
}
