/*
 * Raises the purchase quantity by one and redraws the count and the total; unlike the decrease
 * handler, there is no upper bound.
 */
package com.lanravio.service.main.post;

import android.view.View;

import java.math.BigDecimal;

class IncreaseCountClickListener implements View.OnClickListener {
    final CustomServiceNewActivity activity;

    IncreaseCountClickListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The price is set when a commodity is chosen, and until then the click is ignored. For
        // example, quantity 2 at 3.00 becomes 3 with a total of $9.00.
        if (activity.price == null) {
            return;
        }
        activity.quantity = activity.quantity.add(new BigDecimal("1"));
        activity.tvCount.setText(activity.quantity.intValue() + "");
        activity.tvTotal.setText("$" + activity.price.multiply(activity.quantity));
    }
}
