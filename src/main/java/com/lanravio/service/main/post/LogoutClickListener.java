/*
 * Logout item in the bottom sheet: it closes the sheet, logs out of the TikTok app, then redraws
 * the login UI and logs LOGOUT_SUCCESS.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.base.BaseBillingFragment;
import com.umeng.analytics.MobclickAgent;

class LogoutClickListener implements View.OnClickListener {
    final BottomSheetRunnable sheet;

    LogoutClickListener(BottomSheetRunnable sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.fragment.bottomSheetDialog.dismiss();
        ((BaseBillingFragment) sheet.fragment).tikTokApp.logout();
        // The logout runs before refreshLoginUi, so the redraw sees the logged-out state.
        sheet.fragment.refreshLoginUi();
        MobclickAgent.onEvent(sheet.fragment.getContext(), "LOGOUT_SUCCESS");
    }
}
