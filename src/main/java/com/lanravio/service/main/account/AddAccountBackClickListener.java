/*
 * Forwards a click to AddAccountNewActivity.backImg(). Debouncing comes from the butterknife
 * DebouncingOnClickListener base, so doClick holds the only app logic for this tap.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAccountBackClickListener extends DebouncingOnClickListener {
  final AddAccountNewActivity_ViewBinding binding;
  final AddAccountNewActivity activity;

  AddAccountBackClickListener(AddAccountNewActivity_ViewBinding binding, AddAccountNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.backImg();
  }
}
