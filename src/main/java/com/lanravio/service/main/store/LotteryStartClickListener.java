/*
 * Start-button handler for the LotteryNewActivity wheel: it always sets spinMode to "coin", and
 * only when turntableType is non-null does it disable the go, free and buy buttons and trigger the
 * wheel's centre click.
 */
package com.lanravio.service.main.store;

import android.view.View;

class LotteryStartClickListener implements View.OnClickListener {
    final LotteryNewActivity activity;

    LotteryStartClickListener(LotteryNewActivity lotteryNewActivity) {
        this.activity = lotteryNewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.spinMode = "coin";
        if (activity.turntableType != null) {
            activity.btnFreeTurnTable.setClickable(false);
            activity.btnGoTurntable.setClickable(false);
            activity.btnBuyTurntable.setClickable(false);
          activity.  lotteryView.onCenterClick();
        }
    }
}
