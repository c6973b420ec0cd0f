/*
 * Handles the result of the request that changes the user's name. Success and failure both hide
 * the progress overlay, and success also posts a profile-change event. On completion it saves the
 * trimmed field text locally, posts name_change, hides the overlay and closes the screen.
 */
package com.lanravio.service.main.account;

import android.view.View;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SpUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class UserNameChangeObserver extends Observer<BaseBean<String>> {

    final UserNameNewActivity activity;

    UserNameChangeObserver(UserNameNewActivity activity) { this.activity = activity; }

    public void OnDisposable(Disposable d) { }

    public void OnSuccess(BaseBean<String> response) {
        this.activity.progressBarLayout.setVisibility(View.GONE);
        EventBus.getDefault().post("EVENT_PROFILE_CHANGE");
    }

    /**
     * Here a failure only hides the overlay and leaves the screen open.
     */
    public void OnFail(String msg) { this.activity.progressBarLayout.setVisibility(View.GONE); }

    public void OnCompleted() {
        // The stored name is read again from the input field rather than from the response, so the
        // text present at completion is the one saved.
        SpUtils.putString(this.activity, "SP_USER_LOCAL_NAME", this.activity.userName.getText().toString().trim());
        EventBus.getDefault().post("name_change");
        this.activity.progressBarLayout.setVisibility(View.GONE);
        this.activity.finish();
    }
}
