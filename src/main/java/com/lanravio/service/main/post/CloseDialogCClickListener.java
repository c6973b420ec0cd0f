/*
 * Click handler that only dismisses the fragment's tipDialog, which must already exist when the
 * click arrives.
 */
package com.lanravio.service.main.post;

import android.view.View;

class CloseDialogCClickListener implements View.OnClickListener {
    final PostFragment fragment;

    CloseDialogCClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipDialog.dismiss();
    }
}
