/*
 * Handles a tap on the coin balance on the store screen. It logs an analytics event and posts a
 * ChangePageEvent(2, 0) on the default EventBus; CoinFragment.initSessions attaches it to the coin
 * wrapper.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class AddCoinsClickListener implements View.OnClickListener {
    final CoinFragment fragment;

    AddCoinsClickListener(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getContext(), "addcoins_button_click");
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
    }
}
