package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

/**
 * ButterKnife binding for AccountAdapter$InsViewHolder. The constructor finds ins_switch and casts
 * it to Switch, failing if it is absent. unbind clears the field.
 */
public class AccountAdapter$InsViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter$InsViewHolder target;

    public AccountAdapter$InsViewHolder_ViewBinding(AccountAdapter$InsViewHolder holder, View view) {
        this.target = holder;
        holder.insSwitch = Utils.findRequiredViewAsType(view, R.id.ins_switch, "field 'insSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        AccountAdapter$InsViewHolder holder = this.target;
        if (holder == null) {
            // Reached on any unbind after the first, since the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            holder.insSwitch = null;
        }
    }
}
