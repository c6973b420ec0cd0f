/*
 * Runs on the fragment's handler after FbPostsCallback has stored the fetched posts. It updates
 * the facebook icon selection first and then broadcasts the string "getFbPostSuccess".
 */
package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;

class FbFetchSuccessTask implements Runnable {
    final FbPostsCallback callback;

    FbFetchSuccessTask(FbPostsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.updateIconSelection("facebook", PostFragment.selectedIconIndex);
        EventBus.getDefault().post("getFbPostSuccess");
    }
}
