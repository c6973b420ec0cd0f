package com.lanravio.service.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.ViewOffer;

import java.util.List;

/**
 * The follower offers of the first tab: how many followers, for which account, and the price in
 * coins or money (the new-user offer is free). A tap hands the offer to the click listener.
 */
public class BuyViewAdapter extends RecyclerView.Adapter<BuyViewAdapter.OfferViewHolder> {

    public interface OfferClickListener {
        void onOfferClick(ViewOffer viewOffer, int position);

        void onFooterClick();
    }

    private final FragmentActivity activity;
    private final List<ViewOffer> offers;
    private OfferClickListener clickListener;
    private String platform = "";

    public BuyViewAdapter(FragmentActivity activity, List<ViewOffer> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    public void setClickListener(OfferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        notifyDataSetChanged();
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_buy_view, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        ViewOffer offer = offers.get(position);
        holder.countText.setText(activity.getString(R.string.offer_followers, offer.effect));
        holder.platformText.setText(platform);
        if (offer.is_newer) {
            holder.priceText.setText(R.string.offer_free);
        } else if (ViewOffer.TYPE_IAP.equals(offer.type)) {
            holder.priceText.setText(offer.iap);
        } else {
            holder.priceText.setText(activity.getString(R.string.offer_coins, offer.coins));
        }
        holder.badgeText.setVisibility(offer.is_best_deal || offer.is_newer ? View.VISIBLE : View.GONE);
        holder.badgeText.setText(offer.is_newer ? R.string.offer_new_user : R.string.offer_best_deal);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onOfferClick(offer, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        TextView platformText;
        TextView priceText;
        TextView badgeText;

        OfferViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_offer_count);
            platformText = itemView.findViewById(R.id.tv_offer_platform);
            priceText = itemView.findViewById(R.id.tv_offer_price);
            badgeText = itemView.findViewById(R.id.tv_offer_badge);
        }
    }
}
