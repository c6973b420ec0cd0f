/*
 * Click handler that shows the likes tooltip anchored to llLikes, passing false where the
 * followers handler passes true.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.R;

class LikesClickListener implements View.OnClickListener {
    final MostPopularNewFragment fragment;

    LikesClickListener(MostPopularNewFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTooltip(fragment.getResources().getString(R.string.tooltip_likes), fragment.llLikes, false);
    }
}
