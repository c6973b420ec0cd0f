/*
 * Looks up the eight views of a best-contributor row and assigns them to the holder's fields.
 * unbind clears them again so the holder no longer references the row's views. The binding works
 * once: after unbind, target is null and a second unbind throws IllegalStateException.
 */
package com.lanravio.service.main.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class BestContributorAdapter$BestViewHolder_ViewBinding implements Unbinder {
    private BestContributorAdapter.BestViewHolder target;

    public BestContributorAdapter$BestViewHolder_ViewBinding(BestContributorAdapter.BestViewHolder bestViewHolder, View view) {
        // The target is stored first so unbind knows which holder to clear.
        this.target = bestViewHolder;
        // findRequiredViewAsType throws when an id is missing from the view or belongs to a view
        // of another type; the quoted field name appears in that error message.
        bestViewHolder.userName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'userName'", TextView.class);
        bestViewHolder.userIcon = Utils.findRequiredViewAsType(view, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        bestViewHolder.rank = Utils.findRequiredViewAsType(view, R.id.rank, "field 'rank'", ImageView.class);
        bestViewHolder.rankNum = Utils.findRequiredViewAsType(view, R.id.rank_num, "field 'rankNum'", TextView.class);
        bestViewHolder.likeNum = Utils.findRequiredViewAsType(view, R.id.like_num, "field 'likeNum'", TextView.class);
        bestViewHolder.followNum = Utils.findRequiredViewAsType(view, R.id.follow_num, "field 'followNum'", TextView.class);
        bestViewHolder.moneyLayout = Utils.findRequiredViewAsType(view, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
        bestViewHolder.money = Utils.findRequiredViewAsType(view, R.id.money, "field 'money'", TextView.class);
    }

    @Override
    public void unbind() {
        BestContributorAdapter.BestViewHolder bestViewHolder = this.target;
        // Nulling target before the fields is what makes a repeated unbind reach the exception
        // below instead of clearing twice.
        if (bestViewHolder != null) {
            this.target = null;
            bestViewHolder.userName = null;
            bestViewHolder.userIcon = null;
            bestViewHolder.rank = null;
            bestViewHolder.rankNum = null;
            bestViewHolder.likeNum = null;
            bestViewHolder.followNum = null;
            bestViewHolder.moneyLayout = null;
            bestViewHolder.money = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
