/*
 * Observer for a request made from the withdraw record screen; it hands the response's data string
 * to the activity's result popup and changes nothing else on the screen.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class WithdrawRecordObserver extends Observer<BaseBean<String>> {
    final WithdrawRecordNewActivity activity;

    WithdrawRecordObserver(WithdrawRecordNewActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        // Passes the response's data string to showResultPopup. Failure and completion do nothing.
        activity.showResultPopup(stringBaseBean.getData());
    }

    @Override
    public void OnFail(String error) {

    }

    @Override
    public void OnCompleted() {

    }
}
