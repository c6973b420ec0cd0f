/*
 * Click handler that asks the fragment to show the followers tooltip string anchored to
 * llFolloers, passing true as the third argument.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.R;

class FollowersClickListener implements View.OnClickListener {
    final MostPopularNewFragment fragment;

    FollowersClickListener(MostPopularNewFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTooltip(fragment.getResources().getString(R.string.tooltip_followers), fragment.llFolloers, true);
    }
}
