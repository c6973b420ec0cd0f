/*
 * Starts a coin-paid spin: it records "coin" as the spin source and, only once a turntable type is
 * set, locks both turntable buttons and triggers the wheel's centre click.
 */
package com.lanravio.service.main.store;

import android.view.View;

class CoinSpinClickListener implements View.OnClickListener {
    final LotteryNewActivityBack lotteryActivity;

    CoinSpinClickListener(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void onClick(View v) {
        lotteryActivity.spinSource = "coin";
        // With turntableType null, the click still sets spinSource but starts nothing and leaves
        // both buttons clickable.
        if (lotteryActivity.turntableType != null) {
            lotteryActivity.btnFreeTurnTable.setClickable(false);
            lotteryActivity.btnGoTurntable.setClickable(false);
            lotteryActivity.lotteryView.onCenterClick();
        }
    }
}
