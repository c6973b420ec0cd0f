package com.lanravio.service;

import android.text.TextUtils;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.NewAppSettings;

import io.reactivex.disposables.Disposable;

/**
 * Copies the backend's new settings into the static fields of MyApplicationMy. A failed request
 * keeps the defaults.
 */
class NewSettingsObserver extends Observer<BaseBean<NewAppSettings>> {

    @Override
    public void OnSuccess(BaseBean<NewAppSettings> bean) {
        NewAppSettings settings = bean.getData();
        if (settings == null) {
            return;
        }
        if (!TextUtils.isEmpty(settings.walletPackageName)) {
            MyApplicationMy.walletPackageName = settings.walletPackageName;
            MyApplicationMy.walletPackage = settings.walletPackageName;
        }
        MyApplicationMy.paypalEnabled = settings.usePaypal;
        MyApplicationMy.showRecommend = settings.usePaypal;
        MyApplicationMy.directBilling = settings.showGP;
        MyApplicationMy.useDirectBilling = settings.showGP;
        MyApplicationMy.googleBillingEnabled = settings.showGP;
        MyApplicationMy.useGoogleBilling = settings.showGP;
        MyApplicationMy.m = settings.needShowSubscribe;
        if (settings.subMap != null) {
            MyApplicationMy.subscriptionOffers = settings.subMap;
        }
        if (settings.supportIns != null) {
            MyApplicationMy.instagramAccount = settings.supportIns;
            MyApplicationMy.instagramUsername = settings.supportIns;
        }
        if (settings.supportWh != null) {
            MyApplicationMy.whatsappPhone = settings.supportWh;
            MyApplicationMy.whatsappNumber = settings.supportWh;
            MyApplicationMy.whatsappAccount = settings.supportWh;
        }
    }

    @Override
    public void OnFail(String msg) {
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
