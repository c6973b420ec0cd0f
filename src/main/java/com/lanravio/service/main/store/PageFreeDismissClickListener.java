/*
 * Click handler that dismisses PageFreeFragment's check-in dialog; it assumes that dialog exists.
 */
package com.lanravio.service.main.store;

import android.view.View;

class PageFreeDismissClickListener implements View.OnClickListener {
    final PageFreeFragment fragment;

    PageFreeDismissClickListener(PageFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkInDialog.dismiss();
    }
}
