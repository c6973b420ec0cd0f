package com.lanravio.service.main.store.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Popular;

import java.util.ArrayList;
import java.util.List;

/**
 * Most-popular leaderboard list; as in BestContributorAdapter the rank comes from the position. The
 * plus mark on an avatar shows once its image has loaded.
 */
public class MostPopularAdapter extends RecyclerView.Adapter<MostPopularAdapter.BestViewHolder> {
    private List<Popular.Data.Ranking> rankings = new ArrayList<>();
    private OnUserClickListener onUserClickListener;

    public interface OnUserClickListener {
        void onUserClick(Popular.Data.Ranking ranking, View view);
    }

    static class BestViewHolder extends RecyclerView.ViewHolder {
        ImageView rank;
        TextView rankNum;
        SimpleDraweeView userIcon;
        ImageView plus;
        TextView userName;
        TextView likeNum;
        TextView followNum;

        BestViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            rankNum = view.findViewById(R.id.rank_num);
            userIcon = view.findViewById(R.id.user_icon);
            plus = view.findViewById(R.id.plus);
            userName = view.findViewById(R.id.user_name);
            likeNum = view.findViewById(R.id.like_num);
            followNum = view.findViewById(R.id.follow_num);
        }
    }

    @Override
    public BestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_most_popular_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BestViewHolder holder, int i) {
        // The first three places get a medal icon, the rest a number.
        if (i < 3) {
            holder.rank.setVisibility(View.VISIBLE);
            holder.rank.setImageResource(i == 0 ? R.mipmap.ic_gold : i == 1 ? R.mipmap.ic_silver : R.mipmap.ic_copper);
            holder.rankNum.setVisibility(View.GONE);
        } else {
            holder.rank.setVisibility(View.GONE);
            holder.rankNum.setVisibility(View.VISIBLE);
            holder.rankNum.setText(i + 1 > 999 ? "999+" : String.valueOf(i + 1));
        }
        Popular.Data.Ranking ranking = rankings.get(i);
        holder.userName.setText(ranking.getUsername());
        holder.likeNum.setText("+" + ranking.getLikeCount());
        holder.followNum.setText("+" + ranking.getFollowCount());
        holder.plus.setVisibility(View.GONE);
        holder.userIcon.setController(Fresco.newDraweeControllerBuilder()
                .setUri(ranking.getProfile_pic_url())
                .setControllerListener(new PlusIconLoadListener(this, holder))
                .build());
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setBorder(Color.parseColor("#FF4057"), 1.0f);
        holder.userIcon.getHierarchy().setRoundingParams(roundingParams);
        holder.userIcon.setOnClickListener(v -> {
            if (onUserClickListener != null) {
                onUserClickListener.onUserClick(ranking, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rankings == null ? 0 : rankings.size();
    }

    public void setRankings(List<Popular.Data.Ranking> list) {
        this.rankings = list;
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }
}
