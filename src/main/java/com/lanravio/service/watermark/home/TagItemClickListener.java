/*
 * Handles a tap on one tag cell. A locked tag prompts the user to get VIP through
 * VipConfirmCallback, while an unlocked tag is passed to the adapter's selection listener.
 */
package com.lanravio.service.watermark.home;

import android.view.View;

import com.lanravio.service.util.DialogUtils;

class TagItemClickListener implements View.OnClickListener {
    final WaterImageAdapter.TagItem tagItem;
    final WaterImageAdapter adapter;

    TagItemClickListener(WaterImageAdapter adapter, WaterImageAdapter.TagItem tagItem) {
        this.adapter = adapter;
        this.tagItem = tagItem;
    }

    @Override
    public void onClick(View v) {
        if (tagItem.locked) {
            DialogUtils.showConfirmDialog(adapter.context, "Unlock this watermark need Vip, Would you get vip?", "GoVip", new VipConfirmCallback(this));
        } else {
            // The tap is ignored when no selection listener has been set.
            if (adapter.listener != null) {
                adapter.listener.onTagSelected(tagItem);
            }
        }
    }
}
