/*
 * Starts a TikTok login when the keyboard's Done action fires on the username field. The typed
 * name is trimmed and its '@' characters are removed first.
 */
package com.lanravio.service.main.post;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.base.BaseBillingFragment;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final PostFragment fragment;

    LoginEditorActionListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String userName = fragment.etUserName.getText().toString().trim();
            // A typed " @some_user " trims to "@some_user" and then becomes "some_user".
            if (userName.startsWith("@"))
                userName = userName.replace("@", "");

            // A bare "@" ends up empty, so a toast refuses it, and returning true consumes the
            // Done action.
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.show("Please enter your TikTok username");
                return true;
            }

            ((BaseBillingFragment) fragment).tikTokApp.loginNew(fragment.getActivity().getApplicationContext(), userName, new LoginCallback(this), true);

        }
        // Once a login has started, and for every other action id, this returns false, so the
        // event is not consumed.
        return false;
    }
}
