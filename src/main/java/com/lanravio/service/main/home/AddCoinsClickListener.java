package com.lanravio.service.main.home;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class AddCoinsClickListener implements View.OnClickListener {
    final ViewNewFragment fragment;

    AddCoinsClickListener(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "addcoins_button_click");
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
    }
}
