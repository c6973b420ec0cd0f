/*
 * When its dialog is dismissed, however that happens, this hides the fragment's progress overlay
 * so it doesn't stay visible.
 */
package com.lanravio.service.main.post;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissProgressListener implements DialogInterface.OnDismissListener {
    final PostFragment fragment;

    DialogDismissProgressListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.progressBarLayout.setVisibility(View.GONE);
    }
}
