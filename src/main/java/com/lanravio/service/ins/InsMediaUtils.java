package com.lanravio.service.ins;

import android.content.Context;

import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.util.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest posts of a linked Instagram account, read from its profile JSON on instagram.com.
 * The callback runs on the main thread.
 */
public class InsMediaUtils {

    public static void getMedia(Context context, String uid, OnGetMediaCallback callback) {
        InsUserInfoEntity account = null;
        for (InsUserInfoEntity user : new InstagramSession(context).getAllInsUserInfo()) {
            if (user.getId().equals(uid)) {
                account = user;
            }
        }
        if (account == null) {
            ThreadUtils.instance.runOnUiThread(callback::onFail);
            return;
        }
        final InsUserInfoEntity owner = account;
        ThreadUtils.instance.execute(() -> {
            List<FbPostResEntity> posts = new ArrayList<>();
            try {
                JSONObject user = InsProfile.fetchUser(owner.getUserName(), owner.getCookie());
                JSONArray edges = user == null ? new JSONArray()
                        : user.getJSONObject("edge_owner_to_timeline_media").getJSONArray("edges");
                for (int i = 0; i < edges.length(); i++) {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    String link = InsProfile.PROFILE_URL + "p/" + node.optString("shortcode") + "/";
                    String caption = "";
                    JSONArray captions = node.optJSONObject("edge_media_to_caption") != null
                            ? node.getJSONObject("edge_media_to_caption").optJSONArray("edges") : null;
                    if (captions != null && captions.length() > 0) {
                        caption = captions.getJSONObject(0).getJSONObject("node").optString("text");
                    }
                    posts.add(new FbPostResEntity(caption, node.optString("taken_at_timestamp"), link,
                            node.optString("display_url"), owner.getUserName(), owner.getId(), "instagram", link, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ThreadUtils.instance.runOnUiThread(callback::onFail);
                return;
            }
            ThreadUtils.instance.runOnUiThread(() -> callback.onSuccess(posts));
        });
    }

    public interface OnGetMediaCallback {
        void onSuccess(List<FbPostResEntity> posts);

        void onFail();
    }
}
