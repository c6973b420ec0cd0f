/*
 * Receives the result of the user-info upload started by MyBackService and only logs it. Success
 * writes an info line, failure logs the message, and disposal and completion do nothing.
 */
package com.lanravio.service.service;

import com.lanravio.common.util.LogUtil;
import com.lanravio.common.net.BaseBean;

import io.reactivex.disposables.Disposable;

class BackUploadObserver extends com.lanravio.common.net.Observer<BaseBean<String>> {
        final  MyBackService service;

    BackUploadObserver(MyBackService service) {
        this.service = service;
    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        LogUtil.info("post InsUserInfo success");
    }

    @Override
    public void OnFail(String message) {
        LogUtil.error(message);
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnCompleted() {

    }
}
