/*
 * Closes the dialog given at construction when the view it is attached to is clicked, and does
 * nothing else to the host fragment.
 */
package com.lanravio.service.main.store;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PageStoreFragment host;
    final Dialog dialog;
    DismissDialogClickListener(PageStoreFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
