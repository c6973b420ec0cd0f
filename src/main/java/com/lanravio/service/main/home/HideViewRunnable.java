package com.lanravio.service.main.home;

import android.view.View;

import io.reactivex.functions.Action;

/**
 * Ends the like/follow guide: the animation stops, both views take clicks again and the list
 * leaves guide mode.
 */
class HideViewRunnable implements Action {
    final HomeRecycleViewNewFragment fragment;
    final View button;
    final View buttonContent;

    HideViewRunnable(HomeRecycleViewNewFragment fragment, View button, View buttonContent) {
        this.fragment = fragment;
        this.button = button;
        this.buttonContent = buttonContent;
    }

    @Override
    public void run() {
        button.clearAnimation();
        button.setClickable(true);
        buttonContent.setClickable(true);
        fragment.adapter.setGuideMode(false);
    }
}
