/*
 * Dismisses the popup it was built with and opens HelpCenterNewActivity. The fragment's host
 * activity is the intent context, and the fragment starts the activity.
 */
package com.lanravio.service.main.post;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lanravio.service.main.account.HelpCenterNewActivity;

class HelpCenterClickListener implements View.OnClickListener {
    final PostFragment fragment;
    final PopupWindow popup;

    HelpCenterClickListener(PostFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // 跳转到HelpCenter
        fragment.startActivity(new Intent(fragment.getActivity(),
                HelpCenterNewActivity.class));
    }
}
