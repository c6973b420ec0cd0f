/*
 * Wraps PostFragment.refreshLoginUi as a Runnable so the refresh can be posted to a thread or view
 * queue.
 */
package com.lanravio.service.main.post;

class PostRefreshRunnable implements Runnable {
    final PostFragment postFragment;

    PostRefreshRunnable(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void run() {
        this.postFragment.refreshLoginUi();
    }
}
