/*
 * Click handler that, while the fragment is attached to an activity, posts ChangePageEvent(0, 0)
 * and then finishes that activity.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.entity.ChangePageEvent;

import org.greenrobot.eventbus.EventBus;

class HomeClickListener implements View.OnClickListener {
    final MostPopularNewFragment fragment;

    HomeClickListener(MostPopularNewFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, and this check then skips both
        // the event and finish().
        if (fragment.getActivity() != null) {
            EventBus.getDefault().post(new ChangePageEvent(0, 0));
            fragment.getActivity().finish();
        }
    }
}
