/*
 * Binds PostFragment's views and click handlers when constructed, and undoes both in unbind. A
 * view that has a click method is looked up once, cast to its field type, and also kept in a
 * private field, so that unbind can detach its listener. Each listener is a
 * DebouncingOnClickListener that forwards to a fragment method, and retryClick and toLogin can
 * each be reached from two views. Everything is bound at once in the constructor, and unbind must
 * be called only once per binding.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class PostFragment_ViewBinding implements Unbinder {
    private PostFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners. The retry_button, faq
     * and user_login views have no matching fragment field.
     */
    private View userIconLayoutView;
    private View retryLayoutView;
    private View helpView;
    private View llLoginTipView;
    private View retryButtonView;
    private View faqView;
    private View loginView;

    /**
     * Every lookup is required, so a layout that lacks any of these ids makes the constructor
     * throw, with the quoted field or method description in the message.
     */
    public PostFragment_ViewBinding(PostFragment target, View source) {
        this.target = target;

        // One holder, reused for each view that gets a click listener.
        View view;
        target.mPostsRecyclerView = Utils.findRequiredViewAsType(source, R.id.posts_listview, "field 'mPostsRecyclerView'", RecyclerView.class);
        target.mBuyViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_view_list, "field 'mBuyViewRecyclerView'", RecyclerView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);
        target.topProgressLayout = Utils.findRequiredViewAsType(source, R.id.topProgressLayout, "field 'topProgressLayout'", FrameLayout.class);
        // The lookup is split into findRequiredView and castView, so the raw view can be stored
        // and given a listener while the field receives the typed view.
        view = Utils.findRequiredView(source, R.id.user_icon_layout, "field 'userIconLayout' and method 'topClick'");
        target.userIconLayout = Utils.castView(view, R.id.user_icon_layout, "field 'userIconLayout'", LinearLayout.class);
        userIconLayoutView = view;
        // Debouncing suppresses a rapid repeat click, so a double tap runs topClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClick();
            }
        });
        target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", NumberAnimTextView.class);
        // retry_layout forwards to retryClick, and retry_button below calls the same method, so
        // either view triggers a retry.
        view = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout' and method 'retryClick'");
        target.retryLayout = Utils.castView(view, R.id.retry_layout, "field 'retryLayout'", FrameLayout.class);
        retryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.ivNavGold, "field 'ivNavGold'", ImageView.class);
        target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.llCoinWrapper, "field 'llCoinWrapper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'helpPop'");
        target.help = Utils.castView(view, R.id.help, "field 'help'", FrameLayout.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.helpPop();
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tvFollowing, "field 'tvFollowing'", TextView.class);
        target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tvFollower, "field 'tvFollower'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
        target.llUserIcon = Utils.findRequiredViewAsType(source, R.id.llUserIcon, "field 'llUserIcon'", LinearLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        // llLoginTip and user_login both forward to toLogin, so the tip row and the login button
        // start the same flow.
        view = Utils.findRequiredView(source, R.id.llLoginTip, "field 'llLoginTip' and method 'toLogin'");
        target.llLoginTip = Utils.castView(view, R.id.llLoginTip, "field 'llLoginTip'", LinearLayout.class);
        llLoginTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin();
            }
        });
        target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.llLoginInfo, "field 'llLoginInfo'", LinearLayout.class);
        // etUserName is the field that NetworkErrorTask clears after a login network failure.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUserName'", EditText.class);
        // Views bound only for a click method have no fragment field, so the description names
        // just the method.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryClick'");
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
        // faq has no field; its listener forwards to toFaq.
        view = Utils.findRequiredView(source, R.id.faq, "method 'toFaq'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFaq();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_login, "method 'toLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin();
            }
        });
    }

    /**
     * Clears the target first, so a repeated call throws. It then nulls every bound field and
     * finally detaches each stored listener, so the views no longer reference the fragment.
     */
    @Override
    public void unbind() {
        PostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the fragment drop its view references once its view is
        // destroyed.
        target.mPostsRecyclerView = null;
        target.mBuyViewRecyclerView = null;
        target.progressBarLayout = null;
        target.topProgressLayout = null;
        target.userIconLayout = null;
        target.coinNum = null;
        target.retryLayout = null;
        target.tvLanguage = null;
        target.ivNavGold = null;
        target.llCoinWrapper = null;
        target.help = null;
        target.tvNickName = null;
        target.tvFollowing = null;
        target.tvFollower = null;
        target.tvLike = null;
        target.clTitle = null;
        target.userIcon = null;
        target.llUserIcon = null;
        target.userName = null;
        target.llLoginTip = null;
        target.llLoginInfo = null;
        target.etUserName = null;

        // Listeners must be removed before the holders are nulled, because the anonymous listeners
        // capture target and would keep the fragment reachable from the views.
        userIconLayoutView.setOnClickListener(null);
        userIconLayoutView = null;
        retryLayoutView.setOnClickListener(null);
        retryLayoutView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        llLoginTipView.setOnClickListener(null);
        llLoginTipView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        faqView.setOnClickListener(null);
        faqView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
