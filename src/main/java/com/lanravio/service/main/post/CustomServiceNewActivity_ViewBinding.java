/*
 * ButterKnife binding that assigns the nine annotated view fields of CustomServiceNewActivity from
 * the inflated layout and sets them back to null on unbind. It attaches no click listeners; the
 * activity wires its own in initView. Each lookup throws and names the field when the id is
 * missing or the view has a different type, so a layout mismatch fails as soon as the activity
 * binds.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class CustomServiceNewActivity_ViewBinding implements Unbinder {
    private CustomServiceNewActivity target;

    public CustomServiceNewActivity_ViewBinding(CustomServiceNewActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'ivBack'", ImageView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvNotWant = Utils.findRequiredViewAsType(source, R.id.tv_not_want, "field 'tvNotWant'", TextView.class);
        target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'btnPurchase'", LinearLayout.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // repeating. After unbind, the activity's view fields are null and must not be used.
        CustomServiceNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.rvItems = null;
        target.tvDes = null;
        target.tvIncrease = null;
        target.tvCount = null;
        target.tvTotal = null;
        target.tvNotWant = null;
        target.btnPurchase = null;
        target.progressBarLayout = null;
    }
}
