/*
 * Posts a "coinChanged" ChangeCoinEvent wrapping the settings data on success, and hides
 * MainActivity's load view on completion or failure.
 */
package com.lanravio.service.main;

import android.view.View;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.entity.ChangeCoinEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class CoinUpdateObserver extends Observer<BaseBean<AppSettings>> {
    final MainActivity activity;

    CoinUpdateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void OnCompleted() {
        this.activity.mLoadView.setVisibility(View.GONE);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String s) {
        this.activity.mLoadView.setVisibility(View.GONE);
    }

    @Override
    public void OnSuccess(BaseBean<AppSettings> baseBean) {
        // Only the event is posted here; hiding the load view is left to OnCompleted.
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", baseBean.getData()));
    }
}
