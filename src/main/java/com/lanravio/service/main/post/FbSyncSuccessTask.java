/*
 * Handler task for a page sync that brought changes. It broadcasts "getFbPostSuccess" without
 * touching the icon selection, unlike FbFetchSuccessTask.
 */
package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;

class FbSyncSuccessTask implements Runnable {
    final FbPageMediaCallback callback;

    FbSyncSuccessTask(FbPageMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBus.getDefault().post("getFbPostSuccess");
    }
}
