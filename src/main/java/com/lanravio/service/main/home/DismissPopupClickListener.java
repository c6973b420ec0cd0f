package com.lanravio.service.main.home;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final ViewNewFragment fragment;

    DismissPopupClickListener(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.fullScreenDialog != null) {
            fragment.fullScreenDialog.dismiss();
        }
    }
}
