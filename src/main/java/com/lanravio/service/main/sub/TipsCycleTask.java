/*
 * Cycles the tips switcher through the tip texts every three seconds, showing the countdown label
 * in the last slot in place of the last template.
 */
package com.lanravio.service.main.sub;

class TipsCycleTask implements Runnable {
    final SubNewActivity activity;

    TipsCycleTask(SubNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With three templates, indexes 0 and 1 are shown, then the countdown label, then index 0
        // again.
        if (this.activity.currentIndex != this.activity.tipTemplates.length - 1) {
            activity.vipTipsSw.setText(activity.tipTemplates[activity.currentIndex]);
            activity.currentIndex += 1;
        } else {
            activity.vipTipsSw.setText(activity.countdownLabel);
            activity.currentIndex = 0;
        }
        // The task posts itself again, so it keeps running until it is removed from the handler.
        activity.handler.postDelayed(this, 3000);
    }
}
