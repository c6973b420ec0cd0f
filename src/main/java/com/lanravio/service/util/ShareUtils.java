/*
 * Shares content to a chosen app. shareImage asks for storage permission, copies a bundled asset
 * image into app-specific external storage and sends it through a FileProvider content URI.
 * shareToSocialApp sends a text link to an installed app, and if that fails opens the Facebook or
 * WhatsApp web share page.
 */
package com.lanravio.service.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtils {
    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    private static Bitmap loadAssetBitmap(Context context, String filePath) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(filePath);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * The file name carries the current time in milliseconds, so each share writes a new file in
     * the app's external Pictures directory.
     */
    private static Uri saveBitmapToShareUri(Context context, Bitmap image) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "share_image_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 10 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 10, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Another app may read a file only through a content URI.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the output file cannot be opened.
        return null;
    }

    /**
     * The share runs only after the storage permission group is granted; a denial shows an error
     * toast.
     */
    public static void shareImage(Context context, String packageName, String shareTitle, String tittleStr, String url, String speManaphoto) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    Bitmap image = loadAssetBitmap(context, "sharecover.png");
                    Uri shareUri = saveBitmapToShareUri(context, image);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // Restricts the send to the given package, and the read-grant flag lets that
                    // app open the content URI.
                    share.setPackage(packageName);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The text is the title, a newline, a Unicode symbol and then the link.
                    share.putExtra(Intent.EXTRA_TEXT, tittleStr + "\n \uD83D\uDC49" + url);
                    context.startActivity(share);
                })
                .onDenied(ps -> ToastUtils.showError("Permission denied"))
                .start();


    }

    /**
     * getPackageInfo throws when the package is not installed, which leads to the fallback branch.
     * Otherwise a chooser limited to that package receives the link as plain text.
     */
    public static void shareToSocialApp(Context context, String packageName, String shareTitle, String tittleStr, String url, String speManaphoto) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setPackage(packageName);
            share.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(share, tittleStr));
        } catch (Exception e) {
            if (packageName != null) {
                Intent shareIntent = null;
                // For Facebook, logs an analytics event and opens the web sharer with the link and
                // title appended as given.
                if (packageName.toLowerCase().contains("facebook")) {
                    MobclickAgent.onEvent(context, "coin_tab_facebook_invite_button_click");
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url + "&t=" + tittleStr;
                    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                } else if (packageName.toLowerCase().contains("whatsapp")) {
                    MobclickAgent.onEvent(context, "coin_tab_whatsapp_invite_button_click");
                    ToastUtils.showMessage(context.getString(R.string.whatsapp_web_tip));
                    String sharerUrl = "https://web.whatsapp.com/send" + url;
                    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                }
                if (shareIntent != null) {
                    context.startActivity(shareIntent);
                }
            }
        }
    }
}
