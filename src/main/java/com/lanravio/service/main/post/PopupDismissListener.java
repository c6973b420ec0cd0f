/*
 * Calls PostFragment.restoreBackground whenever the attached popup is dismissed, however it is
 * closed.
 */
package com.lanravio.service.main.post;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PostFragment postFragment;

    PopupDismissListener(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.postFragment.restoreBackground();
    }
}
