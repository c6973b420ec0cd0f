/*
 * Handles the confirm button of the bind-email dialog. It reads the typed address and shows a
 * toast if the address is empty or EmailValidator rejects it. Otherwise it sends a bind request
 * when the address has changed and closes the dialog. On invalid input the dialog stays open so
 * the user can correct the address.
 */
package com.lanravio.service.main.post;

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
    final PostFragment postFragment;
    final EditText emailInput;
    final String originalEmail;
    final Dialog dialog;

    BindEmailClickListener(PostFragment fragment, EditText emailInput, String originalEmail, Dialog dialog) {
        this.postFragment = fragment;
        this.emailInput = emailInput;
        this.originalEmail = originalEmail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String emailText = this.emailInput.getText().toString();
        // TextUtils.isEmpty is checked first, so the validator is never called with empty text.
        if (TextUtils.isEmpty(emailText) || !EmailValidator.isValid(emailText)) {
            ToastUtils.show(this.postFragment.getString(R.string.email_invalid));
        } else {
            // An unchanged address skips the network call, but the dialog is still dismissed
            // below.
            if (!emailText.equals(this.originalEmail)) {
                // The bind request is made off the main thread, and its result goes to
                // EmailSaveObserver.
                ThreadUtils.instance.execute(() -> RepositoryNewNew.getInstacne().bindEmail(new EmailSaveObserver(this, emailText), emailText));
            }
            this.dialog.dismiss();
        }
    }
}
