/*
 * Shows a ranked list of contributors in a RecyclerView. Each row shows its place as a medal or a
 * number, the name, the like and follow gains, a round bordered avatar and an optional withdrawal
 * amount. setRankings replaces the whole list and redraws every row. The rank shown comes from the
 * list position, so the list's order decides the ranks.
 */
package com.lanravio.service.main.store.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Contributor;

import java.util.ArrayList;
import java.util.List;

public class BestContributorAdapter extends RecyclerView.Adapter<BestContributorAdapter.BestViewHolder> {
    /**
     * Starts empty rather than null so the adapter can be attached before the first setRankings.
     */
    private List<Contributor.Data.Ranking> rankings = new ArrayList<>();

    /**
     * The annotated fields are filled by BestContributorAdapter$BestViewHolder_ViewBinding when
     * the constructor calls ButterKnife.bind.
     */
    static class BestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.follow_num)
        TextView followNum;
        @BindView(R.id.like_num)
        TextView likeNum;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.money_layout)
        LinearLayout moneyLayout;
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.rank_num)
        TextView rankNum;
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.user_name)
        TextView userName;

        public BestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public BestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_best_contributor_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BestViewHolder bestViewHolder, int i) {
        ImageView imageView;
        int rankIcon;
        // The first three places get a medal icon, the rest a number
        if (i != 0) {
            if (i == 1) {
                bestViewHolder.rank.setVisibility(View.VISIBLE);
                imageView = bestViewHolder.rank;
                rankIcon = R.mipmap.ic_silver;
                imageView.setImageResource(rankIcon);
                bestViewHolder.rankNum.setVisibility(View.GONE);
            } else if (i != 2) {
                bestViewHolder.rank.setVisibility(View.GONE);
                bestViewHolder.rankNum.setVisibility(View.VISIBLE);
                bestViewHolder.rankNum.setText(String.valueOf(i + 1));
                // Position 999 gives 1000 and is shown as "999+"; position 998 still shows "999".
                if (i + 1 > 999) {
                    bestViewHolder.rankNum.setText("999+");
                }
            } else {
                bestViewHolder.rank.setVisibility(View.VISIBLE);
                imageView = bestViewHolder.rank;
                rankIcon = R.mipmap.ic_copper;
                imageView.setImageResource(rankIcon);
                bestViewHolder.rankNum.setVisibility(View.GONE);
            }
        } else {
            bestViewHolder.rank.setVisibility(View.VISIBLE);
            bestViewHolder.rank.setImageResource(R.mipmap.ic_gold);
            bestViewHolder.rankNum.setVisibility(View.GONE);
        }
        // i is always below getItemCount, so get(i) stays within the list.
        Contributor.Data.Ranking ranking = this.rankings.get(i);
        bestViewHolder.userName.setText(ranking.getUsername());
        bestViewHolder.likeNum.setText("+" + String.valueOf(ranking.getLikeCount()));
        bestViewHolder.followNum.setText("+" + String.valueOf(ranking.getFollowCount()));
        bestViewHolder.userIcon.setImageURI(ranking.getProfile_pic_url());
        // A new circular rounding with a 1-pixel red border is built on each bind and applied
        // after the image URI.
        com.facebook.drawee.generic.RoundingParams roundingParams = com.facebook.drawee.generic.RoundingParams.asCircle();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(Color.parseColor("#FF4057"), 1.0f);
        bestViewHolder.userIcon.getHierarchy().setRoundingParams(roundingParams);
        // A null or empty withdraw hides the money row. Both branches set the visibility because
        // recycled rows may carry the previous row's state.
        if (TextUtils.isEmpty(ranking.getWithdraw())) {
            bestViewHolder.moneyLayout.setVisibility(View.GONE);
        } else {
            bestViewHolder.moneyLayout.setVisibility(View.VISIBLE);
            bestViewHolder.money.setText(ranking.getWithdraw());
        }
    }

    @Override
    public int getItemCount() {
        List<Contributor.Data.Ranking> list = this.rankings;
        // A null list, possible through setRankings(null), counts as zero rows, so
        // onBindViewHolder never reads it.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.rankings.size();
    }

    /**
     * Keeps the caller's list object, not a copy; notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setRankings(List<Contributor.Data.Ranking> list) {
        this.rankings = list;
        notifyDataSetChanged();
    }
}
