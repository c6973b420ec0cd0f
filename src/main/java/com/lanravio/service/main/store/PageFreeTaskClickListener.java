/*
 * Each click starts checkIn2 and observes its LiveData with the fragment as owner. Every emission
 * dismisses the check-in dialog and reloads app settings, and each click adds another observer.
 */
package com.lanravio.service.main.store;

import android.view.View;

class PageFreeTaskClickListener implements View.OnClickListener {
    final PageFreeFragment fragment;

    PageFreeTaskClickListener(PageFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkInViewModel.checkIn2().observe(fragment, s -> {
            fragment.checkInDialog.dismiss();
            fragment.appSettingViewModel.refreshAppSetting();
        });
    }
}
