/*
 * Fades out a countdown view and makes it unclickable. The count_hide animation starts at once,
 * while an RxJava timer on the main thread hides the view at each tick and, on completion, clears
 * the animation and leaves the view invisible.
 */
package com.lanravio.service.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CountdownAnimator {

    public static void playHideCountdownAnimation(Context context, View countdownView) {
        Animation hideAction = AnimationUtils.loadAnimation(context, com.lanravio.service.R.anim.count_hide);
        countdownView.startAnimation(hideAction);
        countdownView.setClickable(false);
        // Emits 0 after one second and 1 after two seconds, then completes, so the view is set
        // invisible twice before the final cleanup.
        Flowable.intervalRange(0, 2, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new HideViewConsumer(countdownView)
                )
                .doOnComplete(
                        new HideViewAction(countdownView)
                )
                .subscribe();
        hideAction.setAnimationListener(new HideAnimationListener(countdownView));
    }

}
