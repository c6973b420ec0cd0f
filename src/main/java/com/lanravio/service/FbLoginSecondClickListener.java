/*
 * Passes a click, once ButterKnife's debouncing base lets it through, to fbLogin on the given
 * LaunchNewActivity, the same action FbLoginClickListener triggers.
 */
package com.lanravio.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FbLoginSecondClickListener extends DebouncingOnClickListener {
  private final LaunchNewActivity_ViewBinding binding;

  private final LaunchNewActivity activity;

  FbLoginSecondClickListener(
    LaunchNewActivity_ViewBinding binding, LaunchNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.fbLogin();
  }
}
