/*
 * Passes a click, once ButterKnife's debouncing base lets it through, to getStart on the
 * LaunchNewActivity given at construction along with its view binding.
 */
package com.lanravio.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetStartClickListener extends DebouncingOnClickListener {
  private final LaunchNewActivity_ViewBinding binding;

  private final LaunchNewActivity activity;

  GetStartClickListener(
    LaunchNewActivity_ViewBinding binding, LaunchNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getStart();
  }
}
