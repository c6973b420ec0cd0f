/*
 * Click handler that closes the dialog it was given, whichever view it is attached to.
 */
package com.lanravio.service.main.post;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PostFragment postFragment;
    final Dialog dialog;

    DismissClickListener(PostFragment fragment, Dialog dialog) {
        this.postFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
