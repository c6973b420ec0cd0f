/*
 * Dialog callback for TigerNewActivity: confirming finishes the activity, and cancelling leaves it
 * open with nothing else done.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.util.DialogUtils;

class TigerDialogCloseCallback implements DialogUtils.DialogCallback {
    final TigerNewActivity activity;

    TigerDialogCloseCallback(TigerNewActivity tigerNewActivity) {
        this.activity = tigerNewActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
