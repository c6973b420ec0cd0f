/*
 * Builds and shows a full-width popup over the lottery screen each time it runs. Its height comes
 * from a stored preference. The help icon dismisses the popup and opens the feedback screen, while
 * the close icon only dismisses it. Each run inflates a fresh layout and creates a new window.
 */
package com.lanravio.service.main.store;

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

class FeedbackPopupRunnable implements Runnable {
    final LotteryNewActivityBack lotteryActivity;

    FeedbackPopupRunnable(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void run() {
        View view = LayoutInflater.from(lotteryActivity).inflate(R.layout.popup_item_descript_layout, null);
        // Width is element 0 of the screen size. Height is the int stored under SP_CONTENT_H,
        // which defaults to 0 when absent. The trailing true makes the popup focusable, so it can
        // receive input.
        PopupWindow reviewPopup = new PopupWindow(view, ScreenUtils.getScreenSize(lotteryActivity)[0], (Integer) SpUtils.get(lotteryActivity, "SP_CONTENT_H", 0), true);
        reviewPopup.setOutsideTouchable(true);
        reviewPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        reviewPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Setting a background drawable together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        reviewPopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.iv_help).setOnClickListener(v -> {
            // Dismissing before starting the feedback screen keeps the popup from remaining
            // attached to the lottery window.
            reviewPopup.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1008);
            lotteryActivity.startActivityWithExtras(FeedbackNewActivity.class, bundle);
        });
        view.findViewById(R.id.iv_rating_close).setOnClickListener(v -> reviewPopup.dismiss());
        // reviewPopup is created within this same call, so it is not yet showing and
        // showAtLocation runs on every call; tvGoHead only supplies the window token for centring.
        if (!reviewPopup.isShowing()) {
            reviewPopup.showAtLocation(lotteryActivity.tvGoHead, Gravity.CENTER, 0, 0);
        }
    }
}
