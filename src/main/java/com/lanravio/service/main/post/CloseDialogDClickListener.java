/*
 * Click handler that only dismisses the fragment's cashDialog, which must already exist when the
 * click arrives.
 */
package com.lanravio.service.main.post;

import android.view.View;

class CloseDialogDClickListener implements View.OnClickListener {
    final PostFragment fragment;

    CloseDialogDClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cashDialog.dismiss();
    }
}
