/*
 * Click handler that closes the page by calling finish on the activity it was given, and does
 * nothing else.
 */
package com.lanravio.service.main.post;

import android.view.View;

/**
 * 关闭页面
 */
class FinishClickListener implements View.OnClickListener {
    final CustomServiceNewActivity activity;

    FinishClickListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
