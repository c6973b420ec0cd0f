/*
 * Routes the check-in response into StoreViewModel.checkInResult. Success writes the response data
 * and failure writes the message, so observers get a string either way. setValue must run on the
 * main thread.
 */
package com.lanravio.service.main.store.viewmodel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class CheckInObserver extends Observer<BaseBean<String>> {
    final StoreViewModel viewModel;

    CheckInObserver(StoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        this.viewModel.checkInResult.setValue(baseBean.getData());
    }

    @Override
    public void OnFail(String message) {
        this.viewModel.checkInResult.setValue(message);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnCompleted() {
    }
}
