/*
 * Looks up the four views of a check-in cell and assigns them to a CheckInViewHolder. unbind
 * clears them again, and it works once: a second call throws IllegalStateException.
 */
package com.lanravio.service.main.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class CheckInAdapter$CheckInViewHolder_ViewBinding implements Unbinder {
    private CheckInAdapter.CheckInViewHolder target;

    public CheckInAdapter$CheckInViewHolder_ViewBinding(CheckInAdapter.CheckInViewHolder checkInViewHolder, View view) {
        this.target = checkInViewHolder;
        // findRequiredViewAsType throws when the id is absent from the view or has another view
        // type.
        checkInViewHolder.dayNumTv = Utils.findRequiredViewAsType(view, R.id.day_num_tv, "field 'dayNumTv'", TextView.class);
        checkInViewHolder.coinIv = Utils.findRequiredViewAsType(view, R.id.coin_iv, "field 'coinIv'", ImageView.class);
        checkInViewHolder.coinNumTv = Utils.findRequiredViewAsType(view, R.id.coin_num_tv, "field 'coinNumTv'", TextView.class);
        checkInViewHolder.itemTop = Utils.findRequiredViewAsType(view, R.id.item_top, "field 'itemTop'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CheckInAdapter.CheckInViewHolder checkInViewHolder = this.target;
        if (checkInViewHolder != null) {
            // target is nulled first, so a repeated unbind reaches the exception below.
            this.target = null;
            checkInViewHolder.dayNumTv = null;
            checkInViewHolder.coinIv = null;
            checkInViewHolder.coinNumTv = null;
            checkInViewHolder.itemTop = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
