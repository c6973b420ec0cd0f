/*
 * Posts check-in progress into StoreViewModel.checkInProgress; completion and disposal do nothing.
 */
package com.lanravio.service.main.store.viewmodel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.CheckInProgress;

import io.reactivex.disposables.Disposable;

class CheckInProgressObserver extends Observer<BaseBean<CheckInProgress>> {
    final StoreViewModel viewModel;

    CheckInProgressObserver(StoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void OnSuccess(BaseBean<CheckInProgress> baseBean) {
        this.viewModel.checkInProgress.setValue(baseBean.getData());
    }

    @Override
    public void OnFail(String message) {
        // Failure replaces any earlier progress with null, so observers must treat null as "no
        // progress available".
        this.viewModel.checkInProgress.setValue(null);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnCompleted() {
    }
}
