package com.lanravio.service.main;

import android.util.Log;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.AppSettings;

import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * Keeps the settings fetched at start-up, caches their cash offers and moves on from the splash.
 * A failed request is retried up to three times in all; the splash timer moves on otherwise.
 */
class AppSettingsObserver extends Observer<BaseBean<AppSettings>> {
    final SplashActivity activity;
    final Long startTime;

    AppSettingsObserver(SplashActivity activity, Long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void OnSuccess(BaseBean<AppSettings> data) {
        activity.appSettings = data.getData();
        activity.cacheCashOffers(activity.appSettings);
        Log.d("SplashActivity", "app settings request waited for - " + (new Date().getTime() - startTime));
        if (!activity.navigated) {
            activity.navigateNext();
        }
    }

    @Override
    public void OnFail(String msg) {
        if (activity.requestCount < 3 && !activity.navigated) {
            activity.requestAppSettings();
        }
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
