/*
 * Fills the activity's seven view fields by looking up each id in the given root view and checking
 * its type, and clears them again on unbind. unbind may run only once, and it drops the target
 * reference along with the fields.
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

public class HomeNewActivity_ViewBinding implements Unbinder {
  private HomeNewActivity target;

  public HomeNewActivity_ViewBinding(HomeNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has a different class.
    target.rvWaterMark = Utils.findRequiredViewAsType(source, R.id.rv_water_mark, "field 'rvWaterMark'", RecyclerView.class);
    target.coinWrapper = Utils.findRequiredViewAsType(source, R.id.coin_wrapper, "field 'coinWrapper'", LinearLayout.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", NumberAnimTextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.edtWaterMark = Utils.findRequiredViewAsType(source, R.id.edt_water_mark, "field 'edtWaterMark'", EditText.class);
    target.btnExport = Utils.findRequiredViewAsType(source, R.id.btn_export, "field 'btnExport'", Button.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNewActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbinding.
    target.rvWaterMark = null;
    target.coinWrapper = null;
    target.tvCoinNum = null;
    target.ivVip = null;
    target.edtWaterMark = null;
    target.btnExport = null;
    target.ivPhoto = null;
  }
}
