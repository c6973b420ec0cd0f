/*
 * OkHttp callback for a payment request made from PostFragment. OkHttp calls it off the main
 * thread, so both outcomes post work to the progress overlay's view queue. A failure only hides
 * the overlay, while a response runs OpenPayUrlTask to open the returned link.
 */
package com.lanravio.service.main.post;

import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PayCallback implements Callback {
    final PostFragment postFragment;

    PayCallback(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Also on a background thread, so the progress is hidden on the main thread.
        this.postFragment.progressBarLayout.post(() -> this.postFragment.progressBarLayout.setVisibility(View.GONE));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.postFragment.progressBarLayout.post(new OpenPayUrlTask(this, response));
    }
}
