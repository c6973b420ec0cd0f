/*
 * Shows saved accounts in a RecyclerView, followed by one footer row for adding an account.
 * Positions below users.size() are account rows of view type 0. The position equal to users.size()
 * is the footer, of type 1, which is hidden once three or more accounts exist. removeUser and
 * setUsers replace the list, recompute the footer flag and refresh the whole view. removeUser also
 * stores the icon URL of the first remaining account as the current account in shared preferences.
 */
package com.lanravio.service.main.account;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;

import java.util.ArrayList;
import java.util.List;

public class UserInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor and setUsers take the caller's list as is; removeUser builds and swaps in a
     * new list instead of editing the existing one.
     */
    List<AccountItem> users = new ArrayList<>();
    UserSelectListener userSelectListener;
    private AddAccountListener addAccountListener;
    /**
     * Decides whether the footer is shown. The constructor takes it from the caller, and setUsers
     * and removeUser set it to users.size() < 3.
     */
    private boolean showAddEntry = true;
    private Context context;

    public UserInfoListAdapter(List<AccountItem> list, Context context, boolean showAddEntry) {
        super();
        users = list;
        this.context = context;
        this.showAddEntry = showAddEntry;

    }

    public void setAddAccountListener(AddAccountListener addAccountListener) {
        this.addAccountListener = addAccountListener;
    }

    public void setUserSelectListener(UserSelectListener userSelectListener) {
        this.userSelectListener = userSelectListener;
    }

    /**
     * Matching is by icon URL, so every account with that URL is removed. iconUrl must not be
     * null, since equals is called on it.
     */
    public void removeUser(String iconUrl) {
        List<AccountItem> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            AccountItem item = users.get(i);
            if (!iconUrl.equals(item.getIconUrl())) {
                list.add(item);
            }
        }

        users = list;
        // The first remaining account becomes the current one; when no accounts are left, an empty
        // string is stored.
        SpUtils.putString(context, "SP_CURRENT_USERICON_AND_CHANNEL", users != null && users.size() > 0 ? users.get(0).getIconUrl() : "");

        // For example, removing one of three accounts leaves two, so the footer shows again.
        if (users.size() < 3)
            showAddEntry = true;
        else
            showAddEntry = false;

        notifyDataSetChanged();
    }

    public void setUsers(List<AccountItem> users) {
        this.users = users;
        showAddEntry = users.size() < 3;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A non-null list always yields one more row than it has accounts, the extra row being the
        // footer. With 2 accounts, positions 0 and 1 are accounts and position 2 is the footer.
        if (users == null) return 0;
        if (users.size() == 0)
            return 1;
        return users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer at index users.size(); every earlier position is a type 0
        // account row.
        return position == users.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            AccountItem item = users.get(position);
            userViewHolder.userName.setText(item.getUserName());
            userViewHolder.userIcon.setImageURI(Uri.parse(item.getIconUrl()));

            // Channel 1 is labelled Instagram and channel 2 Facebook. Any other value leaves the
            // label and background the recycled view already had.
            switch (item.getChannel()) {
                case 1:
                    userViewHolder.tvChannel.setText("Instagram");
                    userViewHolder.itemView.setBackgroundResource(R.drawable.user_bg_ins);
                    break;
                case 2:
                    userViewHolder.tvChannel.setText("Facebook");
                    userViewHolder.itemView.setBackgroundResource(R.drawable.user_bg_fb);
                    break;
            }

            // A new listener is made on every bind and captures this adapter and the current
            // position.
            userViewHolder.llUserInfo.setOnClickListener(new UserInfoItemClickListener(this, position));
        } else if (viewHolder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) viewHolder;
            // The footer is also shown when there are no accounts, whatever showAddEntry says.
            if (showAddEntry || users.size() == 0) {
                bottomViewHolder.itemView.setVisibility(View.VISIBLE);
                // addAccountListener must be set before the footer is tapped, or this lambda
                // throws a NullPointerException.
                bottomViewHolder.llAddAccount.setOnClickListener(view -> addAccountListener.onAddAccountClick(view));
            } else {
                bottomViewHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter receives the view type from getItemViewType. Type 0 inflates an
        // account row; any other type inflates the add-account footer.
        return position == 0 ?
                new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_info, viewGroup, false))
                : new BottomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_account, viewGroup, false));
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_channel)
        TextView tvChannel;
        @BindView(R.id.ll_user_info)
        LinearLayout llUserInfo;
        /**
         * Holds the same view passed to the RecyclerView.ViewHolder constructor.
         */
        View itemView;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_add_account)
        LinearLayout llAddAccount;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface UserSelectListener {
        void onUserSelected(AccountItem item);
    }

    public interface AddAccountListener {
        void onAddAccountClick(View view);
    }
}
