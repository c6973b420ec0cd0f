/*
 * Runnable that refreshes the login area of the fragment reached through the login callback's
 * parent.
 */
package com.lanravio.service.main.post;

class CountdownRefreshTask implements Runnable {
    final LoginCallback task;

    CountdownRefreshTask(LoginCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.fragment.refreshLoginUi();
    }
}
