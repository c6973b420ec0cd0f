package com.lanravio.service.main;

import com.lanravio.service.util.InstagramUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the follower count from the Instagram user-info response of the current account.
 */
class InsUserInfoCallback implements Callback {
    final MainActivity activity;

    InsUserInfoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            InstagramUtils.saveFollowerCount(response.body().string());
        }
    }
}
