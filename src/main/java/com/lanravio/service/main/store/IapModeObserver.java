/*
 * Observer for a request that switches the lottery screen into IAP spin mode. On success it marks
 * settingsPending, sets turntableType to "iap" and calls lockForIapSpin(). On failure it shows the
 * message as a toast. The progress layout is hidden on success, failure and completion.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.Toast;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class IapModeObserver extends Observer<BaseBean<String>> {
    final LotteryNewActivityBack lotteryActivity;

    IapModeObserver(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);

        // settingsPending later makes TurnTableObserver fill the wheel from the iap prize table
        // instead of the coin table.
        lotteryActivity.settingsPending = true;
        // A non-null turntableType is what lets CoinSpinClickListener start a spin.
        lotteryActivity.turntableType = "iap";
        lotteryActivity.lockForIapSpin();
    }

    /**
     * Failure changes no state beyond hiding the progress layout and showing the message.
     */
    @Override
    public void OnFail(String message) {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
        Toast.makeText(lotteryActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnCompleted() {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
    }
}
