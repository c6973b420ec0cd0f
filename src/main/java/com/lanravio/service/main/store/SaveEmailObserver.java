/*
 * Receives the result of an email save request started from BindEmailClickListener. On success it
 * stores the email under SP_USER_EMAIL through SpUtils, then runs ReloadRunnable on the UI thread
 * to show the confirm dialog. Failure, completion and disposal do nothing.
 */
package com.lanravio.service.main.store;

import android.util.Log;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.util.ThreadUtils;

import io.reactivex.disposables.Disposable;

class SaveEmailObserver extends Observer<BaseBean<String>> {
    final BindEmailClickListener holder;
    /**
     * The address that was sent. It is saved locally only after the server reports success.
     */
    final String email;

    SaveEmailObserver(BindEmailClickListener bindEmailClickListener, String after) {
        holder = bindEmailClickListener;
        email = after;
    }

    @Override
    public void OnCompleted() {

    }

    @Override
    public void OnDisposable(Disposable disposable) {

    }

    @Override
    public void OnFail(String msg) {

    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        Log.e("fuck", email);
        SpUtils.put(holder.target.getContext(), "SP_USER_EMAIL", email);
        // The dialog is shown from the UI thread, whatever thread delivered this callback.
        ThreadUtils.instance.runOnUiThread(new ReloadRunnable(this));
    }

}
