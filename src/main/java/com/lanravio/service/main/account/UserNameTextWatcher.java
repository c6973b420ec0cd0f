/*
 * Keeps the name screen's controls in step with the input. On every text change it shows or hides
 * the clear control, and it enables or disables the OK button while switching its background
 * between a gray and a green drawable.
 */
package com.lanravio.service.main.account;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.lanravio.service.R;

class UserNameTextWatcher implements TextWatcher {

    final UserNameNewActivity activity;

    UserNameTextWatcher(UserNameNewActivity activity) { this.activity = activity; }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Button okButton;
        Resources resources;
        int backgroundRes;
        // The field's own text is tested with TextUtils.isEmpty. Deleting the last character
        // therefore takes the disabled branch, while a single space counts as text and enables the
        // button even though the saved name is trimmed later.
        if (TextUtils.isEmpty(this.activity.userName.getText().toString())) {
            // The button is both disabled and made unclickable.
            this.activity.clear.setVisibility(View.GONE);
            this.activity.okButton.setEnabled(false);
            this.activity.okButton.setClickable(false);
            // Each branch only picks the button, the resources and a drawable id, and the one
            // setBackground call after the branches applies them.
            okButton = this.activity.okButton;
            resources = this.activity.getResources();
            backgroundRes = R.drawable.bg_gradient_gray_radius;
        } else {
            this.activity.clear.setVisibility(View.VISIBLE);
            this.activity.okButton.setEnabled(true);
            this.activity.okButton.setClickable(true);
            okButton = this.activity.okButton;
            resources = this.activity.getResources();
            backgroundRes = R.drawable.bg_gradient_green_radius;
        }
        // The background is set again on every change, even when the empty or non-empty state has
        // not flipped.
        okButton.setBackground(resources.getDrawable(backgroundRes));
    }

    public void afterTextChanged(Editable s) { }
}
