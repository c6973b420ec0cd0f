/*
 * Logs the "addcoins_button_click" analytics event and posts ChangePageEvent(1, 0) on the default
 * EventBus when clicked, as LotteryAddCoinsClickListener does, so changing the event name or
 * payload here leaves that class unchanged.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class LotteryAddCoinsClickListenerBack implements View.OnClickListener {
    final LotteryNewActivity activity;

    LotteryAddCoinsClickListenerBack(LotteryNewActivity lotteryNewActivity) {
        activity = lotteryNewActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "addcoins_button_click");
        EventBus.getDefault().post(new ChangePageEvent(1, 0));
    }
}
