/*
 * Reacts to taps on task rows from PageFreeAdapter by switching on the task's kind string and
 * calling into PageFreeFragment. Most kinds first log a storeFree analytics event and then open a
 * dialog, the lottery, a link, a share sheet or another activity. Turntable, rate and share taps
 * store the kind in the fragment's loginSource, and rate and share also store the entity in
 * loginBenefit. Unrecognised kinds fall to the default and do nothing, and a null kind makes the
 * string switch throw a NullPointerException.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.util.ShareUtils;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.entity.CommonTaskEntity;
import com.lanravio.service.main.WebNewActivity;
import com.lanravio.service.main.account.ProfileNewActivity;
import com.lanravio.service.main.store.adapter.PageFreeAdapter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class TaskActionHandler implements PageFreeAdapter.TaskClickListener {
    final PageFreeFragment fragment;

    TaskActionHandler(PageFreeFragment pageFreeFragment) {
        this.fragment = pageFreeFragment;
    }

    @Override
    public void onTaskClick(CommonTaskEntity commonTaskEntity) {
        switch (commonTaskEntity.kind) {
            case "daily_check_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "daily_check_task");
                // isFastClick filters repeated taps, so a quick double tap opens the check-in
                // dialog only once.
                if (!ScreenUtils.isFastClick()) {
                    this.fragment.showCheckInDialog();
                }
                break;
            case "turntable_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "turntable_task");
                this.fragment.openLottery();
                // Only the name is recorded here; loginBenefit is left as it was.
                this.fragment.loginSource = "turntable_task";
                break;
            case "rate_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "rate_task");
                // loginSource and loginBenefit are set before the link opens, and the URL is read
                // back from loginBenefit. The boolean result of LinkOpener.open goes into
                // WebNewActivity's static isRateOpened.
                this.fragment.loginSource = "rate_task";
                this.fragment.loginBenefit = commonTaskEntity;
                WebNewActivity.isRateOpened = LinkOpener.open(this.fragment.getContext(), this.fragment.loginBenefit.url);
                break;
            case "share_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "share_task");
                // Share routing compares the source in lower case. With a context, instagram goes
                // to claimTask, and facebook or whatsapp whose app is not installed shows the
                // invite popup; everything else, including a null context, shares. For example,
                // the source "WhatsApp" with WhatsApp installed becomes "whatsapp", sets
                // sharePlatform and shares through com.whatsapp.
                if (this.fragment.getContext() == null || !"instagram".equals(commonTaskEntity.source.toLowerCase())) {
                    if (this.fragment.getContext() != null && "facebook".equals(commonTaskEntity.source.toLowerCase()) && !PageFreeFragment.isAppInstalled(this.fragment.getContext(), "com.facebook.katana")) {
                        this.fragment.showInvitePopup();
                        return;
                    } else if (this.fragment.getContext() == null || !"whatsapp".equals(commonTaskEntity.source.toLowerCase()) || PageFreeFragment.isAppInstalled(this.fragment.getContext(), "com.whatsapp")) {
                        if ("facebook".equals(commonTaskEntity.source.toLowerCase())) {
                            this.fragment.sharePlatform = "facebook";
                            MobclickAgent.onEvent(this.fragment.getContext(), "coin_tab_facebook_invite_button_click");
                            ShareUtils.shareToSocialApp(this.fragment.getContext(), "com.facebook.katana", null, commonTaskEntity.message, commonTaskEntity.title, commonTaskEntity.url);
                        } else if ("whatsapp".equals(commonTaskEntity.source.toLowerCase())) {
                            this.fragment.sharePlatform = "whatsapp";
                            MobclickAgent.onEvent(this.fragment.getContext(), "coin_tab_whatsapp_invite_button_click");
                            ShareUtils.shareToSocialApp(this.fragment.getContext(), "com.whatsapp", null, commonTaskEntity.message, commonTaskEntity.title, commonTaskEntity.url);
                        } else {
                            // Any other source shares without a target package.
                            ShareUtils.shareToSocialApp(this.fragment.getContext(), null, null, commonTaskEntity.message, commonTaskEntity.title, commonTaskEntity.url);
                        }
                        // These are recorded only on the share path; the instagram and
                        // invite-popup paths leave loginSource and loginBenefit unchanged.
                        this.fragment.loginSource = "share_task";
                        this.fragment.loginBenefit = commonTaskEntity;
                        return;
                    } else {
                        this.fragment.showInvitePopup();
                        return;
                    }
                }
                // claimTask gets the source exactly as it was sent, not in lower case.
                this.fragment.claimTask(commonTaskEntity.source);
                return;
            case "like_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "like_task");
                this.fragment.onLikeClick();
                break;
            case "follow_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "follow_task");
                this.fragment.onFollowClick();
                break;
            case "custom_ad_task":
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "custom_ad_task");
                // The confirm dialog shows the task's description and button title, and
                // AdTaskCallback receives this handler and the task to act on when the user
                // confirms.
                DialogUtils.showConfirmDialog(this.fragment.getContext(), commonTaskEntity.description, commonTaskEntity.btnTitle, new AdTaskCallback(this, commonTaskEntity));
                break;
            case "finish_profile_task":
                // No analytics event is logged here. With either login flag set the profile screen
                // opens; otherwise the string EVENT_PROFILE_LOGIN is posted on the default
                // EventBus for a subscriber to handle.
                if (this.fragment.facebookLoggedIn || this.fragment.instagramLoggedIn) {
                    this.fragment.launchActivity(ProfileNewActivity.class);
                } else {
                    EventBus.getDefault().post("EVENT_PROFILE_LOGIN");
                }
                break;
            case "tiger_machine":
                // Logged as slot_button_click rather than as the kind name.
                MobclickAgent.onEvent(this.fragment.getContext(), "storeFree", "slot_button_click");
                Bundle bundle = new Bundle();
                // Each link is checked for null, so when the settings are not yet loaded,
                // totalCoins 0 is passed to TigerNewActivity instead of throwing.
                if (this.fragment.appSettingViewModel == null || this.fragment.appSettingViewModel.getAppSettings() == null || this.fragment.appSettingViewModel.getAppSettings().getValue() == null || this.fragment.appSettingViewModel.getAppSettings().getValue().user == null) {
                    bundle.putInt("totalCoins", 0);
                } else {
                    bundle.putInt("totalCoins", this.fragment.appSettingViewModel.getAppSettings().getValue().user.coins);
                }
                this.fragment.launchActivityWithExtras(TigerNewActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
