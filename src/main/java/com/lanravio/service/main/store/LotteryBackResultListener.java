/*
 * Callback handed to LotteryViewNew as its TransferWinningListener; when invoked it re-enables
 * btnGoTurntable and btnFreeTurnTable, asks the settings view model to refresh, and shows
 * lastMessage in an OK dialog, ignoring the position argument.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.widget.LotteryViewNew;

class LotteryBackResultListener implements LotteryViewNew.TransferWinningListener {
    final LotteryNewActivityBack activity;

    LotteryBackResultListener(LotteryNewActivityBack lotteryNewActivityBack) {
        activity = lotteryNewActivityBack;
    }

    @Override
    public void onTransferWinning(int position) {
        activity.btnGoTurntable.setClickable(true);
        activity.btnFreeTurnTable.setClickable(true);
        activity. appSettingViewModel.refreshAppSetting();
        DialogUtils.showMessageDialog(activity,activity. lastMessage, "OK");
    }
}
