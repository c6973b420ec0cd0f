/*
 * Debounced click handler that passes a tap to LeaderBoardNewActivity.faqClick. Butter Knife's
 * base class drops repeat taps that arrive before its posted re-enable runs.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqClickListener extends DebouncingOnClickListener {

    final LeaderBoardNewActivity_ViewBinding binding;

    final LeaderBoardNewActivity activity;

    FaqClickListener(LeaderBoardNewActivity_ViewBinding viewBinding, LeaderBoardNewActivity leaderBoardNewActivity) {
        binding = viewBinding;
        activity = leaderBoardNewActivity;
    }

    @Override
    public void doClick(View view) {
        activity.faqClick();
    }
}
