/*
 * Displays a list of Commodity entries as cards, each with a title, an image and a checked or
 * unchecked icon, and keeps at most one selected by position in selectedPosition, which starts at
 * 0 so the first card shows checked. Each full bind attaches a CommodityClickListener that updates
 * selectedPosition and calls notifyItemChanged with a payload. That call goes through the
 * three-argument onBindViewHolder, which repaints only the icon and the card background. An
 * optional OnCommodityClickListener, set through setOnCommodityClickListener, hears about newly
 * selected items.
 */
package com.lanravio.service.main.post.commodity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Commodity;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder> {
    /**
     * Optional callback that CommodityClickListener reads directly; it may stay null, and then the
     * selection still changes but nobody is told.
     */
    OnCommodityClickListener clickListener;
    private List<Commodity> commodities;
    private Context context;
    /**
     * Index of the selected card: 0 at start, and -1 after the selected card is tapped again,
     * which leaves no card checked. It is package-private because CommodityClickListener reads and
     * writes it.
     */
    int selectedPosition = 0;

    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        View divider;
        ImageView icon;
        SimpleDraweeView image;
        TextView title;

        public CommodityViewHolder(View inflate) {
            super(inflate);
            this.title = (TextView) inflate.findViewById(R.id.title);
            this.icon = (ImageView) inflate.findViewById(R.id.icon);
            this.image = (SimpleDraweeView) inflate.findViewById(R.id.image);
            this.card = (CardView) inflate.findViewById(R.id.card);
            this.divider = inflate.findViewById(R.id.divider);
        }
    }

    public interface OnCommodityClickListener {
        void onItemClick(Commodity commodity);
    }

    public CommodityAdapter(Context context2, List<Commodity> list) {
        this.context = context2;
        this.commodities = list;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener onCommodityClickListener) {
        this.clickListener = onCommodityClickListener;
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        Commodity commodity = this.commodities.get(position);
        holder.title.setText(commodity.title);
        // Both branches set the icon and the background because holders are recycled, so a holder
        // last used for the selected card must be reset to unchecked.
        if (this.selectedPosition == position) {
            holder.icon.setImageResource(R.drawable.icon_checked);
            holder.card.setBackgroundResource(R.drawable.bg_green_8);
        } else {
            holder.icon.setImageResource(R.drawable.icon_unchecked);
            holder.card.setBackgroundResource(R.drawable.bg_white_8);
        }
        holder.image.setImageURI(Uri.parse(commodity.image));
        // The listener keeps the position and item as they are at this bind, and it updates the
        // selection with that position, not the holder's current adapter position.
        holder.card.setOnClickListener(new com.lanravio.service.main.post.commodity.CommodityClickListener(this, position, commodity));
        // Positions 0 to 3 each get their own corner decoration on the divider. Position 4 and
        // above return without touching the divider background, so it keeps whatever the view
        // already had.
        switch (position) {
            case 0:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_top_left);
                return;
            case 1:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_top_right);
                return;
            case 2:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_bottom_left);
                return;
            case 3:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_bottom_right);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the call goes to the base class, which invokes the two-argument
        // overload for a full bind. A non-empty payload comes from CommodityClickListener's
        // notifyItemChanged(pos, 1) and repaints only the selection, leaving the title, image and
        // click listener as they were. For example, with card 0 selected, tapping card 2 rebinds
        // card 0 as unchecked and card 2 as checked through this branch.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (this.selectedPosition == position) {
            holder.icon.setImageResource(R.drawable.icon_checked);
            holder.card.setBackgroundResource(R.drawable.bg_green_8);
        } else {
            holder.icon.setImageResource(R.drawable.icon_unchecked);
            holder.card.setBackgroundResource(R.drawable.bg_white_8);
        }
        // This runs on both paths, so a full bind sets the divider twice with the same drawable.
        switch (position) {
            case 0:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_top_left);
                return;
            case 1:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_top_right);
                return;
            case 2:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_bottom_left);
                return;
            case 3:
                holder.divider.setBackgroundResource(R.drawable.bg_green_decoration_bottom_right);
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.commodities.size();
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so that the layout's params apply.
        return new CommodityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commodity, parent, false));
    }
}
