/*
 * Row holder for AccountAdapter exposing the fb_switch Switch. The field is filled by its
 * ButterKnife binding class, not by this constructor.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanravio.service.R;

class AccountAdapter$FbViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fb_switch)
    Switch fbSwitch;

    protected AccountAdapter$FbViewHolder(View itemView) {
        super(itemView);
    }
}
