/*
 * Reads the banner's click URL from AppConfig at tap time and hands it to LinkOpener along with
 * the fragment's context.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.AppConfig;
import com.lanravio.service.util.LinkOpener;

class OpenOfferUrlListener implements View.OnClickListener {
    final PostFragment fragment;

    OpenOfferUrlListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = AppConfig.Companion.getInstance().getBanner().getClickUrl();
        LinkOpener.open(fragment.getContext(), url);
    }
}
