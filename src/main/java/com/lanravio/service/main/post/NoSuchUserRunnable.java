/*
 * Clears the username field and shows a toast saying the username doesn't exist. It changes a
 * view, so it has to run on the UI thread.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.util.ToastUtils;

class NoSuchUserRunnable implements Runnable {
    final PostFragment fragment;

    NoSuchUserRunnable(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.etUserName.setText("");
        ToastUtils.show("No such username exists");
    }
}
