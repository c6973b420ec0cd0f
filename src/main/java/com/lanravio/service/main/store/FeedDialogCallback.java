/*
 * Listener handed to a WebViewDialog feed dialog. Both its completion and error callbacks are
 * empty, so the dialog's outcome produces no effect here.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.ins.WebViewDialog;

class FeedDialogCallback implements WebViewDialog.FeedDialogListener {
    final MostPopularNewFragment fragment;

    FeedDialogCallback(MostPopularNewFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onComplete(boolean isShared) {
    }

    @Override
    public void onError(String error) {
    }
}
