/*
 * Shows social posts in a RecyclerView and keeps one of them selected through the index
 * selectedPosition, which sets the like icon and card background. A full bind fills in the
 * message, picture, channel label and selection style, while a bind with a payload restyles only
 * the selection. clear, appendPosts and replacePosts change the shared list and ask for a full
 * redraw. appendPosts and replacePosts also call the optional OnLoadedListener. getSelectedPost
 * and getLastPost read the list back and return null when there is nothing to return.
 */
package com.lanravio.service.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.entity.result.FbPostResEntity;

import java.util.List;

public class FbPostAdapter extends RecyclerView.Adapter<FbPostAdapter.FbPostViewHolder> {

    /**
     * The list is stored as given, not copied, so clear, appendPosts and replacePosts change the
     * caller's list in place, and it must be mutable.
     */
    private List<FbPostResEntity> posts;
    private Context context;
    private OnLoadedListener loadedListener;

    /**
     * Index of the highlighted card, or -1 for none. clear and replacePosts reset it; appendPosts
     * leaves it alone, so the highlight stays on the same index when posts are added.
     */
    int selectedPosition = -1;

    public FbPostAdapter(Context context, List<FbPostResEntity> posts) {
        this.context = context;
        this.posts = posts;
    }

    public void clear() {
        this.posts.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnLoadedListener(OnLoadedListener listener) {
        this.loadedListener = listener;
    }

    /**
     * Any channel other than "instagram", including null, is labelled TikTok. A new
     * SelectionClickListener with this position is attached on every bind, so a recycled holder
     * never keeps the previous row's position.
     */
    @Override
    public void onBindViewHolder(final FbPostViewHolder holder, final int position) {
        FbPostResEntity post = posts.get(position);
        holder.messageText.setText(post.getMessage());
        holder.pictureView.setImageURI(post.getPicture());
        holder.pictureView.setDrawingCacheEnabled(true);

        if (selectedPosition == position) {
            holder.likeIcon.setImageResource(R.mipmap.ic_like);
            holder.cardView.setBackgroundResource(R.drawable.card_bg);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.ic_unlike);
            holder.cardView.setBackgroundResource(R.drawable.card_bg_2);
        }

        holder.cardView.setOnClickListener(new SelectionClickListener(this, position));
        if ("instagram".equals(post.getChannel())) {
            holder.channelText.setText(holder.itemView.getContext().getResources().getString(R.string.toolbar_instagram));
            holder.channelIcon.setImageResource(R.mipmap.ic_instagram);
        } else {
            holder.channelText.setText(holder.itemView.getContext().getResources().getString(R.string.toolbar_tiktok));
            holder.channelIcon.setImageResource(R.mipmap.ic_tiktok);
        }
    }


    /**
     * An empty payload list falls through to super, which runs the full bind. Any payload restyles
     * only the like icon and card background from selectedPosition and leaves the text and picture
     * as they were.
     */
    @Override
    public void onBindViewHolder(FbPostViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (selectedPosition == position) {
                holder.likeIcon.setImageResource(R.mipmap.ic_like);
                holder.cardView.setBackgroundResource(R.drawable.card_bg);
            } else {
                holder.likeIcon.setImageResource(R.mipmap.ic_unlike);
                holder.cardView.setBackgroundResource(R.drawable.card_bg_2);
            }
        }
    }

    /**
     * Adds the new posts after the existing ones without moving selectedPosition, redraws
     * everything, then calls the loaded listener if one is set.
     */
    public void appendPosts(List<FbPostResEntity> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
        if (loadedListener != null) {
            loadedListener.onLoaded();
        }
    }

    /**
     * -1 gives null; any other index is read straight from the list.
     */
    public FbPostResEntity getSelectedPost() {
        if (selectedPosition != -1) {
            return posts.get(selectedPosition);
        }
        return null;
    }

    /**
     * Selects the first post when the current list is empty, when either first post has no feed
     * URL, or when the two feed URLs differ. Otherwise the old index is kept. An index past the
     * end of the new list is then cleared to -1.
     */
    public void replacePosts(List<FbPostResEntity> posts) {
        // Each get(0) comes after the size or isEmpty test that guards it, and short-circuiting
        // stops at the first true test, so an empty list is never indexed. Example: the old list
        // is empty and the new one holds 3 posts, so the selection becomes 0.
        if (this.posts.size() <= 0 || TextUtils.isEmpty(this.posts.get(0).getFeedUrl())
                || posts.isEmpty() || TextUtils.isEmpty(posts.get(0).getFeedUrl())
                || !this.posts.get(0).getFeedUrl().equals(posts.get(0).getFeedUrl())) {
            // a different feed was loaded, so its first post gets selected
            selectedPosition = 0;
        }
        this.posts.clear();
        this.posts.addAll(posts);
        // Example: a new feed arrives empty, so selectedPosition was set to 0 above, and 0 >= 0
        // here clears it back to -1.
        if (selectedPosition >= this.posts.size()) {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
        if (loadedListener != null) {
            loadedListener.onLoaded();
        }
    }

    /**
     * Returns the final post, or null when the list is null or empty.
     */
    public FbPostResEntity getLastPost() {
        if (posts != null && posts.size() != 0) {
            return posts.get(posts.size() - 1);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public FbPostViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fb_post, parent, false);
        return new FbPostViewHolder(view);
    }

    /**
     * Each child view is looked up once per holder, so binds reuse the references instead of
     * searching the view tree again.
     */
    static class FbPostViewHolder extends RecyclerView.ViewHolder {
        TextView channelText;
        ImageView channelIcon;
        ImageView badgeIcon;
        TextView messageText;
        SimpleDraweeView pictureView;
        ImageView likeIcon;
        CardView cardView;

        public FbPostViewHolder(View itemView) {
            super(itemView);
            channelText = itemView.findViewById(R.id.text_1);
            channelIcon = itemView.findViewById(R.id.image);
            badgeIcon = itemView.findViewById(R.id.new_badge);
            messageText = itemView.findViewById(R.id.text_message);
            pictureView = itemView.findViewById(R.id.image_picture);
            likeIcon = itemView.findViewById(R.id.image_like);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }


    /**
     * Called after appendPosts or replacePosts has swapped in the data and asked for a redraw.
     */
    public interface OnLoadedListener {
        void onLoaded();
    }

}
