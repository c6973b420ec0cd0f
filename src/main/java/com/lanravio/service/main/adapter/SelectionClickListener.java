package com.lanravio.service.main.adapter;

import android.view.View;

/**
 * Selects the tapped post; only the old and the new selected rows are redrawn.
 */
class SelectionClickListener implements View.OnClickListener {
    final FbPostAdapter adapter;
    final int position;

    SelectionClickListener(FbPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        if (previous != -1) {
            adapter.notifyItemChanged(previous, "selection");
        }
        adapter.notifyItemChanged(position, "selection");
    }
}
