/*
 * Runs when the user confirms the copy-tags dialog. If the coin balance in shared preferences is
 * high enough, it charges 10 coins and saves the watermarked photo; otherwise it opens the tag
 * store.
 */
package com.lanravio.service.watermark.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.watermark.store.TagStoreNewActivity;

import org.greenrobot.eventbus.EventBus;

class CopyConfirmCallback implements DialogUtils.DialogCallback {
    final CopyTagsClickListener copyListener;

    CopyConfirmCallback(CopyTagsClickListener copyListener) {
        this.copyListener = copyListener;
    }

    @Override
    public void onConfirm() {
        int coinNum = SpUtils.get(copyListener.activity, "tagCoin", Integer.valueOf(0));
        // The balance must be strictly above 10: with exactly 10 coins the user is sent to the
        // store, while with 15 the balance drops to 5 and the save goes ahead.
        if (coinNum > 10) {
            SpUtils.put(copyListener.activity, "tagCoin", coinNum - 10);
            // HomeNewActivity.handleEvent listens for this string and reads the new balance back
            // into the coin counter.
            EventBus.getDefault().post("refreshTagCoins");
            ToastUtils.show("success!");
            // Saves what the photo view currently shows, which is the image with the last
            // watermark applied. This cast assumes the drawable is a BitmapDrawable.
            copyListener.activity.saveBitmapToGallery(((BitmapDrawable) copyListener.activity.ivPhoto.getDrawable()).getBitmap());
        } else {
            Intent intent = new Intent(copyListener.activity, TagStoreNewActivity.class);
            copyListener.activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {

    }
}
