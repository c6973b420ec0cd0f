package com.lanravio.service.main.home;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the follow-limit popup and sends the user to the coin tab.
 */
class ChangePageDismissListener implements View.OnClickListener {
    final ViewNewFragment fragment;

    ChangePageDismissListener(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.overLimitPopup != null) {
            fragment.overLimitPopup.dismiss();
        }
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
    }
}
