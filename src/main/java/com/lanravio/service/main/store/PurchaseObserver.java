/*
 * Handles a purchase verification reply for PageStoreFragment. Success shows the email dialog,
 * refreshes settings and may show a subscription popup. Failure shows the selected offer's
 * subscription prompt. Both outcomes log an analytics event, and completion hides the progress
 * layout.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class PurchaseObserver extends Observer<BaseBean<String>> {

    final PageStoreFragment fragment;

    PurchaseObserver(PageStoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Order matters: dialog, settings refresh, then maybeShowSubPopup. The offer id is read from
     * paymentRequest, so it must still be set when success arrives.
     */
    @Override
    public void OnSuccess(BaseBean<String> t) {
        fragment.showEmailInputDialog();
        fragment.settingViewModel.refreshAppSetting();
        fragment.maybeShowSubPopup(fragment.paymentRequest.getOfferId());
        MobclickAgent.onEvent(fragment.getContext(), "CALL_BACK_SUCCESS");
    }

    @Override
    public void OnFail(String s) {
        // This needs selectedOffer to be set before a failure arrives.
        fragment.showSubscriptionOffer(fragment.selectedOffer.offer_id);
        MobclickAgent.onEvent(fragment.getContext(), "CALL_BACK_FAILED");
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnCompleted() {
        // Hides the spinner shown while the request ran.
        fragment.progressBarLayout.setVisibility(View.GONE);
    }
}
