/*
 * Handles the confirm action of the copy dialog: it reads the stored coin balance, then either
 * copies the tag group's content and charges for it, or opens the tag store when the balance is
 * short.
 */
package com.lanravio.service.watermark.detail;

import android.content.Intent;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.watermark.store.TagStoreNewActivity;

import org.greenrobot.eventbus.EventBus;

class CopyConfirmListener implements DialogUtils.DialogCallback {
    final CopyClickListener parent;
    CopyConfirmListener(CopyClickListener c) { parent = c; }
    // Copying costs 10 tag coins; without enough coins the store is opened instead.
    @Override public void onConfirm() {
        // 0 is passed as the default used when no balance has been stored yet.
        int coin = (int) SpUtils.get(parent.adapter.context, "tagCoin", 0);
        if (coin >= 10) {
            String msg;
            // Coins are deducted only after the clipboard write reports success; for example, a
            // balance of 25 becomes 15 on success and stays 25 on failure.
            if (parent.adapter.copyToClipboard(parent.tagGroup.content)) {
                coin -= 10;
                SpUtils.put(parent.adapter.context, "tagCoin", coin);
                // Posted after the new balance is saved, so subscribers that reload it read the
                // reduced value.
                EventBus.getDefault().post("refreshTagCoins");
                msg = "Copy success!";
            } else {
                msg = "Copy fail";
            }
            ToastUtils.show(msg);
        } else {
            Intent i = new Intent(parent.adapter.context, TagStoreNewActivity.class);
            parent.adapter.context.startActivity(i);
        }
    }
    @Override public void onCancel() {}
}
