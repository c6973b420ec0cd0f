/*
 * Runs after an app-settings refresh succeeds and puts the activity held by the purchase observer
 * into IAP spin mode.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.data.viewmodel.AppSettingViewModel;

class LotteryOpenCallback implements AppSettingViewModel.SuccessCallBack {

    final IapPurchaseObserver target;

    LotteryOpenCallback(IapPurchaseObserver target) {
        this.target = target;
    }

    @Override
    public void onSuccess() {
        target.activity.setIapSpinMode();
    }
}
