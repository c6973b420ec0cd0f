/*
 * Adapter for the horizontal tag list. Each cell shows a tag icon and passes taps to
 * TagItemClickListener, which applies the lock rule and then calls the registered
 * OnTagSelectedListener. setTags replaces the list as a whole and redraws every cell.
 */
package com.lanravio.service.watermark.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.R;

import java.util.List;

public class WaterImageAdapter extends RecyclerView.Adapter<WaterImageAdapter.TagTypeHolder> {
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly.
     */
    public List<TagItem> tags;
    Context context;

    /**
     * May be null; TagItemClickListener checks it before each call.
     */
    WaterImageAdapter.OnTagSelectedListener listener;

    public WaterImageAdapter(Context context, List<TagItem> tags) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TagTypeHolder holder, int i) {

        TagItem tagItem = tags.get(i);
        boolean locked = tagItem.locked;
        holder.ivTag.setImageResource(tagItem.iconResId);
        // A fresh listener on each bind captures the current item, so a recycled cell responds
        // with the tag it now shows.
        holder.rlItemWrapper.setOnClickListener(new TagItemClickListener(this, tagItem));
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags;
        // Redraws every cell, which picks up lock changes across all items at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public TagTypeHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tag, parent, false
        );
        return new TagTypeHolder(view);
    }


    static class TagTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.rl_item_wrapper)
        RelativeLayout rlItemWrapper;

        public TagTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnTagSelectedListener {
        void onTagSelected(WaterImageAdapter.TagItem tagItem);
    }

    /**
     * One tag: its drawable serves as both the cell icon and the watermark image, and it also
     * holds a label and a flag saying whether tapping it requires VIP.
     */
    static class TagItem {
        public boolean locked;
        public int iconResId;
        public String label;

        public TagItem(int resId, String label, boolean lock) {
            this.iconResId = resId;
            this.label = label;
            this.locked = lock;
        }
    }


}
