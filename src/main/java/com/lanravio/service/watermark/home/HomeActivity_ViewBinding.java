/*
 * Links a HomeActivity to its seven views: the constructor finds each one by id under the given
 * root view and casts it to its field's type. unbind clears the same seven fields and drops the
 * activity reference. Unbinding works only once, because a repeat call finds target already null
 * and throws.
 */
package com.lanravio.service.watermark.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or the view has
        // another type, so the layout must contain all seven ids with these classes. The quoted
        // string names the field in that error.
        target.rvWaterMark = Utils.findRequiredViewAsType(source, R.id.rv_watermark, "field 'rvWaterMark'", RecyclerView.class);
        target.coinWrapper = Utils.findRequiredViewAsType(source, R.id.coin_wrapper, "field 'coinWrapper'", LinearLayout.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoinNum'", NumberAnimTextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.edtWaterMark = Utils.findRequiredViewAsType(source, R.id.edt_watermark, "field 'edtWaterMark'", EditText.class);
        target.btnExport = Utils.findRequiredViewAsType(source, R.id.btn_export, "field 'btnExport'", Button.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaterMark = null;
        target.coinWrapper = null;
        target.tvCoinNum = null;
        target.ivVip = null;
        target.edtWaterMark = null;
        target.btnExport = null;
        target.ivPhoto = null;
    }
}
