/*
 * Logs the add-coins analytics event with the lottery activity as Context, then posts
 * ChangePageEvent(1, 0) on the default EventBus, exactly as AddCoinsClickListener1 does.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class AddCoinsClickListener2 implements View.OnClickListener {
    final LotteryNewActivityBack lotteryActivity;

    AddCoinsClickListener2(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void onClick(View v) {
        // The activity reference serves here only as the Context that the analytics call requires.
        MobclickAgent.onEvent(lotteryActivity, "addcoins_button_click");
        ChangePageEvent event = new ChangePageEvent(1, 0);
        EventBus.getDefault().post(event);
    }
}
