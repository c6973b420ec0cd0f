/*
 * Main-thread step of the PayCallback flow. It hides the fragment's progress overlay, extracts the
 * payment link from the response's string form, posts "isLeftForPay" on EventBus and opens the
 * link.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.util.LinkOpener;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class OpenPayUrlTask implements Runnable {
    final PayCallback holder;
    final Response response;

    OpenPayUrlTask(PayCallback holder, Response response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        this.holder.postFragment.progressBarLayout.setVisibility(View.GONE);
        // Takes the text between the first "url=" and any later one, then removes every "}". If
        // the string contains no "url=", index 1 does not exist and the lookup throws.
        String replace = this.response.toString().split("url=")[1].replace("}", "");
        EventBus.getDefault().post("isLeftForPay");
        LinkOpener.open(this.holder.postFragment.getContext(), replace);
    }
}
