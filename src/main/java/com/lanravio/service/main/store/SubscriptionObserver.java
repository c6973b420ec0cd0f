/*
 * Reports the result of a subscription call for PageStoreFragment. Success logs the
 * "subscription_success" analytics event. Failure bumps the fragment's storeVisibleFlag and
 * re-runs its pending-purchase check only while the flag is below 1, so a flag starting at 0 gives
 * one retry.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class SubscriptionObserver extends Observer<BaseBean<String>> {

    final PageStoreFragment fragment;

    SubscriptionObserver( PageStoreFragment fragment){
        super();
        this.fragment = fragment;
    }


    @Override
    public void OnDisposable(Disposable disposable) {

    }

    @Override
    public void OnSuccess(BaseBean<String> advertisementRes) {
        MobclickAgent.onEvent(fragment.getContext(), "subscription_success");
    }


    @Override
    public void OnCompleted() {

    }


    @Override
    public void OnFail(String msg) {
        if (fragment.storeVisibleFlag <1) {
            fragment.storeVisibleFlag++;
            fragment.verifyPendingPurchase();
        }
    }


}
