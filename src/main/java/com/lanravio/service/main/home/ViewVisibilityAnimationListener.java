package com.lanravio.service.main.home;

import android.view.View;
import android.view.animation.Animation;

class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    final HomeRecycleViewNewFragment fragment;
    final View view;
    final View view2;

    ViewVisibilityAnimationListener(HomeRecycleViewNewFragment fragment, View view, View view2) {
        this.fragment = fragment;
        this.view = view;
        this.view2 = view2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setClickable(true);
        view2.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
