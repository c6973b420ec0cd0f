package com.lanravio.service.main.account;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

/**
 * The push-token removal runs in the background; its result is not shown.
 */
class SilentObserver extends Observer<BaseBean<String>> {
    final MineNewFragment fragment;

    SilentObserver(MineNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> data) {
    }

    @Override
    public void OnFail(String msg) {
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
