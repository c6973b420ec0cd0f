/*
 * Handles the network result of sending feedback from FeedbackNewActivity. A failure shows the
 * returned description as a toast. A success shows a confirmation toast, clears the message and
 * mail fields, and closes the activity.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.R;

import io.reactivex.disposables.Disposable;

class FeedbackObserver extends Observer<BaseBean<String>> {
    final FeedbackNewActivity activity;

    FeedbackObserver(FeedbackNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Completion and disposal need no action here; all visible effects happen in OnFail and
     * OnSuccess.
     */
    public void OnCompleted() {
    }

    public void OnFail(String description) {
        ToastUtils.showToast(description);
    }

    public void OnSuccess(BaseBean<String> stringBaseBean) {
        ToastUtils.showToast(activity.getString(R.string.send_success));
        activity.etContent.setText("");
        activity.etMail.setText("");
        activity.finish();
    }

    public void OnDisposable(Disposable d) {
    }
}
