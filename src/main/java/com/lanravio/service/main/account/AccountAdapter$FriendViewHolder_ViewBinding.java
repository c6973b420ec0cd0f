package com.lanravio.service.main.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

/**
 * ButterKnife binding for AccountAdapter$FriendViewHolder. The constructor looks up the code and
 * code_str TextViews and fails if either is missing or of another type. unbind clears both fields.
 */
public class AccountAdapter$FriendViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter$FriendViewHolder target;

    public AccountAdapter$FriendViewHolder_ViewBinding(AccountAdapter$FriendViewHolder holder, View view) {
        this.target = holder;
        holder.code = Utils.findRequiredViewAsType(view, R.id.code, "field 'code'", TextView.class);
        holder.codeStr = Utils.findRequiredViewAsType(view, R.id.code_str, "field 'codeStr'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountAdapter$FriendViewHolder holder = this.target;
        if (holder == null) {
            // target is set to null on the first unbind, so calling unbind again throws here
            // instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            holder.code = null;
            holder.codeStr = null;
        }
    }
}
