/*
 * Writes the turntable state from a successful response into TurnTableViewModel.turnTableState.
 * Failure, completion and disposal leave it unchanged, so observers keep the last state they
 * received.
 */
package com.lanravio.service.main.store.viewmodel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.TurnTableState;

import io.reactivex.disposables.Disposable;

class TurnTableObserver extends Observer<BaseBean<TurnTableState>> {
    final TurnTableViewModel viewModel;

    TurnTableObserver(TurnTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void OnSuccess(BaseBean<TurnTableState> baseBean) {
        this.viewModel.turnTableState.setValue(baseBean.getData());
    }

    @Override
    public void OnFail(String message) {
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnCompleted() {
    }
}
