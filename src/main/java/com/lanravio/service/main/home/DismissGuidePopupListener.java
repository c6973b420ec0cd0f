package com.lanravio.service.main.home;

import android.view.View;

class DismissGuidePopupListener implements View.OnClickListener {
    final ViewNewFragment fragment;

    DismissGuidePopupListener(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.guidePopup != null) {
            fragment.guidePopup.dismiss();
        }
    }
}
