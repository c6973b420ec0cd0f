/*
 * Shrinks the activity's background view in step with the time left, recomputing its width every
 * 10 ms over two minutes so it moves toward zero.
 */
package com.lanravio.service.main.sub;

import android.os.CountDownTimer;

class BgShrinkTimer extends CountDownTimer {
    final BgLayoutListener listener;

    BgShrinkTimer(BgLayoutListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long l) {
        // Example: a full width of 600 with 60000 ms left gives 600*60000/120000 = 300; the long
        // cast keeps the product from overflowing int for wide views.
        listener.activity.layoutParams.width = (int) (((long) listener.activity.tipIndex) * l / (1000 * 60 * 2));
        listener.activity.bgLayout.setLayoutParams(listener.activity.layoutParams);
    }

    @Override
    public void onFinish() {
    }
}
