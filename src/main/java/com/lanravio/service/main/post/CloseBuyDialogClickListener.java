/*
 * Click handler that only dismisses the fragment's offerDialog, so that dialog must already exist.
 */
package com.lanravio.service.main.post;

import android.view.View;

class CloseBuyDialogClickListener implements View.OnClickListener{
    final PostFragment fragment;

    CloseBuyDialogClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.offerDialog.dismiss();
    }
}
