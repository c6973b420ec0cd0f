package com.lanravio.service.main.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.service.R;
import com.lanravio.service.entity.CommonTaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-coin task rows of the coin tab; a tap on a row is handed to the task click listener with
 * the row's task.
 */
public class PageFreeAdapter extends RecyclerView.Adapter<PageFreeAdapter.TaskViewHolder> {
    private List<CommonTaskEntity> tasks = new ArrayList<>();
    private int checkInDays;
    private TaskClickListener taskClickListener;

    public interface TaskClickListener {
        void onTaskClick(CommonTaskEntity commonTaskEntity);
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        TextView reward;
        TextView go;

        TaskViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_task_title);
            subtitle = view.findViewById(R.id.tv_task_subtitle);
            reward = view.findViewById(R.id.tv_task_reward);
            go = view.findViewById(R.id.tv_task_go);
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_free_task, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int i) {
        CommonTaskEntity task = tasks.get(i);
        holder.title.setText(task.title);
        holder.reward.setText("+" + task.reward);
        // The check-in row shows how many days of the week are already checked in.
        String subtitle = "daily_check_task".equals(task.kind) ? checkInDays + "/7" : task.subtitle;
        holder.subtitle.setText(subtitle);
        holder.subtitle.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        View.OnClickListener clickListener = v -> {
            if (taskClickListener != null) {
                taskClickListener.onTaskClick(task);
            }
        };
        holder.itemView.setOnClickListener(clickListener);
        holder.go.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    public void setTasks(List<CommonTaskEntity> list) {
        this.tasks = list;
        notifyDataSetChanged();
    }

    public void setCheckInDays(int days) {
        this.checkInDays = days;
        notifyDataSetChanged();
    }

    public void setTaskClickListener(TaskClickListener listener) {
        this.taskClickListener = listener;
    }
}
