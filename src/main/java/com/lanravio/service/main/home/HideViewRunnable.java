package com.lanravio.service.main.home;

import android.view.View;

import io.reactivex.functions.Action;

/**
 * Ends the like/follow guide: the animation stops, both views take clicks again and the list
 * leaves guide mode.
 */
class HideViewRunnable implements Action {
    final HomeRecycleViewNewFragment fragment;
    final View view;
    final View view2;

    HideViewRunnable(HomeRecycleViewNewFragment fragment, View view, View view2) {
        this.fragment = fragment;
        this.view = view;
        this.view2 = view2;
    }

    @Override
    public void run() {
        view.clearAnimation();
        view.setClickable(true);
        view2.setClickable(true);
        fragment.adapter.setGuideMode(false);
    }
}
