/*
 * Forwards a positive-button click to DialogCallback.onConfirm, ignoring the dialog and action
 * arguments; showConfirmDialog uses it for its only button.
 */
package com.lanravio.service.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SingleButtonClickCallback implements MaterialDialog.SingleButtonCallback {
    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.onConfirm();
    }

    SingleButtonClickCallback(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    final DialogUtils.DialogCallback callback;
}
