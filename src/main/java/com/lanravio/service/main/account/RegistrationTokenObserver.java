/*
 * Receives the result of registering the Firebase token after a Facebook login. Every handler is
 * empty, so replies, errors and completion are ignored, and the class itself never reads its owner
 * field.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class RegistrationTokenObserver extends Observer<BaseBean<String>> {

    final FbLoginCallback owner;

    RegistrationTokenObserver(FbLoginCallback owner) { this.owner = owner; }

    @Override
    public void OnDisposable(Disposable d) { }

    @Override
    public void OnSuccess(BaseBean<String> response) { }

    @Override
    public void OnFail(String message) { }

    @Override
    public void OnCompleted() { }
}
