/*
 * Click handler for the top-up entry: it logs an analytics event under the fragment's context,
 * then posts a ChangePageEvent on the default EventBus for whichever subscriber switches pages.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值入口
 */
class AddCoinsClickListener implements View.OnClickListener {
    final PostFragment fragment;

    AddCoinsClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "addcoins_button_click");
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
    }
}
