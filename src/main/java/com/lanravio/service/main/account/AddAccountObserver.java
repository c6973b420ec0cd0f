/*
 * Receives the outcome of a network call whose response is a BaseBean of String, on behalf of
 * AddAccountNewActivity.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class AddAccountObserver extends Observer<BaseBean<String>> {
    final AddAccountNewActivity activity;

    AddAccountObserver(AddAccountNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback here has an empty body, this one included, so success, failure, completion and
     * the disposable all pass without any effect.
     */
    @Override
    public void OnSuccess(BaseBean<String> result) {
    }

    @Override
    public void OnFail(String error) {

    }

    @Override
    public void OnCompleted() {

    }

    @Override
    public void OnDisposable(Disposable disposable) {

    }

}
