// Stand-in for the Facebook post feed: without a Facebook session (see FacebookApp) every load fails.
package com.lanravio.service.fb;

import android.content.Context;

import java.util.List;

public class FbMediaUtils {

    public static void getMedia(Context context, OnGetMediaCallback callback, int index) {
        callback.onFail();
    }

    public static void getPageMedia(Context context, String pageUrl, OnGetMediaCallback callback, int index) {
        callback.onFail();
    }

    public interface OnGetMediaCallback {
        void onSuccess(List<FbPost> posts);

        void onFail();
    }
}
