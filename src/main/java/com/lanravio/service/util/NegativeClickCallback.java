/*
 * Forwards a MaterialDialog negative-action click to DialogCallback.onCancel, ignoring the dialog
 * and action arguments; showDialogWithActions registers it.
 */
package com.lanravio.service.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NegativeClickCallback implements MaterialDialog.SingleButtonCallback {
    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.onCancel();
    }

    NegativeClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
