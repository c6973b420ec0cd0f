package com.lanravio.service.main.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.lanravio.service.R;

/**
 * One slot-machine reel. The reel's symbols repeat without end, so position p shows symbol
 * p % size and a spin can scroll to any position.
 */
public class TigerAdapter extends RecyclerView.Adapter<TigerAdapter.SymbolViewHolder> {
    private final Context context;
    private List<String> symbols = new ArrayList<>();

    static class SymbolViewHolder extends RecyclerView.ViewHolder {
        TextView symbol;

        SymbolViewHolder(View view) {
            super(view);
            symbol = view.findViewById(R.id.tv_tiger_symbol);
        }
    }

    public TigerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SymbolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SymbolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiger, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SymbolViewHolder holder, int position) {
        holder.symbol.setText(symbols.get(position % symbols.size()));
    }

    @Override
    public int getItemCount() {
        return symbols == null || symbols.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public void setData(List<String> data) {
        this.symbols = data;
        notifyDataSetChanged();
    }
}
