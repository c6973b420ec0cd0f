/*
 * Shows a vertical list of coin offers and the coin balance stored in preferences under "tagCoin".
 * onCreate builds the fixed offer list, binds the views, then wires the list, back button and VIP
 * icon. The balance label is refreshed in two ways: when the "refreshTagCoins" string arrives on
 * EventBus, and directly after a result arrives, when the selected offer's effect is added to the
 * stored balance.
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
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.main.store.adapter.PageStoreAdapter;
import com.lanravio.service.widget.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagStoreActivity extends BaseActivity {

    @BindView(R.id.rvCoinOffers)
    RecyclerView rvCoinOffers;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCoinNum)
    NumberAnimTextView tvCoinNum;
    @BindView(R.id.ivVip)
    ImageView ivVip;


    private PageStoreAdapter adapter;
    /**
     * Filled by loadCoinOffers and handed to the adapter in initView, so it must be built before
     * initView runs.
     */
    private List<CoinOffer> coinOffers;

    private void initView() {
        adapter = new PageStoreAdapter();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bottom_shape));
        rvCoinOffers.addItemDecoration(itemDecoration);
        rvCoinOffers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCoinOffers.setHasFixedSize(true);

        rvCoinOffers.setAdapter(adapter);
        adapter.setData(coinOffers);

        ivBack.setOnClickListener(new BackClickListener(this));
        adapter.setOnItemClickListener(new CoinOfferClickListener(this));

        // The stored value is cast to int, so the balance must have been saved as an int; a
        // missing key yields 0.
        int coin = (int) SpUtils.get(this, "tagCoin", 0);
        tvCoinNum.setText(coin + "");

        ivVip.setOnClickListener(new VipClickListener(this));
    }

    private void loadCoinOffers() {
        coinOffers = new ArrayList<>();
        // Six fixed entries, added in the order the adapter receives them.
        coinOffers.add(new CoinOffer(100, "$0.99", 100, "iap.coin.tier1", true));
        coinOffers.add(new CoinOffer(300, "$1.99", 100, "iap.coin.tier2", true));
        coinOffers.add(new CoinOffer(1500, "$9.99", 100, "iap.coin.tier3", true));
        coinOffers.add(new CoinOffer(3500, "$19.99", 100, "iap.coin.tier4", true));
        coinOffers.add(new CoinOffer(8000, "$49.99", 100, "iap.coin.tier5", true));
        coinOffers.add(new CoinOffer(20000, "$99.99", 100, "iap.coin.tier6", true));
    }

    @Subscribe
    public void handleEvent(String event) {
        // Any other string posted on the default bus is ignored by this handler.
        if ("refreshTagCoins".equals(event)) {
            int coin = (int) SpUtils.get(this, "tagCoin", 0);
            tvCoinNum.setText(coin + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_store_page);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Order matters: initView passes coinOffers to the adapter, so loading afterwards would
        // hand it null.
        loadCoinOffers();
        initView();
    }

    // Adds the selected offer's coins to the stored balance and refreshes the display.
    @Override
    protected void onResultReceived(int resultCode, Intent data) {
        int coins = (int) SpUtils.get(this, "tagCoin", 0);
        // With no selected offer the balance stays unchanged, but the base class still receives
        // the result. Example: a stored balance of 200 and an offer whose effect is 300 leaves 500
        // stored and shown.
        if (this.selectedOffer != null) {
            SpUtils.put(this, "tagCoin", coins + selectedOffer.effect);
            handleEvent("refreshTagCoins");
        }
        super.onResultReceived(resultCode, data);
    }

    CoinOffer selectedOffer;

    private void buyOffer(CoinOffer offer) {
        purchase(offer.offer_id, "OFFER_TYPE_COINS");
    }
}
