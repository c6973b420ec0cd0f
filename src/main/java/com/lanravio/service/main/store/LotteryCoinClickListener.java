/*
 * Click handler for the coin spin: it sets spinMode to "coin", then, only when a turntable type is
 * set, locks the three turntable buttons and triggers the lottery view's centre click.
 */
package com.lanravio.service.main.store;

import android.view.View;

class LotteryCoinClickListener implements View.OnClickListener {
    final LotteryNewActivity activity;

    LotteryCoinClickListener(LotteryNewActivity lotteryNewActivity){
        activity = lotteryNewActivity;
    }

    public void onClick(View view) {
        activity.spinMode = "coin";
        // With no turntable type, the click changes only spinMode and nothing spins.
        if (activity.turntableType != null) {
            activity.btnFreeTurnTable.setClickable(false);
            activity.btnBuyTurntable.setClickable(false);
            activity.btnGoTurntable.setClickable(false);
            activity.lotteryView.onCenterClick();
        }
    }
}
