/*
 * Observer for a payment request from the lottery screen. Its only effect is hiding the progress
 * layout; neither the PaymentRes body nor the failure message is read.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.PaymentRes;

import io.reactivex.disposables.Disposable;

class PaymentObserver extends Observer<PaymentRes> {
    final LotteryNewActivityBack lotteryActivity;

    PaymentObserver(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(PaymentRes paymentRes) {
        // Hiding the layout in every callback means it is cleared whichever callback ends the
        // request.
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnFail(String message) {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnCompleted() {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
    }
}
