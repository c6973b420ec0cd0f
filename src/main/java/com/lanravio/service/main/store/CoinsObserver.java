/*
 * Callback for a coin query made by CoinFragment. On success it calls getData on the response. The
 * failure, subscription and completion callbacks do nothing.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.CoinsResponse;

import io.reactivex.disposables.Disposable;

class CoinsObserver extends Observer<BaseBean<CoinsResponse>> {
    final CoinFragment fragment;

    CoinsObserver(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<CoinsResponse> t) {
        // The returned data is not stored, and nothing in the fragment changes here.
        t.getData();
    }

    @Override
    public void OnFail(String s) {

    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnCompleted() {

    }
}
