/*
 * Binds the add-account footer holder of UserInfoListAdapter. The constructor looks up
 * ll_add_account in the row view and stores it in llAddAccount. unbind clears that field and the
 * target.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class UserInfoListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private UserInfoListAdapter.BottomViewHolder target;

    public UserInfoListAdapter$BottomViewHolder_ViewBinding(UserInfoListAdapter.BottomViewHolder target, View source) {
        this.target = target;
        target.llAddAccount = Utils.findRequiredViewAsType(source, R.id.ll_add_account, "field 'llAddAccount'", LinearLayout.class);
    }

    public void unbind() {
        UserInfoListAdapter.BottomViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llAddAccount = null;
    }
}
