/*
 * Reads follower counts out of Instagram profile JSON. One method returns the count from a graphql
 * response, and the other stores the count from a user response in shared preferences.
 */
package com.lanravio.service.util;

import android.text.TextUtils;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramUtils {

    /**
     * Follows graphql.user.edge_followed_by.count. Empty input, bad JSON or any missing key yields
     * "", and a numeric count comes back as its decimal text.
     */
    public static String parseFollowerCount(String followJson) {
        String followerCount = "";
        if (TextUtils.isEmpty(followJson)) {
            return "";
        }
        try {
            JSONObject jsonObj = new JSONObject(followJson)
                    .getJSONObject("graphql")
                    .getJSONObject("user")
                    .getJSONObject("edge_followed_by");
            followerCount = jsonObj.getString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return followerCount;
    }

    /**
     * Stores user.follower_count as a string. Empty input or a parse failure leaves the saved
     * value unchanged.
     */
    public static void saveFollowerCount(String jsonParams){
        if (TextUtils.isEmpty(jsonParams)) {
            return ;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonParams)
                    .getJSONObject("user");
            String followerCount =  jsonObj.getString("follower_count");
            PrefUtils.put(MyCommonApplication.getInstance(), "SP_INS_USER_FOLLOWER_COUNT", followerCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
