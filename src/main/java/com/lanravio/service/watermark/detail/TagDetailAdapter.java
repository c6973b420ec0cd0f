/*
 * Renders a list of title/content tag items as rows, each with a copy icon. onCreateViewHolder
 * inflates one row layout, and the holder binds its views. onBindViewHolder fills in the text and
 * attaches a CopyClickListener built with this adapter and that row's item. copyToClipboard puts
 * text on the system clipboard and reports success as a boolean.
 */
package com.lanravio.service.watermark.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

import java.util.List;

public class TagDetailAdapter extends RecyclerView.Adapter<TagDetailAdapter.TagTypeHolder> {


    /**
     * Read live by getItemCount and onBindViewHolder, with no copy and no change notifications
     * here; it must be non-null when the count is asked for, and edits need a notify call to
     * appear.
     */
    public List<TagItem> items;
    Context context;

    @BindView(R.id.tv_coinNum)
    NumberAnimTextView tvCoinNum;

    public TagDetailAdapter(Context context, List<TagItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Package-private and final. Any exception, including from a null clipboard service, is caught
     * and returned as false. "Label" is the clip's description, not part of the copied text.
     */
    final boolean copyToClipboard(String content) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(TagTypeHolder holder, int position) {
        final TagItem item = items.get(position);
        holder.tvTagContent.setText(item.content);

        // A new listener on every bind captures the current item, so a recycled holder never
        // copies a previous row's text.
        holder.ivCopy.setOnClickListener(new CopyClickListener(this, item));
        holder.tvTitle.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TagTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_adapter_tag_type, parent, false);
        TagTypeHolder holder = new TagTypeHolder(convertView);

        return holder;
    }

    static class TagItem {
        public String title;
        public String content;

        /**
         * Parameters come title first, then content, the reverse of the assignment order below.
         */
        public TagItem(String title, String content) {
            this.content = content;
            this.title = title;
        }
    }

    static class TagTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_tagContent)
        TextView tvTagContent;

        @BindView(R.id.iv_copy)
        ImageView ivCopy;

        public TagTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
