/*
 * Handles the confirm button of an ad-task dialog. It first records the task on the owning
 * fragment as the pending login source and benefit, then opens the task's link. If the market link
 * contains "fb" or the web link contains "facebook", an installed-app version check picks market
 * or web; any other link goes straight to openMarketLink. Cancel does nothing.
 */
package com.lanravio.service.main.store;

import android.content.Context;

import com.lanravio.service.entity.CommonTaskEntity;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.LinkOpener;

class AdTaskCallback implements DialogUtils.DialogCallback {
    final TaskActionHandler handler;
    final CommonTaskEntity entity;

    AdTaskCallback(TaskActionHandler handler, CommonTaskEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onConfirm() {
        // Written before the context check, so the fragment keeps the task even when it is
        // detached and no link opens.
        this.handler.fragment.loginSource = "custom_ad_task";
        this.handler.fragment.loginBenefit = this.entity;
        Context context = this.handler.fragment.getContext();
        if (context == null) {
            return;
        }
        if (!this.entity.marketLink.contains("fb") && !this.entity.webLink.contains("facebook")) {
            LinkOpener.openMarketLink(this.handler.fragment.getContext(), this.entity.marketLink, this.entity.webLink);
        } else {
            // Facebook links: use the market link only with a recent enough Facebook app, else the web link
            try {
                if (context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                    LinkOpener.openMarketLink(this.handler.fragment.getContext(), this.entity.marketLink, this.entity.webLink);
                } else {
                    LinkOpener.openWebLink(context, this.entity.webLink);
                }
            } catch (Exception e) {
                LinkOpener.openWebLink(context, this.entity.webLink);
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
