package com.lanravio.service.main.home.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.FeedTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts of one tag page. Each row offers like, follow and share; the user's own posted tasks
 * (isPosted) show only their picture.
 */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.FeedViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FeedTask task, int position);
    }

    public interface OnActionListener {
        void onAction(FeedTask task, String action);
    }

    private final FragmentActivity activity;
    private final OnItemClickListener itemClickListener;
    private final OnActionListener actionListener;
    private final List<FeedTask> tasks = new ArrayList<>();
    private boolean guideMode;

    public HomeListAdapter(FragmentActivity activity, OnItemClickListener itemClickListener, OnActionListener actionListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
    }

    public void replaceTasks(List<FeedTask> list) {
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    public void addTask(FeedTask task) {
        tasks.add(task);
        notifyItemInserted(tasks.size() - 1);
    }

    public FeedTask getLastTask() {
        return tasks.isEmpty() ? null : tasks.get(tasks.size() - 1);
    }

    /**
     * A shared task is done: it leaves the list.
     */
    public void markShared(FeedTask task) {
        if (task == null) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (task.get_id() != null && task.get_id().equals(tasks.get(i).get_id())) {
                tasks.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * While the like/follow guide runs, the share button is off.
     */
    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;
        notifyDataSetChanged();
    }

    /**
     * The first task the user can act on, or -1.
     */
    public int getGuidePosition() {
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isPosted()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        FeedTask task = tasks.get(position);
        FeedTask.Media media = task.getMedia();
        if (media != null) {
            holder.userName.setText(media.getUser_name());
            if (media.getPicture() != null) {
                holder.image.setImageURI(Uri.parse(media.getPicture()));
            }
        }
        holder.posted.setVisibility(task.isPosted() ? View.VISIBLE : View.GONE);
        holder.actions.setVisibility(task.isPosted() ? View.GONE : View.VISIBLE);
        holder.share.setEnabled(!guideMode);
        holder.like.setOnClickListener(v -> actionListener.onAction(task, "likeClick"));
        holder.followBtn.setOnClickListener(v -> actionListener.onAction(task, "followClick"));
        holder.share.setOnClickListener(v -> itemClickListener.onItemClick(task, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final SimpleDraweeView image;
        final TextView posted;
        final View actions;
        final View like;
        final View followBtn;
        final TextView share;

        FeedViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.feed_user_name);
            image = itemView.findViewById(R.id.feed_image);
            posted = itemView.findViewById(R.id.feed_posted);
            actions = itemView.findViewById(R.id.feed_actions);
            like = itemView.findViewById(R.id.like);
            followBtn = itemView.findViewById(R.id.follow_btn);
            share = itemView.findViewById(R.id.feed_share);
        }
    }
}
