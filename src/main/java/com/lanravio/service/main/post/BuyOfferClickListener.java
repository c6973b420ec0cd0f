/*
 * Handles a tap on an offer in the buy list by passing it through gates in a fixed order: TikTok
 * login, a secret session, the coin balance for coin offers, then a private account. The first
 * gate that fails shows its prompt and returns. Only an offer that passes every gate reaches
 * fragment.onBuyViewClick.
 */
package com.lanravio.service.main.post;

import android.util.Log;

import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.main.adapter.BuyViewAdapter;
import com.lanravio.service.tiktok.TikTokAppNew;

class BuyOfferClickListener implements BuyViewAdapter.OfferClickListener {
    final PostFragment fragment;
    final AppSettings settings;

    BuyOfferClickListener(PostFragment fragment, AppSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onOfferClick(ViewOffer viewOffer, int position) {

        TikTokAppNew tikTokApp = ((BaseBillingFragment) fragment).tikTokApp;
        // A null tikTokApp skips the login gate instead of blocking the tap.
        if (tikTokApp != null && !tikTokApp.isLogin()) {
            Log.e("TikTokMediaUtils","login");
            fragment.toLogin();
            return;
        }

        if (fragment.tikTokSession != null && fragment.tikTokSession.getIsSecret()) {
            fragment.showTipDialog();
            return;
        }

        if ("coin".equals(viewOffer.type)) {
            // The balance checks run only once app settings are loaded. Otherwise a coin offer
            // goes straight on to the private-account gate.
            if (fragment.appSettingViewModel != null && fragment.appSettingViewModel.getAppSettings() != null) {
                try {
                    if (settings != null && settings.user != null && viewOffer.coins > settings.user.coins) {
                        fragment.showMenuPopup();
                        return;
                    }

                    // The balance label is parsed without commas, so "1,250" becomes 1250 and a
                    // 1500-coin offer opens the menu popup.
                    if (viewOffer.coins > Integer.valueOf(fragment.coinNum.getText().toString().trim().replaceAll(",","")))
                    {
                        fragment.showMenuPopup();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.showMenuPopup();
                    return;
                }
            }

        }

        if (fragment.isCurrentInsPrivate() && fragment.isInsSelected) {
            fragment.showPrivateAccountTip(viewOffer);
            return;
        }

        fragment.onBuyViewClick(viewOffer);
    }

    @Override
    public void onFooterClick() {
    }
}
