/*
 * Row holder for AccountAdapter exposing the ins_switch Switch. The field is filled in by its
 * ButterKnife binding, not by this constructor.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanravio.service.R;

class AccountAdapter$InsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ins_switch)
    Switch insSwitch;

    protected AccountAdapter$InsViewHolder(View itemView) {
        super(itemView);
    }
}
