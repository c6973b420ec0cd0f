package com.lanravio.service.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import d.a.a.b.b_2;
import d.a.e_2;

import java.util.concurrent.TimeUnit;

public class CountdownAnimator {

    public static void playHideCountdownAnimation(Context context, View countdownView) {
        Animation hideAction = AnimationUtils.loadAnimation(context, 2130771992);
        countdownView.startAnimation(hideAction);
        // Clicks are disabled at once, so taps during the animation do nothing.
        countdownView.setClickable(false);
        // Both the consumer and the final action leave the view INVISIBLE, so it ends hidden
        // either way.
        e_2.a(0, 2, 1, 1, TimeUnit.SECONDS)
                .a(b_2.a())
                .a(
                        new HideViewConsumer(countdownView)
                )
                .a(
                        new HideViewAction(countdownView)
                )
                .f();
        hideAction.setAnimationListener(new HideAnimationListener(countdownView));
    }

}
