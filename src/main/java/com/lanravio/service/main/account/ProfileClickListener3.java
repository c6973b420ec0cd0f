/*
 * Click listener built on DebouncingOnClickListener that routes each accepted click to
 * ProfileNewActivity.onViewClicked with the clicked view. The binding field is held but unused
 * here.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener3 extends DebouncingOnClickListener {
    final ProfileNewActivity_ViewBinding binding;
    final ProfileNewActivity activity;

    ProfileClickListener3(ProfileNewActivity_ViewBinding binding, ProfileNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
