/*
 * Lowers the purchase quantity by one and recomputes the displayed total, keeping the quantity at
 * one or more.
 */
package com.lanravio.service.main.post;

import android.view.View;

import java.math.BigDecimal;

/**
 * 调整数量
 */
class DecreaseCountClickListener implements View.OnClickListener {
    final CustomServiceNewActivity activity;

    DecreaseCountClickListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断数量
        if (activity.quantity.intValue() > 1) {
            // Only reached when the quantity is above one: 2 becomes 1 and the total becomes price
            // × 1, while at 1 the click does nothing.
            activity.quantity = activity.quantity.subtract(new BigDecimal("1"));
            activity.tvCount.setText(activity.quantity.intValue() + "");
            activity.tvTotal.setText("$" + activity.price.multiply(activity.quantity));
        }
    }
}
