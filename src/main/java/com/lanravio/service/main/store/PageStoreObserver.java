/*
 * Handles the result of a request made for PageStoreFragment. Success refreshes app settings
 * through the fragment's settingViewModel and opens the email input dialog. Failure shows the
 * full-screen offer for the fragment's selectedOffer. Completion hides the progress layout.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class PageStoreObserver extends Observer<BaseBean<String>> {
    final PageStoreFragment fragment;

    PageStoreObserver(PageStoreFragment pageStoreFragment) {
        fragment = pageStoreFragment;
    }

    @Override
    public void OnCompleted() {
        fragment.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnDisposable(Disposable disposable) {

    }

    @Override
    public void OnFail(String msg) {
        fragment.showFullscreenOffer(fragment.selectedOffer);
    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        fragment.settingViewModel.refreshAppSetting();
        fragment.showEmailInputDialog();
    }
}
