/*
 * Handles a tap on one commodity card by moving or clearing the adapter's selection and repainting
 * the affected cards through payload rebinds.
 */
package com.lanravio.service.main.post.commodity;

import android.view.View;

import com.lanravio.service.data.bean.reponse.Commodity;

class CommodityClickListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    final int position;
    final Commodity commodity;

    CommodityClickListener(CommodityAdapter adapter, int position, Commodity commodity) {
        this.adapter = adapter;
        this.position = position;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        // When a different card is tapped, the old card and the new card are both marked changed
        // with payload 1, and the callback fires for the new item. For example, with card 0
        // selected, tapping card 2 rebinds cards 0 and 2 and calls onItemClick with item 2.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.notifyItemChanged(this.adapter.selectedPosition, 1);
            CommodityAdapter commodityAdapter = this.adapter;
            commodityAdapter.selectedPosition = this.position;
            commodityAdapter.notifyItemChanged(this.position, 1);
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onItemClick(this.commodity);
                return;
            }
            return;
        }
        // Tapping the selected item clears the selection
        this.adapter.selectedPosition = -1;
        // Only the tapped card is repainted, and the callback is not called when a selection is
        // cleared.
        this.adapter.notifyItemChanged(this.position, 1);
    }
}
