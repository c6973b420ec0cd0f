/*
 * Final step of the countdown timer: stops the view's animation, requests a redraw and makes the
 * view invisible while it keeps its layout space.
 */
package com.lanravio.service.util;

import android.view.View;

import io.reactivex.functions.Action;

final class HideViewAction implements Action {
    @Override public void run() {
        view.clearAnimation();
        view.invalidate();
        view.setVisibility(View.INVISIBLE);
    }

    HideViewAction(View view) {
        this.view = view;
    }

    final View view;
}
