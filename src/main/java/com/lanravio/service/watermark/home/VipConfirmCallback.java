/*
 * Confirm handler for the locked-tag dialog. It opens the VIP screen from the adapter's context,
 * which it reaches through the TagItemClickListener that raised the dialog; cancelling does
 * nothing.
 */
package com.lanravio.service.watermark.home;

import android.content.Intent;

import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.watermark.vip.TagVIPNewActivity;

class VipConfirmCallback implements DialogUtils.DialogCallback {

    final TagItemClickListener item;

    VipConfirmCallback(TagItemClickListener item) {
        this.item = item;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(item.adapter.context, TagVIPNewActivity.class);
        item.adapter.context.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
