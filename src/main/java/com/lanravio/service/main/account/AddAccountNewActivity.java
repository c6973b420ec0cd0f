/*
 * Screen that lists the linked accounts and lets the user add or log out of them. onCreate binds
 * views and fills userItems once from the auth helpers. Each onResume re-registers the login
 * callbacks, builds a new horizontal adapter over the same list and refreshes the logout button.
 * The add entry opens a full-screen login popup, a row tap records that account's icon as current,
 * and logout asks for confirmation through LogoutCallback. removeFirebaseToken sends the stored
 * token to the repository and blanks it locally.
 */
package com.lanravio.service.main.account;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddAccountNewActivity extends BaseNewActivity {
    /**
     * Replaced on each onResume, where its add and select listeners are set.
     */
    UserInfoListAdapter adapter;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.progressBar_layout)
    FrameLayout progressBarLayout;
    @BindView(R.id.user_recyclerview)
    RecyclerView userRecyclerView;
    /**
     * Filled once by loadUserList in onCreate and shared by every adapter that onResume creates.
     */
    List<AccountItem> userItems = new ArrayList<>();

    @OnClick(R.id.back_img)
    public void backImg() {
        finish();
    }

    /**
     * Called on every resume, before the adapter is built, so both helpers report login results to
     * this activity.
     */
    private void bindListeners() {
        instagramApp.setListener(new InsLoginCallback(this));
        facebookApp.setListener(new FbLoginCallback(this));
    }

    @OnClick(R.id.logout)
    public void logout() {
        showLogoutDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        // The account list is built once, before the first onResume wraps it in an adapter.
        loadUserList();
    }

    @Override
    protected void onResume() {
        UserInfoListAdapter userInfoListAdapter;
        UserInfoListAdapter.AddAccountListener addAccountListener;
        super.onResume();
        bindListeners();
        // The third adapter argument is false only when facebookApp has an access token and
        // getInsUserCount is exactly 2. Any other mix, such as a token with one user, passes true.
        if (facebookApp.hasAccessToken() && instagramApp.getInsUserCount() == 2) {
            userInfoListAdapter = new UserInfoListAdapter(this.userItems, this, false);
        } else {
            userInfoListAdapter = new UserInfoListAdapter(this.userItems, this, true);
        }
        this.adapter = userInfoListAdapter;
        // Tapping the add entry opens the login popup.
        addAccountListener = view -> showLoginPopup();
        this.adapter.setAddAccountListener(addAccountListener);
        // Tapping an account row makes it the current account, the one that logout removes.
        this.adapter.setUserSelectListener(item -> SpUtils.putString(this, "SP_CURRENT_USERICON_AND_CHANNEL", item.getUserIcon()));
        RecyclerView recyclerView = userRecyclerView;
        // The vertical orientation is replaced on the next line, so the list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setAdapter(this.adapter);
        // Runs last so the button reflects the link state at this resume.
        updateLogoutButton();
    }

    final void loadUserList() {
        int i;
        // Item type 1 marks Instagram accounts, 2 the Facebook account
        if (instagramLinked) {
            List<InsUserInfoEntity> insUserInfo = instagramApp.getAllInsUserInfo();
            // One item per stored user, in the order getAllInsUserInfo returns them.
            for (i = 0; i < insUserInfo.size(); i++) {
                userItems.add(new AccountItem(insUserInfo.get(i).getUserIcon(), insUserInfo.get(i).getUserName(), 1));
            }
        }
        if (facebookLinked) {
            // At most one item is added for facebookApp.
            this.userItems.add(new AccountItem(this.facebookApp.getUserIcon(), this.facebookApp.getUserName(), 2));
        }
    }

    final void removeFirebaseToken() {
        // The stored token, or "" when none is stored, is read as the request argument before the
        // next line blanks it. The blanking does not wait for the request's result.
        RepositoryNewNew.getInstacne().removeRegistrationToken(new AddAccountObserver(this), SpUtils.get(this, "SP_FIREBASE_TOKEN", ""));
        SpUtils.put(this, "SP_FIREBASE_TOKEN", "");
    }

    private void showLoginPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ins_login, null);
        // The popup covers the screen. With clipping off it may extend past the screen edges.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        EditText editText = view.findViewById(R.id.username_edit);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The username is read and trimmed only at tap time. The event is logged and the popup
        // dismissed before authorize runs.
        view.findViewById(R.id.ins_login).setOnClickListener(v -> {
            MobclickAgent.onEvent(AddAccountNewActivity.this, "account_tab_login_ins_button_click");
            popupWindow.dismiss();
            AddAccountNewActivity.this.instagramApp.authorize(editText.getText().toString().trim());
        });
        view.findViewById(R.id.fb_login).setOnClickListener(v -> {
            MobclickAgent.onEvent(AddAccountNewActivity.this, "account_tab_login_fb_button_click");
            popupWindow.dismiss();
            AddAccountNewActivity.this.facebookApp.authorize();
        });
        // A tap on the root view rather than a button dismisses the popup without logging in.
        view.setOnClickListener(v -> popupWindow.dismiss());
        this.facebookApp.hasAccessToken();
        // fb_login is hidden on every call, so ins_login is the only login button that can appear.
        view.findViewById(R.id.fb_login).setVisibility(View.GONE);
        // A count of 0 or 1 shows ins_login. At 2 or more it is hidden, and the popup then shows
        // no login button.
        if (this.instagramApp.getInsUserCount() < 2) {
            view.findViewById(R.id.ins_login).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ins_login).setVisibility(View.GONE);
        }
        // A popup created on this call is not yet showing, so it is always shown, centred over
        // userRecyclerView's window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(userRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    private void showLogoutDialog() {
        // LogoutCallback receives this activity and handles the YES/NO answer.
        DialogUtils.showDialogWithActions(this, getResources().getString(R.string.result_dialog_content), "YES", "NO", new LogoutCallback(this));
    }

    final void updateLogoutButton() {
        boolean enabled = false;
        // refreshLinkState is called before anyAccountLinked is read.
        this.refreshLinkState();
        Button button = this.logout;
        // With no linked account the button gets bubble_btn_edit and is neither clickable nor
        // enabled. Otherwise it gets bubble_btn and both become true. One enabled flag, false
        // unless the else branch runs, sets both.
        if (!this.anyAccountLinked) {
            button.setBackground(this.getResources().getDrawable(R.drawable.bubble_btn_edit));
            button = this.logout;
        } else {
            button.setBackground(this.getResources().getDrawable(R.drawable.bubble_btn));
            button = this.logout;
            enabled = true;
        }
        button.setClickable(enabled);
        this.logout.setEnabled(enabled);
    }
}
