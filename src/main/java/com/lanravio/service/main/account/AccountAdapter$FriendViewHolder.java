/*
 * Row holder for AccountAdapter exposing two TextViews, code and code_str. The ButterKnife binding
 * class fills both fields after construction.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanravio.service.R;

class AccountAdapter$FriendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.code_str)
    TextView codeStr;

    protected AccountAdapter$FriendViewHolder(View itemView) {
        super(itemView);
    }
}
