/*
 * Builds a new feedback popup over LotteryNewActivity each time it runs and shows it centred on
 * tvGoHead. The popup is focusable and closes on an outside touch. Its submit control closes it
 * and opens FeedbackNewActivity with type 1008, and its hide control only closes it.
 */
package com.lanravio.service.main.store;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.main.account.FeedbackNewActivity;

class LotteryFeedbackPopupRunnable implements Runnable {
    final LotteryNewActivity activity;

    LotteryFeedbackPopupRunnable(LotteryNewActivity lotteryNewActivity) {
        this.activity = lotteryNewActivity;
    }

    @Override
    public void run() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_feedback_view, null);
        // Width is the first entry returned by ScreenUtils.getScreenSize and height the saved
        // SP_CONTENT_H value, which is 0 if nothing was ever stored; the last argument makes the
        // popup focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtils.getScreenSize(activity)[0], SpUtils.get(activity, "SP_CONTENT_H", Integer.valueOf(0)), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(16);
        popupWindow.setInputMethodMode(1);
        // The popup is given a background drawable because PopupWindow needs one for an outside
        // touch to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.tv_submit_feedback).setOnClickListener((clicked) -> {
            popupWindow.dismiss();
            Bundle extras = new Bundle();
            extras.putInt("type", 1008);
            activity.startActivityWithExtras(FeedbackNewActivity.class, extras);
        });
        popupView.findViewById(R.id.img_hide_feedback_popup).setOnClickListener((clicked) -> popupWindow.dismiss());
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.tvGoHead, Gravity.CENTER, 0, 0);
        }

    }
}
