/*
 * Builds and shows a feedback popup over the activity. The layout is inflated fresh on each run
 * and sized to the screen width and a stored content height. One of its two buttons opens the
 * feedback screen and the other only closes the popup.
 */
package com.lanravio.service.main.post;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.main.account.FeedbackNewActivity;

class FeedbackPopupTask implements Runnable {
    final CustomServiceNewActivity activity;

    FeedbackPopupTask(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.popup_feedback, null);
        // The height comes from the SP_CONTENT_H preference and is 0 when unset. The final true
        // makes the popup focusable, so it can take keyboard input.
        PopupWindow feedbackPopup = new PopupWindow(view,
                ScreenUtils.getScreenSize(activity)[0],
                (int) SpUtils.get(activity, "SP_CONTENT_H", 0), true);
        feedbackPopup.setOutsideTouchable(true);
        feedbackPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        feedbackPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable is set so that touches outside the popup can dismiss it.
        feedbackPopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.feedbackOption).setOnClickListener(clicked -> {
            feedbackPopup.dismiss();
            Bundle bundle = new Bundle();
            // The type value 1008 is passed through to FeedbackNewActivity as given.
            bundle.putInt("type", 1008);
            activity.startActivityWithExtras(FeedbackNewActivity.class, bundle);
        });
        view.findViewById(R.id.feedbackIcon).setOnClickListener(clicked -> {
            feedbackPopup.dismiss();
        });
        // The popup is centered in the window that holds tvNotWant.
        if (!feedbackPopup.isShowing()) {
            feedbackPopup.showAtLocation(activity.tvNotWant, Gravity.CENTER, 0, 0);
        }
    }
}
