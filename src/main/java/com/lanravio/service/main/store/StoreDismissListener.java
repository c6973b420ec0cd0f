/*
 * Restores the store fragment's page background each time the popup it is attached to is
 * dismissed, however that happens.
 */
package com.lanravio.service.main.store;

import android.widget.PopupWindow;

class StoreDismissListener implements PopupWindow.OnDismissListener {
    final PageStoreFragment host;

    StoreDismissListener(PageStoreFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        this.host.restoreBackground();
    }
}
