/*
 * Handles the submit response for PageFreeFragment. On success it shows a fixed congratulations
 * dialog, not the returned data, and reloads app settings. On failure it shows the error message.
 * Both dialogs use the fragment's activity as context.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.R;
import com.lanravio.service.util.DialogUtils;

import io.reactivex.disposables.Disposable;

class PageFreeSubmitObserver extends Observer<BaseBean<String>> {
    final PageFreeFragment fragment;

    PageFreeSubmitObserver(PageFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDisposable(Disposable d) { }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        DialogUtils.showThreeFieldDialog(fragment.getActivity(), fragment.getString(R.string.congratulations), fragment.getString(R.string.submit_success), "OK");
        fragment.appSettingViewModel.refreshAppSetting();
    }

    @Override
    public void OnFail(String msg) {
        DialogUtils.showMessageDialog(fragment.getActivity(), msg, "OK");
    }

    @Override
    public void OnCompleted() {

    }
}
