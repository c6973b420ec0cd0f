/*
 * Forwards a MaterialDialog positive-action click to DialogCallback.onConfirm, ignoring the dialog
 * and action arguments; showDialogWithActions registers it as the positive action.
 */
package com.lanravio.service.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PositiveClickCallback implements MaterialDialog.SingleButtonCallback {
    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.onConfirm();
    }

    PositiveClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
