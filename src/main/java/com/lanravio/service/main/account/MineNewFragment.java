/*
 * Renders the account tab: which social accounts are signed in, the local profile name and avatar,
 * and entry points for inviting friends, redeeming an invitation code, choosing a language, help,
 * feedback and orders. refreshView is the central step. It rebuilds the account list from the
 * Instagram and Facebook helpers, toggles views by the login and invite flags, and rebinds the
 * horizontal account adapter. It runs when the view is created and again whenever an EventBus
 * string notice reports a login or logout. Popups are built on demand and anchored to the bound
 * layouts, so they can only be opened between onCreateView and onDestroyView. A pending share
 * source, recorded before the user leaves for another app, is consumed in onResume to show a
 * success dialog.
 */
package com.lanravio.service.main.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.AccountHelper;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.util.ShareUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.ShareTask;
import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.main.OrderlistNewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login flags and the instagramApp and facebookApp helpers are not declared in this class, so
 * they are inherited from BaseBillingFragment.
 */
public class MineNewFragment extends BaseBillingFragment {

    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.user_info_layout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.order_list_layout)
    RelativeLayout orderListLayout;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.edit_profile)
    TextView editProfile;
    @BindView(R.id.un_login_tip)
    TextView unLoginTip;
    @BindView(R.id.user_recycler_view)
    RecyclerView userRecyclerView;
    @BindView(R.id.ll_user_list)
    LinearLayout llUserList;
    @BindView(R.id.add_account_layout)
    LinearLayout addAccountLayout;
    @BindView(R.id.ins_icon)
    ImageView insIcon;
    @BindView(R.id.fb_icon)
    ImageView fbIcon;
    @BindView(R.id.language_layout)
    RelativeLayout languageLayout;
    @BindView(R.id.invite_code_layout)
    RelativeLayout inviteCodeLayout;
    @BindView(R.id.divide_line)
    View divideLine;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.input_code_layout)
    RelativeLayout inputCodeLayout;
    private Unbinder unbinder;

    /**
     * refreshAccountList replaces this with a freshly built list on every refresh, and the adapter
     * is created over it.
     */
    private List<AccountItem> accountList = new ArrayList<>();
    /**
     * Kept as a field so the backdrop click and the language list listener can dismiss the same
     * popup; it is replaced each time the popup opens.
     */
    PopupWindow languagePopup;
    /**
     * Sliding window of the last five tap times on the title, with the oldest at index 0, used to
     * detect five taps within three seconds.
     */
    private long[] clickTimestamps = new long[5];

    /**
     * Name shown in the header; refreshView generates and persists one when none is stored.
     */
    private String localUserName;
    /**
     * Holds "facebook" or "whatsapp" while a share has sent the user to another app, and is empty
     * otherwise; onResume reads it, shows the success dialog and clears it.
     */
    private String pendingShareSource = "";

    /**
     * Recreated with fresh listeners on every refreshView.
     */
    UserInfoListAdapter adapter;


    /**
     * Walks the full installed-package list and compares names one by one; returns false when the
     * list is null or no entry matches.
     */
    public static boolean hasInstalledPackage(Context context, String targetPackage) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                PackageInfo pn = packageList.get(i);
                if (pn.packageName.equals(targetPackage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 取消绑定账号
     */
    private void showConfirmDialog(String userIcon, String userName) {


        // Asks for confirmation with YES/NO buttons; the choice is handled by LogoutCallback2,
        // which receives this fragment and the icon string passed in.
        DialogUtils.showDialogWithActions(getContext(), getResources().getString(R.string.account_tips),
                "YES",
                "NO",

                new LogoutCallback2(this,userIcon)
          );

    }


    // 检查手机上是否安装了指定的软件
    private boolean isPackageAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // Looks up one package directly; PackageManager throws NameNotFoundException when it is
        // absent, and that or any other exception becomes false.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    private void refreshAccountList() {
        // Built in a local list and assigned only at the end, so accountList switches to the
        // finished list in one step.
        List<AccountItem> mList = new ArrayList<>();
        if (instagramLoggedIn) {
            List<InsUserInfoEntity> insUserInfos = instagramApp.getAllInsUserInfo();
            for (int i = 0; i < insUserInfos.size(); i++) {
                // Instagram accounts without a stored icon are skipped. Type 1 marks Instagram
                // entries and type 2 the Facebook entry. Example: two Instagram accounts, one with
                // an empty icon, plus a signed-in Facebook account give two items, one of type 1
                // and one of type 2.
                if (!TextUtils.isEmpty(insUserInfos.get(i).getUserIcon())) {
                    AccountItem accountItem = new AccountItem(insUserInfos.get(i).getUserIcon(), insUserInfos.get(i).getUserName(), 1);
                    mList.add(accountItem);
                }
            }
        }
        if (facebookLoggedIn) {
            AccountItem accountItem = new AccountItem(facebookApp.getUserIcon(), facebookApp.getUserName(), 2);
            mList.add(accountItem);
        }
        accountList = mList;


        /**
         * 如果账号集合为空，直接隐藏列表
         */
        if (accountList.size() == 0) {
            llUserList.setVisibility(View.GONE);
        } else {
            llUserList.setVisibility(View.VISIBLE);
        }

    }


    private void bindAccountListeners() {

        // Each helper reports login results to a listener that holds this fragment; this runs in
        // onViewCreated before the first refreshView.
        instagramApp.setListener(new InstagramLoginListener(this));
        facebookApp.setListener(new FacebookLoginListener(this));
    }


    private void onInviteFriendsClick() {
        MobclickAgent.onEvent(getActivity(), "account_tab_invitefriends_button_click");



        // An invite code already entered, or any stored access token, is enough to open the share
        // sheet; otherwise the user is asked to sign in first.
        if (hasInviteCode || facebookApp.hasAccessToken() || instagramApp.hasAccessToken()) {
            showShareDialog();
        } else {
            showLoginDialog();
        }
    }



    final void unregisterPushToken() {
        // The stored push token is read and sent for removal before the stored value is cleared;
        // reversing the order would send an empty token. SilentObserver receives the request
        // result.
        RepositoryNewNew.getInstacne()
                .removeRegistrationToken(new SilentObserver(this), SpUtils.getString(getActivity(), "SP_FIREBASE_TOKEN", ""));
        SpUtils.putString(getActivity(), "SP_FIREBASE_TOKEN", "");
        SpUtils.putString(getActivity(), "SP_FIREBASE_TOKEN", "");
    }


    private void showInvitationCodePopup() {
        MobclickAgent.onEvent(getActivity(), "account_tab_invitationcode_button_click");
        if (hasInviteCode) {
            //弹出气泡已填写邀请码
            DialogUtils.showContentDialog(getActivity(), getString(R.string.has_invited_code), "OK");
            return;
        }
        if (!facebookApp.hasAccessToken() && !instagramApp.hasAccessToken()) {
            //弹出气泡账号登陆
            showLoginDialog();
            return;
        }
        // Full-screen and focusable, so the whole screen acts as the backdrop and the EditText can
        // take keyboard input.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_input_invitation_code, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        EditText code = view.findViewById(R.id.et_code);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            String exchangeCode = code.getText().toString().trim();
            // An empty or whitespace-only code only shows a toast and leaves the popup open for
            // another try.
            if (TextUtils.isEmpty(exchangeCode)) {
                //弹出气泡请输入邀请码
                ToastUtils.show(getResources().getString(R.string.invite_code));
            } else {
                popupWindow.dismiss();
                // The EditText is handed to the observer along with the trimmed code.
                RepositoryNewNew.getInstacne().inviteCode(new RedeemCodeObserver(this, code), code.getText().toString().trim());
            }
        });
        if (!popupWindow.isShowing()) {
            MobclickAgent.onEvent(getActivity(), "account_tab_invitationcode_popup_show");
            //弹出气泡
            popupWindow.showAtLocation(userInfoLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示语言选择弹窗
     */
    private void showLanguagePopup() {
        // The list shows AccountHelper.languages, while the click listener receives
        // AccountHelper.locales together with this fragment.
        LinearLayout language_popup = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.account_language_window, null);
        languagePopup = new PopupWindow(language_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final String[] languages = AccountHelper.languages;
        final String[] locales = AccountHelper.locales;
        ListView lv = language_popup.findViewById(R.id.lv_languages);
        lv.setAdapter(new ArrayAdapter<>(getContext(), R.layout.account_popup_list_item, R.id.text, languages));
        languagePopup.setBackgroundDrawable(new BitmapDrawable());
        languagePopup.setClippingEnabled(false);
        languagePopup.setOutsideTouchable(true);
        languagePopup.setFocusable(true);
        languagePopup.setContentView(language_popup);
        languagePopup.showAtLocation(userInfoLayout, Gravity.CENTER, 0, 0);
        // Tapping the backdrop outside the list closes the popup.
        language_popup.setOnClickListener((v) -> {
            languagePopup.dismiss();
        });
        // Sets the list width to one third of the display width after the popup is shown; a 1080
        // px wide display gives 360 px.
        lv.setLayoutParams(new LinearLayout.LayoutParams(
                getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lv.setOnItemClickListener(new LanguageItemClickListener(this, locales));
    }

    /**
     * 展示分享Facebook或者Instagram弹出界面
     */
    private void showShareDialog() {
        // Share tasks come from a list stored in preferences; each task supplies the source,
        // message, title and URL used below.
        List<ShareTask> shareTasks = SpUtils.getList(getActivity(), "SP_SHARE_TASKS", ShareTask.class);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_account_to_share, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.facebook_icon).setOnClickListener((v) -> {
            popupWindow.dismiss();
            MobclickAgent.onEvent(getActivity(), "account_tab_facebook_button_click");
            // Every task whose source is "facebook" triggers a share, and the pending source is
            // recorded before the install check.
            for (int i = 0; i < shareTasks.size(); i++) {
                if ("facebook".equals(shareTasks.get(i).source)) {
                    pendingShareSource = "facebook";

                    //检测facebook应用是否安装
                    if (getContext() != null && !hasInstalledPackage(getContext(), "com.facebook.katana")) {
                        showCopyInviteTipDialog();
                        return;
                    }

                    ShareUtils.shareToSocialApp(getContext(), "com.facebook.katana", null, shareTasks.get(i).message, shareTasks.get(i).title, shareTasks.get(i).url);
                }
            }
        });

        view.findViewById(R.id.whatsapp_icon).setOnClickListener((v) -> {
            popupWindow.dismiss();
            MobclickAgent.onEvent(getActivity(), "account_tab_whatsapp_button_click");

            // For WhatsApp the install check runs before pendingShareSource is set, so a missing
            // app leaves the pending source unchanged.
            for (int i = 0; i < shareTasks.size(); i++) {
                if ("whatsapp".equals(shareTasks.get(i).source)) {
                    //检测whatsapp应用是否安装
                    if (getContext() != null && !isPackageAvailable(getContext(), "com.whatsapp")) {
                        showCopyInviteTipDialog();
                        return;
                    }
                    pendingShareSource = "whatsapp";
                    //分享到whatsapp app
                    ShareUtils.shareImage(getContext(), "com.whatsapp", null, shareTasks.get(i).message, shareTasks.get(i).title, shareTasks.get(i).url);
                }

            }
        });
        view.findViewById(R.id.copy_icon).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "account_tab_copycode_button_click");
            popupWindow.dismiss();
            //复制到剪切板
            String message = SpUtils.getString(getActivity(), "SP_INVITE_TIP", "");
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.
                    CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("inviteTip", message);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.show(getString(R.string.copy_success));
        });
        // Tapping the backdrop closes the sheet.
        view.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        if (!popupWindow.isShowing()) {
            MobclickAgent.onEvent(getActivity(), "account_tab_shareto_popup_show");
            popupWindow.showAtLocation(userInfoLayout, Gravity.CENTER, 0, 0);
        }

    }


    /**
     * 展示登录界面
     */
    private void showLoginDialog() {
        // Offers two sign-in choices; the Instagram choice passes the trimmed text of et_name to
        // authorize.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_login_account_type, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        EditText code = view.findViewById(R.id.et_name);
        view.findViewById(R.id.ll_ins_login).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "account_tab_login_ins_button_click");
            popupWindow.dismiss();
            instagramApp.authorize(code.getText().toString().trim());
        });
        view.findViewById(R.id.ll_facebook_login).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "account_tab_login_fb_button_click");
            popupWindow.dismiss();
            facebookApp.authorize();
        });
        view.setOnClickListener((v) -> popupWindow.dismiss());
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(userInfoLayout, Gravity.CENTER, 0, 0);
        }
    }

    private void showCopyInviteTipDialog() {
        // Fallback used when the target app is missing: it offers only copying the stored invite
        // tip. It logs the same popup event as showShareDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_copy_invite_code, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.copy_icon).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "account_tab_copycode_button_click");
            popupWindow.dismiss();
            String message = SpUtils.getString(getActivity(), "SP_INVITE_TIP", "");
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.
                    CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("inviteTip", message);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.show(getString(R.string.copy_success));
        });
        view.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        if (!popupWindow.isShowing()) {
            MobclickAgent.onEvent(getActivity(), "account_tab_shareto_popup_show");
            popupWindow.showAtLocation(userInfoLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 添加登录账号
     */
    private void showAddAccountDialog() {

        // Uses the same layout as the login popup and is opened from the account list's add
        // button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_login_account_type, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        EditText code = view.findViewById(R.id.et_name);
        view.findViewById(R.id.ll_ins_login).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getContext(), "account_tab_login_ins_button_click");
            popupWindow.dismiss();
            instagramApp.authorize(code.getText().toString().trim());
        });
        view.findViewById(R.id.ll_facebook_login).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getContext(), "account_tab_login_fb_button_click");
            popupWindow.dismiss();
            facebookApp.authorize();
        });
        view.setOnClickListener((v) -> popupWindow.dismiss());

        // 隐藏Facebook登录
        facebookApp.hasAccessToken();
        // The Facebook choice is always hidden here, so only an Instagram account can be added.
        view.findViewById(R.id.ll_facebook_login).setVisibility(View.GONE);

        // With two or more Instagram accounts the Instagram choice is hidden as well.
        if(instagramApp.getInsUserCount() >= 2){
            view.findViewById(R.id.ll_ins_login).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.ll_ins_login).setVisibility(View.VISIBLE);
        }

        if (!popupWindow.isShowing()) {
            // Anchored to the account list rather than the header.
            popupWindow.showAtLocation(userRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick({R.id.order_list_layout, R.id.invite_code_layout, R.id.language_layout, R.id.help_layout,
            R.id.feedback_layout, R.id.user_info_layout, R.id.input_code_layout, R.id.whatsapp_icon})
    public void onViewClicked(View view) {
        Class<?> activityClass;
        // Only the order list and the signed-in header reach launchActivity below; every other id
        // handles itself and returns.
        switch (view.getId()) {
            case R.id.order_list_layout:
                activityClass = OrderlistNewActivity.class;
                break;
            case R.id.invite_code_layout:
                onInviteFriendsClick();
                return;

            case R.id.language_layout:
                //弹出气泡展示
                showLanguagePopup();

                return;
            case R.id.help_layout:
                startActivity(new Intent(getActivity(), HelpCenterNewActivity.class));
                MobclickAgent.onEvent(getActivity(), "wenhao", "按钮点击");
                return;
            case R.id.feedback_layout:
                startActivity(new Intent(getContext(), FeedbackNewActivity.class));
                return;
            case R.id.user_info_layout:
                //弹出气泡用户登陆界面
                if (loggedIn) {
                    activityClass = ProfileNewActivity.class;
                } else {
                    showLoginDialog();
                    return;
                }
                break;

            case R.id.input_code_layout:
                showInvitationCodePopup();

                return;

            case R.id.whatsapp_icon:
                shareToWhatsapp();
                return;
            default:
                return;
        }
        launchActivity(activityClass);
    }

    /**
     * 分享给WhatsApp好友
     */
    private void shareToWhatsapp() {
        MobclickAgent.onEvent(getActivity(), "account_whatsapp_button_click");
        // When WhatsApp is not installed, only a toast is shown.
        if (!hasInstalledPackage(getActivity(), "com.whatsapp")) {
            ToastUtils.show(getString(R.string.local_installed_whatsapp));
        } else {
            // The placeholder "xxxxxx" in the string resource is replaced by the stored inviting
            // code, which is empty when none is stored.
            String inviteTip = getString(R.string.send_to_whatsapp).replace("xxxxxx", SpUtils.getString(getContext(), "SP_INVITING_CODE", ""));
            // Builds a click-to-chat URL for the configured phone number, with the invite tip as
            // the prefilled text.
            String url = "https://wa.me/" + MyApplicationMy.whatsappPhone + "?text=" + inviteTip;
            try {
                // Throws NameNotFoundException if the package has gone; the exception is caught
                // below, so the intent is sent only while WhatsApp is present.
                getActivity().getPackageManager().getPackageInfo("com.whatsapp", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Restricting the intent to the WhatsApp package makes that app, and no other
                // viewer, handle the URL.
                intent.setPackage("com.whatsapp");
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Delivered on the main thread, so views can be updated directly. Each notice string is
     * checked separately, and every login-related notice leads to refreshView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String notice) {
        if ("insLoginSuccess".equals(notice)) {
            refreshView();
        }

        if ("insUpdateLoginState".equals(notice)) {
            refreshView();
        }

        if ("insLoginVerify".equals(notice)) {
            refreshView();
        }

        if ("fbLoginSuccess".equals(notice)) {
            refreshView();
        }

        //登出FB账号
        if ("fbLogOutAccount".equals(notice)) {
            refreshView();
            // If no account remains signed in after the refresh, the push token is unregistered.
            if (!loggedIn) {
                unregisterPushToken();
            }
        }
        //FB删除账号
        if ("fbLogOut".equals(notice)) {
            // The Facebook token is reset before the refresh, so the refresh reads the state after
            // the reset.
            facebookApp.resetAccessToken();
            refreshView();
            if (!loggedIn) {
                unregisterPushToken();
            }
        }
        //INS删除账号
        if ("insLogOut".equals(notice)) {
            refreshView();
            if (!loggedIn) {
                unregisterPushToken();
            }
        }

    }

    /**
     * Order matters: refreshLoginState runs before refreshAccountList and before any flag below is
     * read.
     */
    final void refreshView() {
        // 刷新登录状态，即用户所绑定的社交平台账号
        refreshLoginState();

        refreshAccountList();
        //设置账号图标
        if (super.instagramLoggedIn) {
            insIcon.setVisibility(View.VISIBLE);
        } else {
            insIcon.setVisibility(View.GONE);
        }
        if (super.facebookLoggedIn) {
            fbIcon.setVisibility(View.VISIBLE);
        } else {
            fbIcon.setVisibility(View.GONE);
        }
        //设置是否登陆的ui状态
        if (loggedIn) {
            unLoginTip.setVisibility(View.GONE);
            editProfile.setVisibility(View.VISIBLE);
            addAccountLayout.setVisibility(View.VISIBLE);
        } else {
            unLoginTip.setVisibility(View.VISIBLE);
            editProfile.setVisibility(View.GONE);
            addAccountLayout.setVisibility(View.GONE);
        }
        //显示用户信息
        if (loggedIn && !TextUtils.isEmpty(SpUtils.getString(getContext(), "SP_USER_LOCAL_ICON", ""))) {
            userIcon.setImageURI(Uri.parse("file://" + SpUtils.getString(getContext(), "SP_USER_LOCAL_ICON", "")));
        } else {
            userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.drawable.default_head_icon));
        }

        //根据是否邀请过，控制页面UI变化
        if (hasInviteCode) {
            // Once an invite code exists, the redeem entry is hidden.
            inputCodeLayout.setVisibility(View.GONE);
        } else {
            inputCodeLayout.setVisibility(View.VISIBLE);
        }

        // When no name is stored, one is built from the account_name string plus 8 random letters
        // and digits (for example the prefix followed by "a8K2x9Qz"). It is saved below so later
        // refreshes keep the same name.
        localUserName = SpUtils.getString(getContext(), "SP_USER_LOCAL_NAME", "");
        if (TextUtils.isEmpty(localUserName)) {
            localUserName = getResources().getString(R.string.account_name) + org.apache.commons.lang3.RandomStringUtils.randomAlphanumeric(8);
        }
        userName.setText(localUserName);
        //设置用户名
        userName.setText(loggedIn ? localUserName : getResources().getString(R.string.app_name));
        SpUtils.putString(getContext(), "SP_USER_LOCAL_NAME", localUserName);


        //设置账号列表
        if (facebookApp.hasAccessToken() && instagramApp.getInsUserCount() == 2) {
            adapter = new UserInfoListAdapter(accountList, getContext(), false);
        } else {
            adapter = new UserInfoListAdapter(accountList, getContext(), true);
        }


        // Adding is allowed only below two Instagram accounts; at two, a toast explains the limit.
        adapter.setAddAccountListener(view -> {

            if (instagramApp.getInsUserCount() < 2) {
                showAddAccountDialog();
            } else {
                ToastUtils.show( getResources().getString(R.string.only_add_account));

            }
        });
        //设置账号列表点击
        adapter.setUserSelectListener(accountItem -> {
            // Tapping an account asks whether to unlink it.
            showConfirmDialog(accountItem.getUserIcon(), accountItem.getUserName());
        });
        // The final orientation is HORIZONTAL, so accounts scroll sideways.
        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecyclerView.setLayoutManager(layoutManage);
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setAdapter(adapter);


    }

    @Override
    @Subscribe
    public void handleEvent(String event) {
        // 修改用户名
        if ("name_change".equals(event)
                && !TextUtils.isEmpty(SpUtils.getString(getContext(), "SP_USER_LOCAL_NAME", ""))) {
            userName.setText(SpUtils.getString(getContext(), "SP_USER_LOCAL_NAME", ""));
        }
        // 修改用户头像
        if ("icon_change".equals(event)
                && !TextUtils.isEmpty(SpUtils.getString(getContext(), "SP_USER_LOCAL_ICON", ""))) {
            //指现在裁剪的图片
            userIcon.setImageURI(Uri.parse("file://" + SpUtils.getString(getContext(), "SP_USER_LOCAL_ICON", "")));
        }
        //用户登录流程
        if ("EVENT_PROFILE_LOGIN".equals(event) && getContext() != null) {
            showLoginDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        // Binds the fields and @OnClick methods to this view; the bindings stay valid until
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.title_layout)
    public void accountLayoutClick() {
        //uptimeMills return total time after boot
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        //Five clicks within 3 seconds copy the id
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 3000)) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.
                    CLIPBOARD_SERVICE);
            // The value copied under the label "Id" comes from AppConfig.getDeviceId.
            ClipData mClipData = ClipData.newPlainText("Id", AppConfig.getDeviceId(getContext()));
            cmb.setPrimaryClip(mClipData);
            ToastUtils.show("success");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //设置圆角
        RoundingParams roundingParams = RoundingParams.asCircle();
        // Draws the avatar as a circle through the image library's rounding params.
        roundingParams.setRoundAsCircle(true);
        userIcon.getHierarchy().setRoundingParams(roundingParams);
        // The invite code is set once per view creation; refreshView does not update it.
        inviteCode.setText(SpUtils.getString(getContext(), "SP_INVITING_CODE", ""));

        // Listeners are bound before the first refresh, so login results that arrive afterwards
        // reach this fragment.
        bindAccountListeners();
        refreshView();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span named "AccountFragment".
        MobclickAgent.onPageEnd("AccountFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returns early unless a share was pending. Coming back after a share logs a success event
        // and shows a dialog, then clears the pending source so this runs once per share.
        if ("facebook".equals(pendingShareSource)) {
            MobclickAgent.onEvent(getActivity(), "account_tab_facebook_share_success");
        } else if ("whatsapp".equals(pendingShareSource)) {
            MobclickAgent.onEvent(getActivity(), "account_tab_whatsapp_share_success");
        } else {
            return;
        }
        DialogUtils.showThreeFieldDialog(getActivity(), getString(R.string.invite), getString(R.string.share_succss), "OK");
        pendingShareSource = "";
    }
}
