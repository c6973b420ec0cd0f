package com.lanravio.service.main.post;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Gives the field back the background it had when the watcher was made, once the user edits it
 * after submit marked it as wrong.
 */
class EmailTextWatcher implements TextWatcher {
    final CustomOrderNewActivity activity;
    final EditText editText;
    private final Drawable normalBackground;

    EmailTextWatcher(CustomOrderNewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.normalBackground = editText.getBackground();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.getBackground() != normalBackground) {
            editText.setBackground(normalBackground);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
