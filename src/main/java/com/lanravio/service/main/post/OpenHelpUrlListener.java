/*
 * Reads the banner's click URL from AppConfig on each tap and opens it with LinkOpener, so the
 * current configuration is always used.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.AppConfig;
import com.lanravio.service.util.LinkOpener;

class OpenHelpUrlListener implements View.OnClickListener {
    final PostFragment fragment;

    OpenHelpUrlListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = AppConfig.Companion.getInstance().getBanner().getClickUrl();
        LinkOpener.open(fragment.getContext(), url);
    }
}
