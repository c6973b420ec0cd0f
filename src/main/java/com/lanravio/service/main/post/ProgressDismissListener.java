/*
 * Dismiss listener that hides the fragment's progress overlay whenever its dialog closes, whether
 * the user cancels it or code dismisses it.
 */
package com.lanravio.service.main.post;

import android.content.DialogInterface;
import android.view.View;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final PostFragment fragment;

    ProgressDismissListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.progressBarLayout.setVisibility(View.GONE);
    }
}
