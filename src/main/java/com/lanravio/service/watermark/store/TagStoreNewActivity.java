/*
 * Coin store screen. After binding its views, it builds a fixed list of six coin offers, shows
 * them in a vertical list and displays the coin balance stored under "tagCoin" in SpUtils. Tapping
 * an offer records it in selectedOffer and starts billing with its offer_id. onPurchaseResult adds
 * that offer's effect to the stored balance and refreshes the label through handleEvent.
 * handleEvent also receives String messages from the default EventBus, because onCreate registers
 * the activity there.
 */
package com.lanravio.service.watermark.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.main.store.adapter.PageStoreAdapter;
import com.lanravio.service.widget.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagStoreNewActivity extends BaseNewActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rvPackages)
    RecyclerView rvCoinOffers;

    @BindView(R.id.tvCoinNum)
    NumberAnimTextView tvCoinNum;

    @BindView(R.id.ivVip)
    ImageView ivVip;

    private List<CoinOffer> offers;

    private PageStoreAdapter offerAdapter;

    /**
     * Package-private so that StoreOfferSelectListener can set it. It is null until the first tap
     * and afterwards always holds the most recently tapped offer.
     */
    CoinOffer selectedOffer;

    /**
     * The offer's offer_id is the product billed, tagged with the coin offer type string;
     * onPurchaseResult handles the balance afterwards.
     */
    void purchaseOffer(CoinOffer offer) {
        startBilling(offer.offer_id, "OFFER_TYPE_COINS");
    }

    private void initOffers() {
        // A fresh list is built on each call, so calling this twice never duplicates entries.
        offers = new ArrayList<>();

        offers.add(new CoinOffer(100, "$0.99", 100, "iap.coin.tier1", true));
        offers.add(new CoinOffer(300, "$1.99", 100, "iap.coin.tier2", true));
        offers.add(new CoinOffer(1500, "$9.99", 100, "iap.coin.tier3", true));
        offers.add(new CoinOffer(3500, "$19.99", 100, "iap.coin.tier4", true));
        offers.add(new CoinOffer(8000, "$49.99", 100, "iap.coin.tier5", true));
        offers.add(new CoinOffer(20000, "$99.99", 100, "iap.coin.tier6", true));
    }

    /**
     * Needs ButterKnife.bind and initOffers to have run first, as onCreate does; otherwise the
     * view fields or the offers list are still null.
     */
    private void initView() {
        offerAdapter = new PageStoreAdapter();

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_store_item_decoration));
        rvCoinOffers.addItemDecoration(itemDecoration);

        rvCoinOffers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCoinOffers.setHasFixedSize(true);
        rvCoinOffers.setAdapter(offerAdapter);

        // Hands over the offers list built by initOffers.
        offerAdapter.setOffers(offers);

        ivBack.setOnClickListener(new StoreBackClickListener(this));
        offerAdapter.setOfferClickListener(new StoreOfferSelectListener(this));

        // 0 is passed as the fallback value. The cast reads the balance as an int, and the same
        // key is written by onPurchaseResult.
        int coins = (int) SpUtils.get(this,"tagCoin",0);
        tvCoinNum.setText(coins+"");

        ivVip.setOnClickListener(new StoreVipClickListener(this));
    }

    /**
     * Reads the balance, adds the selected offer's effect and writes the sum back. For example,
     * 250 stored coins plus an offer whose effect is 100 stores 350. Only a non-null selectedOffer
     * gates the update; the result code is passed to the base class unchanged after the balance is
     * saved.
     */
    @Override
    protected void onPurchaseResult(int result, Intent data) {
        int coins = (int) SpUtils.get(this,"tagCoin",0);
        if(null!=selectedOffer){
            SpUtils.put(this,"tagCoin",coins+selectedOffer.effect);
            // The subscriber method is called directly rather than posting an event, so the label
            // is reread and updated synchronously here.
            handleEvent("refreshTagCoins");
        }

        super.onPurchaseResult(result, data);
    }

    /**
     * Any String posted on the default bus reaches this method. Only "refreshTagCoins" rereads the
     * balance; every other message is ignored.
     */
    @Subscribe
    public void handleEvent(String msg) {
        if ("refreshTagCoins".equals(msg)) {
            int newCoins = (int) SpUtils.get(this, "tagCoin", 0);
            tvCoinNum.setText(newCoins+"");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tag_store);
        ButterKnife.bind(this);
        // Registration is what makes handleEvent an EventBus subscriber for this activity.
        EventBus.getDefault().register(this);
        initOffers();
        initView();
    }
}
