package com.lanravio.service.main.home;

import android.view.View;

class DismissTimerClickListener implements View.OnClickListener {
    final ViewNewFragment fragment;

    DismissTimerClickListener(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.countdownDialog != null) {
            fragment.countdownDialog.dismiss();
        }
    }
}
