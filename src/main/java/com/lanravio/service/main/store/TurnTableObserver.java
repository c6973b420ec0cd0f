/*
 * Handles the result of a spin request on the lottery screen. On success it rebuilds the
 * nine-entry prize list from the app settings, choosing the iap or coin table by settingsPending.
 * It then pushes the list to the wheel view, aims the wheel at the index the server chose, starts
 * the spin and keeps the response description in lastMessage. On failure it clears the start flag,
 * makes the go button clickable again, and shows the message in a dialog only while the activity
 * has window focus.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.util.DialogUtils;

import io.reactivex.disposables.Disposable;

class TurnTableObserver extends Observer<BaseBean<TurnTableResult>> {
    final LotteryNewActivityBack lotteryActivity;

    TurnTableObserver(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity = lotteryActivity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<TurnTableResult> result) {
        // Clearing first stops a repeated spin from appending a second set of nine entries to the
        // list.
        lotteryActivity.prizes.clear();
        // When settingsPending is true (set by IapModeObserver), the iap table supplies the
        // counts; otherwise the coin table does. Each table needs at least eight entries (indices
        // 0 to 7), and the settings LiveData must already hold a value, or these lookups throw.
        if (lotteryActivity.settingsPending) {
            lotteryActivity.prizes.add(new PrizeEntity(0, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(0).count)));
            lotteryActivity.prizes.add(new PrizeEntity(1, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(1).count)));
            lotteryActivity.prizes.add(new PrizeEntity(2, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(2).count)));
            // Wheel positions read table entries in the order 0, 1, 2, 7, none, 3, 6, 5, 4:
            // position 3 takes entry 7, and positions 5 to 8 take entries 3, 6, 5 and 4.
            lotteryActivity.prizes.add(new PrizeEntity(3, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(7).count)));
            // Position 4 always gets "0" rather than a count from the table, in both branches.
            lotteryActivity.prizes.add(new PrizeEntity(4, "0"));
            lotteryActivity.prizes.add(new PrizeEntity(5, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(3).count)));
            lotteryActivity.prizes.add(new PrizeEntity(6, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(6).count)));
            lotteryActivity.prizes.add(new PrizeEntity(7, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(5).count)));
            lotteryActivity.prizes.add(new PrizeEntity(8, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(4).count)));
        } else {
            // This branch uses the same position-to-entry mapping as the iap branch, read from the
            // coin table.
            lotteryActivity.prizes.add(new PrizeEntity(0, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(0).count)));
            lotteryActivity.prizes.add(new PrizeEntity(1, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(1).count)));
            lotteryActivity.prizes.add(new PrizeEntity(2, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(2).count)));
            lotteryActivity.prizes.add(new PrizeEntity(3, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(7).count)));
            lotteryActivity.prizes.add(new PrizeEntity(4, "0"));
            lotteryActivity.prizes.add(new PrizeEntity(5, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(3).count)));
            lotteryActivity.prizes.add(new PrizeEntity(6, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(6).count)));
            lotteryActivity.prizes.add(new PrizeEntity(7, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(5).count)));
            lotteryActivity.prizes.add(new PrizeEntity(8, String.valueOf(lotteryActivity.appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(4).count)));
        }
        // The wheel receives the activity's own list, and the canvas is redrawn with the new
        // labels before the spin starts.
        lotteryActivity.lotteryView.setPrizes(lotteryActivity.prizes);
        lotteryActivity.lotteryView.refreshCanvas();

        // The response index selects both the list position and the transition. For example, index
        // 5 sets position 5 and uses transitions.get(5), so the index must be less than the size
        // of transitions.
        int transitionIndex = result.getData().index;
        lotteryActivity.lotteryView.setListPosition(transitionIndex);
        lotteryActivity.lotteryView.setLottery(lotteryActivity.lotteryView.transitions.get(transitionIndex));
        // The start flag is raised before startSpin is called; OnFail sets it back to false.
        lotteryActivity.lotteryView.setStartFlags(true);
        lotteryActivity.lotteryView.startSpin();
        // The description is only stored here, not displayed.
        lotteryActivity.lastMessage = result.getData().description;
    }

    @Override
    public void OnFail(String message) {
        // Only btnGoTurntable is made clickable again in this callback.
        lotteryActivity.lotteryView.setStartFlags(false);
        lotteryActivity.btnGoTurntable.setClickable(true);

        // The dialog appears only while the activity's window has focus, for example not while
        // another window covers it.
        if (lotteryActivity.hasWindowFocus()) {
            DialogUtils.showMessageDialog(lotteryActivity, message, "OK");
        }
    }

    /**
     * Nothing runs here, so after a success this observer leaves the buttons' clickable state
     * unchanged.
     */
    @Override
    public void OnCompleted() {
    }
}
