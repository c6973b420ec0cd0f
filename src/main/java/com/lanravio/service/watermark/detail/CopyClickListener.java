/*
 * Click handler that asks for confirmation before a paid copy; the dialog's confirm action goes to
 * CopyConfirmListener, which checks coins and does the clipboard work.
 */
package com.lanravio.service.watermark.detail;

import android.view.View;

import com.lanravio.service.util.DialogUtils;

class CopyClickListener implements View.OnClickListener {
    final TagDetailAdapter adapter;
    final TagDetailAdapter.TagItem tagGroup;
    CopyClickListener(TagDetailAdapter a, TagDetailAdapter.TagItem t) { adapter = a; tagGroup = t; }
    @Override public void onClick(View v) {
        // Passing this lets the confirm listener reach both the adapter's context and the tapped
        // tag group.
        DialogUtils.showConfirmDialog(adapter.context,
                "It will take 10 coins to copy tags. Would you like to continue?",
                "yes", new CopyConfirmListener(this));
    }
}
