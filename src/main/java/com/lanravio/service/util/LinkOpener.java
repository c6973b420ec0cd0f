package com.lanravio.service.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens links in whatever app handles them: the browser for web pages, the store for market
 * links.
 */
public class LinkOpener {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false when the link is empty or no app can open it.
     */
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openBrowser(Context context, String url) {
        open(context, url);
    }

    public static void openWebLink(Context context, String webLink) {
        open(context, webLink);
    }

    /**
     * The store link first; the web link when no store app takes it.
     */
    public static void openMarketLink(Context context, String marketLink, String webLink) {
        if (!open(context, marketLink)) {
            open(context, webLink);
        }
    }
}
