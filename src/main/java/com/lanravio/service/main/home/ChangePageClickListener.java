package com.lanravio.service.main.home;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the limit popup of a feed page and sends the user to the coin tab.
 */
class ChangePageClickListener implements View.OnClickListener {
    final HomeRecycleViewNewFragment fragment;

    ChangePageClickListener(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.overlimitPopup != null) {
            fragment.overlimitPopup.dismiss();
        }
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
    }
}
