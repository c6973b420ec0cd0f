/*
 * The fragment's handler runs this task when a Facebook post fetch fails; it broadcasts the string
 * "getFbPostFail" on the default EventBus.
 */
package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;

class FbFetchFailTask implements Runnable {
    final FbPostsCallback callback;

    FbFetchFailTask(FbPostsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBus.getDefault().post("getFbPostFail");
    }
}
