/*
 * Network observer for a commodity purchase request. On success it shows the response's data
 * string as a toast, on failure it only logs the message, and its completion and disposal
 * callbacks do nothing.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.LogUtil;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

class BuyCommodityObserver extends Observer<BaseBean<String>> {
    final CustomServiceNewActivity activity;

    BuyCommodityObserver(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String msg) {
        LogUtil.log("buyCommodityError: " + msg);
    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        // The data field of the response is shown as-is as the user-facing message.
        ToastUtils.show(stringBaseBean.getData());
    }
}
