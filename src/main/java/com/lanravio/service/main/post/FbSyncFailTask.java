/*
 * Handler task for a failed page sync; it broadcasts the same "getFbPostFail" string that the
 * direct fetch path uses.
 */
package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;

class FbSyncFailTask implements Runnable {
    final FbPageMediaCallback callback;

    FbSyncFailTask(FbPageMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBus.getDefault().post("getFbPostFail");
    }
}
