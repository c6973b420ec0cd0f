/*
 * Handles a tap on a store offer. A logged-in user triggers two analytics events and then the
 * fragment's coin purchase popup for that offer. A user who is not logged in goes to
 * LaunchNewActivity instead, with a scene transition on API 21 and later.
 */
package com.lanravio.service.main.store;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.main.store.adapter.PageStoreAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class StoreBuyListener implements PageStoreAdapter.OfferClickListener {
    final PageStoreFragment fragment;

    StoreBuyListener(PageStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOfferClick(CoinOffer offer) {

        // The login state is read through the BaseBillingFragment view of the fragment.
        if (((BaseBillingFragment) fragment).tikTokApp.isLogin()) {
            MobclickAgent.onEvent(fragment.getContext(), "storeBuy", offer.effect + "");

            // The channel is the stored store-referrer value when it is non-empty, otherwise the
            // UMENG_CHANNEL manifest metadata.
            HashMap buyMap = new HashMap();
            buyMap.put("channel", !TextUtils.isEmpty(SpUtils.getString(fragment.getContext(), "SP_GP_REFER", "")) ? SpUtils.getString(fragment.getContext(), "SP_GP_REFER", "") : AppConfig.getMetaData(fragment.getContext(), "UMENG_CHANNEL"));
            // The amount is the offer's effect value as text, for example 100 gives "100".
            buyMap.put("amount", offer.effect + "");
            MobclickAgent.onEvent(fragment.getContext(), "storeBuyWithChannel", buyMap);

            fragment.showCoinPopup(offer);
        } else {
            Intent intent = new Intent(fragment.getActivity(), LaunchNewActivity.class);
            MobclickAgent.onEvent(fragment.getContext(), "postClickLogin");

            // makeSceneTransitionAnimation is available from API 21, so older devices start the
            // activity without transition options.
            if (Build.VERSION.SDK_INT >= 21) {
                fragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());
            } else {
                // Builds an equivalent intent to the one above, without options.
                fragment.startActivity(new Intent(fragment.getActivity(), LaunchNewActivity.class));
            }
        }
    }

}
