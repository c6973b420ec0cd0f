package com.lanravio.service.main.home;

import android.view.View;
import android.view.animation.Animation;

class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    final HomeRecycleViewNewFragment fragment;
    final View button;
    final View buttonContent;

    ViewVisibilityAnimationListener(HomeRecycleViewNewFragment fragment, View button, View buttonContent) {
        this.fragment = fragment;
        this.button = button;
        this.buttonContent = buttonContent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        button.setClickable(true);
        buttonContent.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
