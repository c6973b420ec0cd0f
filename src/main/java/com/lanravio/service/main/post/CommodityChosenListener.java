/*
 * Handles a commodity picked in the adapter: it stores the commodity on the activity, formats its
 * price, resets the quantity to one and shows the unit price as the total.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.data.bean.reponse.Commodity;
import com.lanravio.service.main.post.commodity.CommodityAdapter;

import java.math.BigDecimal;

/**
 * 选择商品
 */
class CommodityChosenListener implements CommodityAdapter.OnCommodityClickListener {
    final CustomServiceNewActivity activity;

    CommodityChosenListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Commodity commodity) {
        activity.selectedCommodity = commodity;
        activity.price = activity.formatCommodityPrice(activity.selectedCommodity.price);
        // Any earlier count is dropped, so a formatted price of 4.99 shows count 1 and total
        // $4.99.
        activity.quantity = new BigDecimal("1");
        activity.tvCount.setText(activity.quantity + "");
        activity.tvTotal.setText("$" + activity.price.multiply(activity.quantity));
    }
}
