/*
 * Handles the reply to a store settings request for PageStoreFragment. On success it makes the
 * fragment's settings view model reload the app settings. Failure, subscription and completion
 * callbacks do nothing.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class AppSettingObserver extends Observer<BaseBean<String>> {

    final PageStoreFragment fragment;

    AppSettingObserver(PageStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> t) {
        // The response body is not read; only the fact that the call succeeded matters here.
        fragment.settingViewModel.refreshAppSetting();
    }

    @Override
    public void OnFail(String s) {

    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnCompleted() {

    }
}
