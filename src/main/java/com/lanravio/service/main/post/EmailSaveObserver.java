/*
 * Observes a request that saves an email. On success it stores the email under SP_USER_EMAIL, then
 * posts RefreshUserRunnable to the UI thread, and that runnable shows the fragment's confirm
 * dialog.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.util.ThreadUtils;

import io.reactivex.disposables.Disposable;

class EmailSaveObserver extends Observer<BaseBean<String>> {
    final BindEmailClickListener parent;
    final String email;

    EmailSaveObserver(BindEmailClickListener parent, String email) {
        this.parent = parent;
        this.email = email;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> result) {
        SpUtils.put(parent.postFragment.getContext(), "SP_USER_EMAIL", email);
        ThreadUtils.instance.runOnUiThread(new RefreshUserRunnable(this));
    }

    @Override
    public void OnCompleted() {

    }

    /**
     * A failure does nothing here, so neither the stored email nor the UI changes.
     */
    @Override
    public void OnFail(String msg) {

    }
}
