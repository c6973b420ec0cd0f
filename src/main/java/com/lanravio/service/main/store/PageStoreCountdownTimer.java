/*
 * Countdown that shows the whole seconds left in a label, such as "12s", and dismisses the
 * fragment's subPopup when time runs out.
 */
package com.lanravio.service.main.store;

import android.os.CountDownTimer;
import android.widget.TextView;

class PageStoreCountdownTimer extends CountDownTimer {
    final PageStoreFragment fragment;
    final TextView label;

    PageStoreCountdownTimer(PageStoreFragment pageStoreFragment, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.fragment = pageStoreFragment;
        this.label = textView;
    }

    public void onFinish() {
        fragment.subPopup.dismiss();
    }

    public void onTick(long millisUntilFinished) {
        StringBuilder stringBuilder = new StringBuilder();
        // Integer division truncates, so 12999 ms left shows "12s" and 999 ms shows "0s".
        stringBuilder.append(String.valueOf(millisUntilFinished / 1000));
        stringBuilder.append("s");
        label.setText(stringBuilder.toString());
    }
}
