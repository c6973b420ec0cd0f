/*
 * Passes a click, once ButterKnife's debouncing base lets it through, to backClick on the
 * LaunchNewActivity given at construction along with its view binding.
 */
package com.lanravio.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  private final LaunchNewActivity_ViewBinding binding;

  private final LaunchNewActivity activity;

  BackClickListener(
    LaunchNewActivity_ViewBinding binding, LaunchNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.backClick();
  }
}
