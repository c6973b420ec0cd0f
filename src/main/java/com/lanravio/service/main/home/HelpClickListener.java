package com.lanravio.service.main.home;

import android.view.View;
import android.widget.PopupWindow;

class HelpClickListener implements View.OnClickListener {
    final ViewNewFragment fragment;
    final PopupWindow popup;

    HelpClickListener(ViewNewFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        fragment.toFAQ();
    }
}
