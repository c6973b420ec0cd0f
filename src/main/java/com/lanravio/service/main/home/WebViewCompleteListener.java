package com.lanravio.service.main.home;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.ins.WebViewDialog;

/**
 * After a like or follow done in the web dialog, the selected task's profile is checked again.
 */
class WebViewCompleteListener implements WebViewDialog.FeedDialogListener {
    final HomeRecycleViewNewFragment fragment;

    WebViewCompleteListener(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(boolean isShared) {
        if (fragment.selectedTask != null) {
            fragment.checkInstagramUrl("https://www.instagram.com/" + fragment.selectedTask.getMedia().getUser_name());
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
    }
}
