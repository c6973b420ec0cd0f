/*
 * Shows daily check-in cells, each with a day label, a coin amount and an icon, styled by whether
 * that day is checked. The Context given to the constructor supplies every color and drawable.
 * setEntities swaps the list and redraws. onBindViewHolder styles each cell twice, and the second
 * pass (background, label colors and icon) is the one left on screen.
 */
package com.lanravio.service.main.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.entity.SignInEntity;

import java.util.List;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder> {
    private Context context;
    /**
     * Null until setEntities is called; getItemCount then returns 0, so binding never reads it
     * while it is null.
     */
    private List<SignInEntity> entities;

    static class CheckInViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coin_iv)
        ImageView coinIv;
        @BindView(R.id.coin_num_tv)
        TextView coinNumTv;
        @BindView(R.id.day_num_tv)
        TextView dayNumTv;
        @BindView(R.id.item_top)
        ConstraintLayout itemTop;

        public CheckInViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CheckInAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CheckInViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CheckInViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_in_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CheckInViewHolder checkInViewHolder, int i) {
        ImageView imageView;
        Context drawableContext;
        int iconRes;
        // i is below min(size, 7), so this get stays in range.
        SignInEntity signInEntity = this.entities.get(i);
        checkInViewHolder.dayNumTv.setText(signInEntity.getDateStr());
        checkInViewHolder.coinNumTv.setText(signInEntity.getCoinNum());
        if (signInEntity.isChecked()) {
            checkInViewHolder.dayNumTv.setTextColor(this.context.getResources().getColor(R.color.white_FFFFFF));
            checkInViewHolder.coinNumTv.setTextColor(this.context.getResources().getColor(R.color.yellow_FAD801));
            imageView = checkInViewHolder.coinIv;
            drawableContext = this.context;
            iconRes = R.drawable.ic_collect_coin_bg;
        } else {
            checkInViewHolder.dayNumTv.setTextColor(this.context.getResources().getColor(R.color.black_666666));
            checkInViewHolder.coinNumTv.setTextColor(this.context.getResources().getColor(R.color.gray_c4c4c4));
            imageView = checkInViewHolder.coinIv;
            drawableContext = this.context;
            iconRes = R.drawable.ic_gray_coin;
        }
        // The icon from the first pass is replaced again at the end of this method.
        imageView.setImageDrawable(drawableContext.getResources().getDrawable(iconRes));
        TextView textView = checkInViewHolder.dayNumTv;
        // The suffix is appended with no space, e.g. a date string "3" becomes "3DAY".
        textView.setText(signInEntity.getDateStr() + "DAY");
        checkInViewHolder.coinNumTv.setText(signInEntity.getCoinNum());
        // Checked cells end with the selected background, a blue label and the check icon; the
        // return skips the unchecked styling below.
        if (signInEntity.isChecked()) {
            checkInViewHolder.itemTop.setBackground(this.context.getDrawable(R.drawable.bg_check_slected_bg));
            checkInViewHolder.dayNumTv.setTextColor(Color.parseColor("#155DFF"));
            checkInViewHolder.coinNumTv.setTextColor(Color.parseColor("#FFF3F6"));
            checkInViewHolder.coinIv.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_check_select));
            return;
        }
        // Unchecked cells end with the unselected background, a light gray label and the
        // unselected icon. These are set on every bind so a recycled cell never keeps checked
        // styling.
        checkInViewHolder.itemTop.setBackground(this.context.getDrawable(R.drawable.bg_check_unslecet));
        checkInViewHolder.dayNumTv.setTextColor(Color.parseColor("#CECECE"));
        checkInViewHolder.coinNumTv.setTextColor(Color.parseColor("#666666"));
        checkInViewHolder.coinIv.setImageDrawable(this.context.getDrawable(R.drawable.ic_check_unselect));
    }

    /**
     * Keeps the caller's list object and redraws every cell.
     */
    public void setEntities(List<SignInEntity> list) {
        this.entities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Worked example: 10 entries show 7 cells, 4 entries show 4, and null shows none.
        List<SignInEntity> list = this.entities;
        // At most seven days, and only those whose entries have arrived
        return list == null ? 0 : Math.min(list.size(), 7);
    }
}
