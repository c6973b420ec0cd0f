/*
 * Posts the "ImproveRanking" string on the default EventBus and then finishes the hosting
 * activity. It does nothing while the fragment is detached, so no event is sent without an
 * activity to close.
 */
package com.lanravio.service.main.store;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ImproveRankingClickListener implements View.OnClickListener {
    final BestContributorNewFragment fragment;

    ImproveRankingClickListener(BestContributorNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        EventBus.getDefault().post("ImproveRanking");
        fragment.getActivity().finish();
    }
}
