/*
 * Handles the result of a free view claim. Success marks the guide as dismissed, hands an
 * app-settings refresh to ThreadUtils.execute, adds one to the stored purchase count, schedules a
 * notification and posts three events. Failure also schedules the notification, shows the server's
 * message in a dialog, hides the progress overlay and posts "buyCoinFail" and "buyViews".
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.ThreadUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class FreeViewObserver extends Observer<BaseBean<String>> {
    final FreeViewClickListener parent;

    FreeViewObserver(FreeViewClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> result) {
        parent.fragment.guideDismissed = true;
        ThreadUtils.instance.execute(new RefreshAppSettingRunnable(this));

        // This is the same SharedPreferences counter that the paid path increments, so a stored 0
        // becomes 1.
        int buyViewNum = (int) SpUtils.get(parent.fragment.getContext(), "SP_BUY_VIEW_COUNT", 0);
        SpUtils.put(parent.fragment.getContext(), "SP_BUY_VIEW_COUNT", ++buyViewNum);
        MobclickAgent.onEvent(parent.fragment.getActivity(), "buyFreeViewReal");
        parent.fragment.scheduleNotification();
        EventBus.getDefault().post("freeViewsSuccess");
        EventBus.getDefault().post("buyViews");
        EventBus.getDefault().post(new BuySuccessEvent(parent.fragment.tagName, parent.media));

    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnFail(String msg) {

        parent.fragment.scheduleNotification();

        DialogUtils.showMessageDialog(parent.fragment.getContext(), msg, "OK");

        // Success and OnCompleted leave the overlay alone; only this failure path hides it.
        parent.fragment.progressBarLayout.setVisibility(View.GONE);

        EventBus.getDefault().post("buyCoinFail");
        EventBus.getDefault().post("buyViews");
    }
}
