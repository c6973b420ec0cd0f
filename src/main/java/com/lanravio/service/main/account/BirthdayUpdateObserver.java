/*
 * Handles the birthday update request for ProfileNewActivity. Success hides the progress layout
 * and posts the string EVENT_PROFILE_CHANGE on EventBus. Completion also shows birthdayText in the
 * birthday view and caches it under SP_USER_LOCAL_BIRTHDAY. Failure only hides the progress
 * layout, leaving the view and cache unchanged.
 */
package com.lanravio.service.main.account;

import android.view.View;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class BirthdayUpdateObserver extends Observer<BaseBean<String>> {
    final ProfileNewActivity activity;

    BirthdayUpdateObserver(ProfileNewActivity profileNewActivity) {
        this.activity = profileNewActivity;
    }

    @Override
    public void OnCompleted() {
        // The text comes from the activity's birthdayText field, so that field must already hold
        // the new value.
        this.activity.birthday.setText(this.activity.birthdayText);
        SpUtils.put(this.activity, "SP_USER_LOCAL_BIRTHDAY", this.activity.birthdayText);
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
