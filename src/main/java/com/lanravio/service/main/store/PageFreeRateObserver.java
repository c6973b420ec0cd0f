/*
 * Handles the rate-task reward response for PageFreeFragment. On success it logs a "storeFree"
 * analytics event, shows the returned message and reloads app settings. On failure it shows the
 * error. The other callbacks are empty.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class PageFreeRateObserver extends Observer<BaseBean<String>> {
    final PageFreeFragment fragment;

    PageFreeRateObserver(PageFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        MobclickAgent.onEvent(fragment.getContext(), "storeFree", "rate_task_success");
        DialogUtils.showMessageDialog(fragment.getContext(), baseBean.getData(), "OK");
        // Reloads settings so observers of the shared ViewModel can show the new coin total.
        fragment.appSettingViewModel.refreshAppSetting();
    }

    @Override
    public void OnFail(String msg) {
        DialogUtils.showMessageDialog(fragment.getContext(), msg, "Ok");
    }

    @Override
    public void OnCompleted() {

    }
}
