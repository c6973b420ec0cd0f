/*
 * Click handler that shows the share-following description as a tooltip anchored on ivFollowing,
 * passing true as the last tooltip argument.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.R;

class ShareFollowingClickListener implements View.OnClickListener {
    final BestContributorNewFragment fragment;

    ShareFollowingClickListener(BestContributorNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTooltip(fragment.getResources().getString(R.string.share_following_desc), fragment.ivFollowing, true);
    }
}
