/*
 * Handles the server's spin result for LotteryNewActivity. A failure clears the wheel's start flag
 * and re-enables the go and buy buttons. A success rebuilds the nine wheel slots from the cached
 * app settings, points the wheel at the server's index and starts the spin.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.util.DialogUtils;

import io.reactivex.disposables.Disposable;

class LotteryPrizeLoadObserver extends Observer<BaseBean<TurnTableResult>> {

	final LotteryNewActivity activity;

	LotteryPrizeLoadObserver(LotteryNewActivity lotteryNewActivity) {
		this.activity = lotteryNewActivity;
	}

	@Override
	public void OnDisposable(Disposable disposable) {
	}

	@Override
	public void OnFail(String errMsg) {

		activity.lotteryView.setStartFlags(false);
		activity.btnGoTurntable.setClickable(true);
		activity.btnBuyTurntable.setClickable(true);
		// Without window focus the error is dropped, but the buttons are still re-enabled so
		// another spin can be tried.
		if (activity.hasWindowFocus()) {
			DialogUtils.showMessageDialog(activity,errMsg, "OK");
		}
	}

	@Override
	public void OnCompleted() {

	}

	@Override
	public void OnSuccess(BaseBean<TurnTableResult> turntableResult) {
		// Clearing first keeps the list at exactly nine entries after every success instead of
		// appending to the previous load.
		activity.prizes.clear();
		// Wheel slots take the turntable entries out of list order; slot 4 holds no prize
		if (activity.isRefreshing) {
			// Slots 0 to 3 read entries 0, 1, 2 and 7, and slots 5 to 8 read entries 3, 6, 5 and
			// 4; with counts 10, 20 … 80, slot 3 shows "80" and slot 5 shows "40".
			activity.prizes.add(new PrizeEntity(0, String.valueOf(activity.appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(0).count)));
			activity. prizes.add(new PrizeEntity(1, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(1).count)));
			activity. prizes.add(new PrizeEntity(2, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(2).count)));
			activity. prizes.add(new PrizeEntity(3, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(7).count)));
			activity. prizes.add(new PrizeEntity(4, "0"));
			activity. prizes.add(new PrizeEntity(5, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(3).count)));
			activity. prizes.add(new PrizeEntity(6, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(6).count)));
			activity. prizes.add(new PrizeEntity(7, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(5).count)));
			activity. prizes.add(new PrizeEntity(8, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.iap.turntable.get(4).count)));
		} else {
			// The coin branch uses the same slot-to-entry mapping, so a change to the order in one
			// branch has to be copied to the other to keep them aligned.
			activity. prizes.add(new PrizeEntity(0, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(0).count)));
			activity. prizes.add(new PrizeEntity(1, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(1).count)));
			activity. prizes.add(new PrizeEntity(2, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(2).count)));
			activity. prizes.add(new PrizeEntity(3, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(7).count)));
			activity. prizes.add(new PrizeEntity(4, "0"));
			activity. prizes.add(new PrizeEntity(5, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(3).count)));
			activity. prizes.add(new PrizeEntity(6, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(6).count)));
			activity. prizes.add(new PrizeEntity(7, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(5).count)));
			activity. prizes.add(new PrizeEntity(8, String.valueOf(activity. appSettingViewModel.getAppSettings().getValue().turntable_task.coin.turntable.get(4).count)));
		}
		// The prizes are handed to the view and the canvas is redrawn before the target is set, so
		// the wheel draws this load's labels before it spins.
		activity. lotteryView.setPrizes(activity. prizes);
		activity.lotteryView.refreshCanvas();

		// The server index serves both as the list position and as the lookup into
		// lotteryView.transitions.
		int position = turntableResult.getData().index;
		activity.lotteryView.setListPosition(position);
		activity.lotteryView.setLottery(activity. lotteryView.transitions.get(position));

		activity.lotteryView.setStartFlags(true);
		activity.lotteryView.setVisibility(View.VISIBLE);
		activity. lotteryView.startSpin();
		// placeholderText is the text LotteryResultCallback shows in its dialog.
		activity. placeholderText = turntableResult.getData().description;
	}
}
