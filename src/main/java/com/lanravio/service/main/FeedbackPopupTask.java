/*
 * Builds and shows the feedback popup over the main activity each time it runs. The popup spans
 * the full screen width and takes its height from the SP_CONTENT_H value, which defaults to 0. Its
 * feedback button dismisses it and opens FeedbackNewActivity with type 1008, and its cancel button
 * only dismisses it.
 */
package com.lanravio.service.main;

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

class FeedbackPopupTask implements Runnable {
    final MainActivity activity;

    FeedbackPopupTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.feedback_popup_window_new, null);
        // Width is the first entry of getScreenSize. The last argument makes the popup focusable
        // so its views can take input.
        final PopupWindow popupWindow = new PopupWindow(inflate, ScreenUtils.getScreenSize(this.activity)[0], SpUtils.get(this.activity, "SP_CONTENT_H", Integer.valueOf(0)).intValue(), true);
        popupWindow.setOutsideTouchable(true);
        // 16 is SOFT_INPUT_ADJUST_RESIZE and 1 is INPUT_METHOD_NEEDED, so the window resizes
        // around the keyboard and may show it.
        popupWindow.setSoftInputMode(16);
        popupWindow.setInputMethodMode(1);
        // The background drawable is set together with setOutsideTouchable so taps outside can
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        inflate.findViewById(R.id.feedback).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            Bundle bundle = new Bundle();
            // FeedbackNewActivity receives 1008 under the "type" key.
            bundle.putInt("type", 1008);
            this.activity.startActivityWithExtras(FeedbackNewActivity.class, bundle);
        });
        inflate.findViewById(R.id.cancel_popup).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        // Each run makes a new popup, which is not yet showing, so this check passes on every run.
        if (!popupWindow.isShowing()) {
            // Anchored on topIcon's window.
            popupWindow.showAtLocation(this.activity.topIcon, Gravity.CENTER, 0, 0);
        }
    }
}
