/*
 * Closes the fragment's menu popup, then posts the string event "buyCoinFail" on the default
 * EventBus for its subscribers.
 */
package com.lanravio.service.main.post;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class BuyCoinFailClickListener implements View.OnClickListener {
    final PostFragment fragment;

    BuyCoinFailClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.menuPopup.dismiss();
        EventBus.getDefault().post("buyCoinFail");
    }
}
