package com.lanravio.service.ins;

import com.lanravio.common.http.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads an account's public profile JSON from instagram.com: the user object under graphql.user.
 */
class InsProfile {
    static final String PROFILE_URL = "https://www.instagram.com/";

    /**
     * Returns null when no account has that user name; throws on a failed request.
     */
    static JSONObject fetchUser(String userName, String cookie) throws IOException, JSONException {
        Request.Builder request = new Request.Builder().url(PROFILE_URL + userName + "/?__a=1");
        if (cookie != null && !cookie.isEmpty()) {
            request.header("Cookie", cookie);
        }
        try (Response response = OkHttpUtils.getInstance().getBuilder().build().newCall(request.build()).execute()) {
            if (response.code() == 404) {
                return null;
            }
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string()).getJSONObject("graphql").getJSONObject("user");
        }
    }
}
