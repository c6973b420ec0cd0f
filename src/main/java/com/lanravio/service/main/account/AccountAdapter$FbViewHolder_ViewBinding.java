/*
 * ButterKnife binding for AccountAdapter$FbViewHolder. The constructor finds fb_switch in the row
 * view and assigns it, failing if it is missing or not a Switch. unbind clears the field.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class AccountAdapter$FbViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter$FbViewHolder target;

    public AccountAdapter$FbViewHolder_ViewBinding(AccountAdapter$FbViewHolder holder, View view) {
        this.target = holder;
        holder.fbSwitch = Utils.findRequiredViewAsType(view, R.id.fb_switch, "field 'fbSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        AccountAdapter$FbViewHolder holder = this.target;
        if (holder == null) {
            // A second unbind finds target already null and throws, so each binding can be unbound
            // only once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            holder.fbSwitch = null;
        }
    }
}
