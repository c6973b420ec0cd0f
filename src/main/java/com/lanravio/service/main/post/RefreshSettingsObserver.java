/*
 * Request observer whose only effect comes on success, when it asks appSettingViewModel to refresh
 * the app settings. Failure and completion leave the current settings untouched.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class RefreshSettingsObserver extends Observer<BaseBean<String>> {
    final PostFragment fragment;

    RefreshSettingsObserver(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> result) {
        fragment.appSettingViewModel.refreshAppSetting();
    }

    @Override
    public void OnCompleted() {

    }

    @Override
    public void OnFail(String msg) {

    }
}
