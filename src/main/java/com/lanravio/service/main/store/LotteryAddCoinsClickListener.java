/*
 * On click, logs the "addcoins_button_click" analytics event against LotteryNewActivity and posts
 * ChangePageEvent(1, 0) on the default EventBus; what happens next is left to that event's
 * subscribers.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class LotteryAddCoinsClickListener implements View.OnClickListener {
    final LotteryNewActivity activity;

    LotteryAddCoinsClickListener(LotteryNewActivity lotteryNewActivity) {
        this.activity = lotteryNewActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "addcoins_button_click");
        EventBus.getDefault().post(new ChangePageEvent(1, 0));
    }
}
