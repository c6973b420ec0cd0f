/*
 * Closes FeedbackNewActivity on click. As a plain View.OnClickListener it has no butterknife
 * debouncing, so each tap calls finish().
 */
package com.lanravio.service.main.account;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {
  final FeedbackNewActivity activity;

  FeedbackCloseClickListener(FeedbackNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
