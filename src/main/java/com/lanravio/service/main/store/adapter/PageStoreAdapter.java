package com.lanravio.service.main.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.CoinOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin offers of the store: coins, price and a best-deal mark per row. A row tap goes to the item
 * click listener when one is set, otherwise to the offer click listener.
 */
public class PageStoreAdapter extends RecyclerView.Adapter<PageStoreAdapter.OfferViewHolder> {
    List<CoinOffer> items = new ArrayList<>();
    OfferClickListener listener;
    private OnItemClickListener onItemClickListener;

    public interface OfferClickListener {
        void onOfferClick(CoinOffer offer);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView coins;
        TextView price;
        TextView bestDeal;

        OfferViewHolder(View view) {
            super(view);
            coins = view.findViewById(R.id.tv_offer_coins);
            price = view.findViewById(R.id.tv_offer_price);
            bestDeal = view.findViewById(R.id.tv_offer_best_deal);
        }
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OfferViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_store_offer, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        CoinOffer offer = items.get(position);
        holder.coins.setText(String.valueOf(offer.effect));
        holder.price.setText(offer.iap);
        holder.bestDeal.setVisibility(offer.is_best_deal ? View.VISIBLE : View.GONE);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        } else {
            holder.itemView.setOnClickListener(new PageStoreClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public CoinOffer getItem(int position) {
        return items.get(position);
    }

    public void setOffers(List<CoinOffer> offers) {
        this.items = offers;
        notifyDataSetChanged();
    }

    public void setData(List<CoinOffer> offers) {
        setOffers(offers);
    }

    public void setOfferClickListener(OfferClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
