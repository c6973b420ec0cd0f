/*
 * Click handler that restores the fragment's background, dismisses the notice popup and reopens
 * the buy popup. It uses the offer, type and media the fragment saved as pending, so those fields
 * must be set before this runs.
 */
package com.lanravio.service.main.post;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PostFragment postFragment;

    ReloadClickListener(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.postFragment.restoreBackground();
        this.postFragment.noticePopup.dismiss();
        this.postFragment.showBuyViewPopup(this.postFragment.pendingOffer, this.postFragment.pendingType, this.postFragment.pendingMedia);
    }
}
