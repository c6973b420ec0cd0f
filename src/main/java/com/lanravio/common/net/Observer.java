/*
 * Adapts RxJava's observer callbacks to capitalized abstract handlers that subclasses implement.
 * Each callback passes straight through, except errors, which are reduced to a single message
 * string for OnFail.
 */
package com.lanravio.common.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

import okhttp3.ResponseBody;

public abstract class Observer<T> implements io.reactivex.Observer<T> {
    public abstract void OnSuccess(T data);

    public abstract void OnFail(String msg);

    public abstract void OnCompleted();

    public abstract void OnDisposable(Disposable d);

    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onNext(T data) {
        OnSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // For an HttpException, the error body is parsed as BaseBean, and code 429 appends "429" to
        // the message. An empty body or a parse failure falls back to the exception message.
        if (e instanceof HttpException) {
            // Starts from the exception text, e.g. "HTTP 500 Internal Server Error", and keeps it
            // unless the body parses.
            String msg = e.getMessage();
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                if (body != null) {
                    // string() reads and closes the error body, so it can be read only once.
                    String response = body.string();
                    if (!TextUtils.isEmpty(response)) {
                        BaseBean bean2 = new Gson().fromJson(response, BaseBean.class);
                        // Example: code 429 with msg "Too many requests" yields "Too many
                        // requests429".
                        if(bean2.getCode()==429){
                            msg = bean2.getMsg()+"429";
                        }else{
                            msg = bean2.getMsg();
                        }

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            OnFail(msg);
        } else {
            // For other errors, such as an IOException from a dropped connection, the message
            // passed on may be null.
            OnFail(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        OnCompleted();
    }
}
