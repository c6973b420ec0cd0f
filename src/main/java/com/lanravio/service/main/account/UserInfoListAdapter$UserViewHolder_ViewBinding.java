/*
 * Binds the account row holder of UserInfoListAdapter. The constructor looks up the name, icon,
 * channel label and clickable container views in the row, casts each to its declared type and
 * stores it in the holder.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class UserInfoListAdapter$UserViewHolder_ViewBinding implements Unbinder {
    private UserInfoListAdapter.UserViewHolder target;

    public UserInfoListAdapter$UserViewHolder_ViewBinding(UserInfoListAdapter.UserViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or its view has
        // another type, and puts the quoted field text in the message.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    }


    /**
     * Clears the four view fields and the target. Calling it twice throws IllegalStateException,
     * because target is already null.
     */
    public void unbind() {
        UserInfoListAdapter.UserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.userName = null;
        target.userIcon = null;
        target.tvChannel = null;
        target.llUserInfo = null;
    }
}
