/*
 * Text watcher that swaps an EditText's background between two drawables depending on whether the
 * field is empty. It uses the withdraw activity only to reach its resources. Only onTextChanged
 * acts; the before and after callbacks are empty.
 */
package com.lanravio.service.main.store;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanravio.service.R;

class EditTextBackgroundWatcher implements TextWatcher{
    final WithdrawRecordNewActivity activity;
    final EditText editText;

    EditTextBackgroundWatcher(WithdrawRecordNewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the field's current text rather than s. An empty string selects
        // bg_withdraw_edit_shape, and any character, even a single space, selects
        // bg_withdraw_edit_ok_shape.
        editText.setBackground(TextUtils.isEmpty(editText.getText().toString())
                ? activity.getResources().getDrawable(R.drawable.bg_withdraw_edit_shape)
                : activity.getResources().getDrawable(R.drawable.bg_withdraw_edit_ok_shape));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
