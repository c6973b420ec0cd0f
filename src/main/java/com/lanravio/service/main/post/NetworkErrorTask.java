/*
 * Runs after a login network failure: it clears the username field of the parent's fragment and
 * shows a toast asking for the name again.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.util.ToastUtils;

class NetworkErrorTask implements Runnable {
    final LoginCallback task;

    NetworkErrorTask(LoginCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.fragment.etUserName.setText("");
        ToastUtils.show("Network error, please input again ~");
    }
}
