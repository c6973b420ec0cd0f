/*
 * After the app settings refresh successfully, switches the given refresh observer's activity into
 * IAP spin mode, as LotteryOpenCallback does after a purchase.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.data.viewmodel.AppSettingViewModel;

class StoreLotteryOpenCallback implements AppSettingViewModel.SuccessCallBack {

    final LotteryActivityRefreshObserver target;

    StoreLotteryOpenCallback(LotteryActivityRefreshObserver target) {
        this.target = target;
    }

    @Override
    public void onSuccess() {
        target.activity.setIapSpinMode();
    }
}
