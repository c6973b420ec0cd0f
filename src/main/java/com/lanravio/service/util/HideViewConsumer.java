/*
 * Tick handler for the countdown timer that makes the view invisible, ignoring the tick value,
 * while the view keeps its layout space.
 */
package com.lanravio.service.util;

import android.view.View;

import io.reactivex.functions.Consumer;

final class HideViewConsumer implements Consumer<Long> {
    @Override
    public void accept(Long aLong) throws Exception {
        view.setVisibility(View.INVISIBLE);
    }

    HideViewConsumer(View view) {
        this.view = view;
    }

    final View view;
}
