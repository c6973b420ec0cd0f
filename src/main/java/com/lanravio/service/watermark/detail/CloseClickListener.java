/*
 * Click handler that finishes the TagDetailActivity it was built with, closing that screen.
 */
package com.lanravio.service.watermark.detail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TagDetailActivity activity;
    CloseClickListener(TagDetailActivity a) { activity = a; }
    @Override public void onClick(View v) { activity.finish(); }
}
