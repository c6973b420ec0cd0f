/*
 * Debounced click listener, built by the FAQ view binding, that forwards taps on its bound view to
 * the activity's guide1Click.
 */
package com.lanravio.service.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqGuide1ClickListener extends DebouncingOnClickListener {
  final FaqNewActivity target;
  final FaqNewActivity_ViewBinding binding;

  FaqGuide1ClickListener(final FaqNewActivity_ViewBinding faqNewActivityViewBinding, final FaqNewActivity target) {
    this.binding = faqNewActivityViewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The base class drops repeated clicks until it re-enables, then calls this.
    target.guide1Click();
  }
}
