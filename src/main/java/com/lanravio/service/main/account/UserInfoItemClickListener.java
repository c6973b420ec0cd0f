/*
 * Click handler bound to one adapter row. It looks up the user at its fixed position and passes
 * that user to the adapter's selection listener.
 */
package com.lanravio.service.main.account;

import android.view.View;

class UserInfoItemClickListener implements View.OnClickListener{

    final UserInfoListAdapter adapter;
    final int position;

    UserInfoItemClickListener(UserInfoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lookup happens at click time, so it returns whatever users holds at that index when
        // the click occurs.
        adapter.userSelectListener.onUserSelected(adapter.users.get(position));
    }
}
