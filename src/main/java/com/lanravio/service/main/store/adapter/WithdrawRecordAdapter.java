/*
 * RecyclerView adapter for withdraw records: each row shows the update time, user name, currency
 * text and state, plus a circular avatar and a button that is enabled only for the "withdraw"
 * state and hands that record to the OnWithdrawClickListener. Rows come from items, which addItems
 * appends to and setItems replaces, each followed by a full refresh.
 */
package com.lanravio.service.main.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.util.DateUtils;
import com.lanravio.service.data.bean.reponse.Withdraw;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordHolder> {
  private List<Withdraw.Data> items = new ArrayList<>();
  private Context context;
  private OnWithdrawClickListener listener;
  /**
   * When true, rows show the avatar file path stored under SP_USER_LOCAL_ICON if that string is
   * non-empty; otherwise every row shows the bundled default avatar.
   */
  private boolean useLocalIcon;

  public WithdrawRecordAdapter(Context context, boolean useLocalIcon) {
    this.context = context;
    this.useLocalIcon = useLocalIcon;
  }



  @Override
  public WithdrawRecordHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View itemView = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_withdraw_record, viewGroup, false); //item的布局文件
    WithdrawRecordHolder myHolder = new WithdrawRecordHolder(itemView); //记得要return，不然RecyclerView没有数据显示
    return myHolder;
  }

  @Override
  public void onBindViewHolder(WithdrawRecordHolder viewHolder, int i) {
    Withdraw.Data item= items.get(i);
    // getUpdatedat is passed to Date as epoch milliseconds before formatting.
    viewHolder.whithdrawTime.setText(DateUtils.formatDate(new Date(item.getUpdatedat())));
    viewHolder.userName.setText(item.getUsername());

    viewHolder.money.setText(item.getCurrency());
    viewHolder.button.setText(item.getState());

    // A circle with a one-pixel #FF4057 border is rebuilt on every bind and applied to the avatar
    // hierarchy.
    RoundingParams roundingParams = RoundingParams.asCircle();
    roundingParams.setRoundAsCircle(true);
    roundingParams.setBorder(Color.parseColor("#FF4057"), 1.0F);
    viewHolder.userIcon.getHierarchy().setRoundingParams(roundingParams);
    if(useLocalIcon && !TextUtils.isEmpty(SpUtils.getString(context, "SP_USER_LOCAL_ICON", ""))){
      viewHolder.userIcon.setImageURI("file://" + SpUtils.getString(context, "SP_USER_LOCAL_ICON", ""));
    }else {
      viewHolder.userIcon.setImageURI(
          Uri.parse("res://com.lanravio.service/" + R.mipmap.ic_default_avatar));
    }

    // Rows are recycled, so both branches set the background and enabled state; only the
    // "withdraw" state gets a click handler.
    if("withdraw".equals(item.getState())){
      viewHolder.button.setBackground(context.getResources().getDrawable(R.drawable.withdraw_btn_enabled));
      viewHolder.button.setEnabled(true);
      // setListener must have been called before a withdraw button is tapped, because the lambda
      // calls listener directly.
      viewHolder.button.setOnClickListener(v->{
        listener.onWithdrawClick(item);
      });
    }else{
      viewHolder.button.setBackground(context.getResources().getDrawable(R.drawable.withdraw_btn_disabled));
      viewHolder.button.setEnabled(false);
    }

  }

  public void setListener(
      OnWithdrawClickListener listener) {
    this.listener = listener;
  }

  /**
   * Appends and refreshes the whole list; a null list left by setItems is replaced with a new one
   * first.
   */
  public void addItems(List<Withdraw.Data> items) {
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Keeps the caller's list object itself rather than a copy; null is accepted and shows zero
   * rows.
   */
  public void setItems(List<Withdraw.Data> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items == null || items.size() == 0 ? 0 : items.size();
  }

  public interface OnWithdrawClickListener {
    void onWithdrawClick(Withdraw.Data item);
  }

  static class WithdrawRecordHolder extends RecyclerView.ViewHolder {
     @BindView(R.id.whithdrawTime)
     TextView whithdrawTime;
     @BindView(R.id.userName)
     TextView userName;
     @BindView(R.id.money)
     TextView money;
     @BindView(R.id.button)
     Button button;
     @BindView(R.id.userIcon)
     SimpleDraweeView userIcon;

    public WithdrawRecordHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
