/*
 * Dialog callback that finishes the tiger activity when the dialog is confirmed and leaves it open
 * when the dialog is cancelled.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.util.DialogUtils;

class TigerFinishCallbackB implements DialogUtils.DialogCallback {
    final TigerNewActivity activity;

    TigerFinishCallbackB(TigerNewActivity tigerNewActivity){
        activity = tigerNewActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
