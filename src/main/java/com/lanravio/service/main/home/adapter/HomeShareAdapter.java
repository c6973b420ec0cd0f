package com.lanravio.service.main.home.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.FeedTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the share screen: each post's picture at the screen's width, marked with the channel
 * it will be shared to.
 */
public class HomeShareAdapter extends RecyclerView.Adapter<HomeShareAdapter.ShareViewHolder> {
    private final int screenWidth;
    private final List<FeedTask> tasks = new ArrayList<>();
    private String channel = "instagram";

    public HomeShareAdapter(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setData(List<FeedTask> list) {
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    public void switchChannel(String source) {
        channel = source;
        notifyDataSetChanged();
    }

    void adjustImageSize(SimpleDraweeView view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        FeedTask.Media media = tasks.get(position).getMedia();
        holder.channel.setText(channel);
        if (media != null && media.getPicture() != null) {
            holder.shareIv.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(media.getPicture()))
                    .setControllerListener(new ShareImageListener(this, holder))
                    .build());
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView shareIv;
        final TextView channel;

        ShareViewHolder(View itemView) {
            super(itemView);
            shareIv = itemView.findViewById(R.id.share_iv);
            channel = itemView.findViewById(R.id.share_channel);
        }
    }
}
