/*
 * Runnable that TikTokLoginCallback runs on the UI thread to refresh the fragment's login area
 * after a successful login.
 */
package com.lanravio.service.main.post;

class LoginRefreshTask implements Runnable {
    final TikTokLoginCallback callback;

    LoginRefreshTask(TikTokLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.refreshLoginUi();
    }
}
