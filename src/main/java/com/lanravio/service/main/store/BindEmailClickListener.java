/*
 * Handles the confirm button of an email dialog. It checks the typed address, sends a bind request
 * on a worker thread only when the address differs from the one the dialog opened with, and closes
 * the dialog on any valid input.
 */
package com.lanravio.service.main.store;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanravio.common.util.EmailValidator;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.util.ThreadUtils;

class BindEmailClickListener implements View.OnClickListener {

    final EditText inputView;
    final String email;
    final Dialog mDialog;

    BindEmailClickListener(PageStoreFragment host, EditText inputView, String email, Dialog dialog) {
        this.target = host;
        this.inputView = inputView;
        this.email = email;
        this.mDialog = dialog;
    }

    final PageStoreFragment target;

    @Override
    public void onClick(View view) {
        // The typed text shadows the field email, which holds the address shown when the dialog
        // opened, so the comparison below has to use this.email.
        String email = inputView.getText().toString();
        if (TextUtils.isEmpty(email) || !EmailValidator.isValid(email)) {
            ToastUtils.show(target.getString(R.string.email_notice));
        } else {
            if (!email.equals(this.email)) {
                ThreadUtils.instance.execute(() -> {
                    RepositoryNewNew.getInstacne().bindEmail(new SaveEmailObserver(this, email), email);
                });
            }
            mDialog.dismiss();
        }
    }
}
