/*
 * Handles the result of an app-setting request for ShareNewActivity. A failure shows the message
 * as a toast and finishes the activity. A success asks its settingViewModel to refresh the app
 * settings and does not read the string in the response. The completion and disposable callbacks
 * do nothing.
 */
package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

class AppSettingCallback extends Observer<BaseBean<String>> {
    final ShareNewActivity activity;

    AppSettingCallback(ShareNewActivity shareNewActivity) {
        this.activity = shareNewActivity;
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String msg) {
        ToastUtils.show(msg);
        this.activity.finish();
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        this.activity.settingViewModel.refreshAppSetting();
    }
}
