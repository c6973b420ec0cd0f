/*
 * Handles the reply to a slot spin request. Every outcome hides the progress bar. A success with
 * at least one result updates the free-spin count, deducts the bet when no free spins remain, then
 * passes the reply to distributeResults and finishSpin in that order. A failure clears requestSent
 * and re-enables the controls.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.TigerRes;

import io.reactivex.disposables.Disposable;

class TigerResultObserver extends Observer<TigerRes> {
    final TigerNewActivity activity;

    TigerResultObserver(TigerNewActivity tigerNewActivity){
        activity = tigerNewActivity;
    }

    /**
     * Nothing is done with the disposable.
     */
    public void OnDisposable(Disposable disposable) {
    }

    public void OnSuccess(TigerRes tigerRes) {
        activity.progressBar.setVisibility(View.GONE);
        // A null reply, null data, or a null or empty result list changes nothing except the
        // progress bar.
        if (!(tigerRes == null || tigerRes.getData() == null || tigerRes.getData().getResults() == null || tigerRes.getData().getResults().size() <= 0)) {
            activity.freeSpins = tigerRes.getData().getFreeTimes();
            if (activity.freeSpins == 0) {
                // The charge is betPerLine times lineCount: 10 per line on 9 lines lowers
                // totalCoins by 90, and the label shows the new total.
                activity.totalCoins -= activity.betPerLine * activity.lineCount;
                activity.userCoinNumTotal.setText(String.valueOf(activity.totalCoins));
            }
            activity.distributeResults(tigerRes);
            activity.finishSpin(tigerRes);
        }
    }

    public void OnCompleted() {
        activity.progressBar.setVisibility(View.GONE);
    }

    public void OnFail(String msg) {
        activity.progressBar.setVisibility(View.GONE);
        // Clearing requestSent before enableControls allows another spin to be sent.
        activity.requestSent = false;
        activity.enableControls();
    }
}
