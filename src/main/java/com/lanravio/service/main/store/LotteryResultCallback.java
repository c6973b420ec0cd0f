/*
 * Callback run through LotteryViewNew's TransferWinningListener on LotteryNewActivity: it
 * re-enables the go, free and buy buttons that LotteryStartClickListener disabled, refreshes app
 * settings and shows placeholderText, set by LotteryPrizeLoadObserver, in an OK dialog.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.widget.LotteryViewNew;

class LotteryResultCallback implements LotteryViewNew.TransferWinningListener {
    final LotteryNewActivity activity;

    LotteryResultCallback(LotteryNewActivity lotteryNewActivity) {
        this.activity = lotteryNewActivity;
    }

    @Override
    public void onTransferWinning(int position) {
        activity.btnGoTurntable.setClickable(true);

        activity. btnFreeTurnTable.setClickable(true);

        activity. btnBuyTurntable.setClickable(true);

        activity. appSettingViewModel.refreshAppSetting();

        DialogUtils.showMessageDialog(activity,activity. placeholderText, "OK");
    }
}
