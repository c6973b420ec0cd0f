package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import d.a.b.b_2;

class WithdrawRecordObserver extends Observer<BaseBean<String>> {
    final WithdrawRecordNewActivity activity;

    WithdrawRecordObserver(WithdrawRecordNewActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void OnDisposable(b_2 d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        // Passes the response's data string to getPayPalInfo. Failure and completion do nothing.
        activity.getPayPalInfo(stringBaseBean.getData());
    }

    @Override
    public void OnFail(String error) {

    }

    @Override
    public void OnCompleted() {

    }
}
