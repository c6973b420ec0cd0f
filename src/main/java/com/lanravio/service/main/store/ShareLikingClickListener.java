/*
 * Click handler that shows the share-like description as a tooltip anchored on ivLiking, passing
 * false where the following tooltip passes true.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.R;

class ShareLikingClickListener implements View.OnClickListener {
    final BestContributorNewFragment fragment;

    ShareLikingClickListener(BestContributorNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTooltip(fragment.getResources().getString(R.string.share_like_desc), fragment.ivLiking, false);
    }
}
