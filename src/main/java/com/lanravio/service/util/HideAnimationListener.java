package com.lanravio.service.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is visible only while the animation runs: it is shown at start and hidden at the end.
 */
final class HideAnimationListener implements Animation.AnimationListener {
    final View view;

    HideAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
