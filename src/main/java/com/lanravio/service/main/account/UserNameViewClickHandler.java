/*
 * Passes the clicked view to UserNameNewActivity.onViewClicked(v). Repeat taps are filtered by the
 * butterknife DebouncingOnClickListener base before doClick is called.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserNameViewClickHandler extends DebouncingOnClickListener {
  final UserNameNewActivity_ViewBinding binding;
  final UserNameNewActivity activity;

  UserNameViewClickHandler(UserNameNewActivity_ViewBinding binding, UserNameNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onViewClicked(v);
  }
}
