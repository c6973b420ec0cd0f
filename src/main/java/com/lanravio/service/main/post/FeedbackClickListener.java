/*
 * Opens the customized feedback screen. It logs an analytics event with the activity as context,
 * then starts CustomOrderNewActivity from that activity with no extras.
 */
package com.lanravio.service.main.post;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 定制反馈
 */
class FeedbackClickListener implements View.OnClickListener {
    final CustomServiceNewActivity activity;

    FeedbackClickListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "customized_feedback_button_click");
        Intent intent = new Intent(activity,
                CustomOrderNewActivity.class);
        activity.startActivity(intent);
    }
}
