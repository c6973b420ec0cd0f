/*
 * Receives the app settings response and turns its task sections into the fragment's taskList. On
 * success it first posts a coinChanged ChangeCoinEvent carrying the whole AppSettings. It then
 * rebuilds the list in a fixed order and hands it to the fragment's adapter. The subscription and
 * completion callbacks do nothing.
 */
package com.lanravio.service.main.store;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.DailyCheckTask;
import com.lanravio.service.data.bean.reponse.RateTask;
import com.lanravio.service.data.bean.reponse.ShareTask;
import com.lanravio.service.data.bean.reponse.TurnTableTask;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.CommonTaskEntity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Rebuilds the fragment's task list from the app settings response. A failure leaves the current
 * list and updateCheckInAll as they were.
 */
class TaskListObserver extends Observer<BaseBean<AppSettings>> {
    final PageFreeFragment fragment;

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    TaskListObserver(PageFreeFragment pageFreeFragment) {
        this.fragment = pageFreeFragment;
    }

    @Override
    public void OnSuccess(BaseBean<AppSettings> baseBean) {
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", baseBean.getData()));
        // Cleared first so that each response replaces the list rather than being appended to it.
        this.fragment.taskList.clear();
        DailyCheckTask dailyCheckTask = baseBean.getData().daily_check_task;
        this.fragment.taskList.add(new CommonTaskEntity("daily_check_task", dailyCheckTask.title, dailyCheckTask.reward));
        TurnTableTask turnTableTask = baseBean.getData().turntable_task;
        // The turntable title comes from a string resource, not from the response, and getString
        // needs the fragment to be attached to a context.
        this.fragment.taskList.add(new CommonTaskEntity("turntable_task", this.fragment.getString(R.string.lucky_wheel), turnTableTask.reward));
        // Like and follow tasks are fixed entries with a reward of 500 and are not read from the
        // response.
        this.fragment.taskList.add(new CommonTaskEntity("like_task", this.fragment.getString(R.string.tag_like), 500));
        this.fragment.taskList.add(new CommonTaskEntity("follow_task", this.fragment.getString(R.string.follow), 500));
        RateTask rateTask = baseBean.getData().rate_task;
        this.fragment.taskList.add(new CommonTaskEntity("rate_task", rateTask.title, rateTask.reward));
        // Adds one share_task entry per server item, in response order. For example, two share
        // tasks give a list of 7 entries, and an empty share list gives 5.
        for (int i = 0; i < baseBean.getData().share_task.size(); i++) {
            ShareTask shareTask = baseBean.getData().share_task.get(i);
            this.fragment.taskList.add(new CommonTaskEntity("share_task", shareTask.title, shareTask.reward, shareTask.source, shareTask.message, shareTask.url, shareTask.subtitle));
        }
        // The adapter gets the fragment's own list instance.
        this.fragment.mAdapter.setTasks(this.fragment.taskList);
        // Reset only on success.
        this.fragment.updateCheckInAll = false;
    }

    @Override
    public void OnFail(String msg) {
        // do nothing
    }

    @Override
    public void OnCompleted() {
        // do nothing
    }
}
