/*
 * Click handler that only dismisses the fragment's offerDialog, the same dialog that
 * CloseBuyDialogClickListener closes.
 */
package com.lanravio.service.main.post;

import android.view.View;

class DismissEDialogClickListener implements View.OnClickListener {
    final PostFragment fragment;

    DismissEDialogClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.offerDialog.dismiss();
    }
}
