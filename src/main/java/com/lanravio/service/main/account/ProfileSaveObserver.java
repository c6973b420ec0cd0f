package com.lanravio.service.main.account;

import android.view.View;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the gender update call for ProfileNewActivity.
 */
class ProfileSaveObserver extends Observer<BaseBean<String>> {
    final ProfileNewActivity activity;

    ProfileSaveObserver(ProfileNewActivity profileNewActivity) {
        this.activity = profileNewActivity;
    }

    @Override
    public void OnCompleted() {
        this.activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String s) {
        this.activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        this.activity.progressBarLayout.setVisibility(View.GONE);
        EventBus.getDefault().post("EVENT_PROFILE_CHANGE");
    }
}
