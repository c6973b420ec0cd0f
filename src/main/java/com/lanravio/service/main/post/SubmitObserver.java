package com.lanravio.service.main.post;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;

import io.reactivex.disposables.Disposable;

/**
 * Result of the custom order request: success thanks the user and closes the form, failure shows
 * the message and keeps what was typed.
 */
class SubmitObserver extends Observer<BaseBean<String>> {
    final CustomOrderNewActivity activity;

    SubmitObserver(CustomOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDisposable(Disposable d) {
    }

    @Override
    public void OnSuccess(BaseBean<String> result) {
        ToastUtils.show(activity.getString(R.string.send_success));
        activity.finish();
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnFail(String msg) {
        ToastUtils.show(msg);
    }
}
