/*
 * Binds BuyCoinNewActivity's back button, avatar and coin count views from the source view by id,
 * and clears them again on unbind. findRequiredViewAsType fails at bind time if a view is missing
 * or has another type.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class BuyCoinNewActivity_ViewBinding implements Unbinder {
    private BuyCoinNewActivity target;

    public BuyCoinNewActivity_ViewBinding(BuyCoinNewActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyCoinNewActivity target = this.target;
        // A second unbind fails here because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.userIcon = null;
        target.tvCoinCount = null;
    }
}
