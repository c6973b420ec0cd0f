package com.lanravio.service.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order history: the followers ordered, the order status and how many are still to
 * come.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

    private final Context context;
    private final List<Order> orders = new ArrayList<>();

    public OrderHistoryAdapter(Context context, List<Order> orders) {
        this.context = context;
        if (orders != null) {
            this.orders.addAll(orders);
        }
    }

    public void setData(List<Order> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_history, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = orders.get(position);
        int effect = order.getViewOffer() != null ? order.getViewOffer().effect : 0;
        holder.offerText.setText(context.getString(R.string.order_followers, effect));
        holder.statusText.setText(order.getOrderStatus());
        holder.remainingText.setText(context.getString(R.string.order_remaining, order.getRemainingCount()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView offerText;
        TextView statusText;
        TextView remainingText;

        OrderViewHolder(View itemView) {
            super(itemView);
            offerText = itemView.findViewById(R.id.tv_order_offer);
            statusText = itemView.findViewById(R.id.tv_order_status);
            remainingText = itemView.findViewById(R.id.tv_order_remaining);
        }
    }
}
