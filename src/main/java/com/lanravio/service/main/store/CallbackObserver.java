/*
 * Handles the server's reply to a purchase callback for PageStoreFragment. Success logs an
 * analytics event and opens the email input dialog. Failure first re-runs verifyPendingPurchase
 * once, then falls back to showing the selected subscription offer, and logs a failure event each
 * time.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class CallbackObserver extends Observer<BaseBean<String>> {
    final PageStoreFragment fragment;

    CallbackObserver(PageStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> t) {
        MobclickAgent.onEvent(fragment.getContext(), "CALL_BACK_SUCCESS");
        fragment.showEmailInputDialog();
    }

    @Override
    public void OnFail(String s) {
        // 失败后重试一次
        if (fragment.storeVisibleFlag < 1) {
            // storeVisibleFlag serves as the retry counter. At 0, the first failure raises it to 1
            // and verifies again. The next failure finds 1 and shows the offer instead.
            fragment.storeVisibleFlag++;
            fragment.verifyPendingPurchase();
        } else {
            // This needs selectedOffer to be set by the time a second failure arrives.
            fragment.showSubscriptionOffer(fragment.selectedOffer.offer_id);
        }
        MobclickAgent.onEvent(fragment.getContext(), "CALL_BACK_FAILED");
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnCompleted() {

    }
}
