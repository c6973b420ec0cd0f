/*
 * Connects MineNewFragment's fields to the views in its layout and wires their clicks in the
 * butterknife binding style. The constructor looks up each view in source, stores it on the
 * fragment and attaches debounced listeners. The account title row calls accountLayoutClick().
 * Every other clickable row, including the terms, privacy and feedback entries, calls the shared
 * onViewClicked(v), which gets the clicked view so it can tell them apart. Clickable views are
 * also kept in private fields so unbind() can detach their listeners later, and unbind() can
 * succeed only once.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and a null here marks the binding as
   * already cleared.
   */
  private MineNewFragment target;

  /**
   * Each private View field keeps one clickable view only so unbind() can remove its listener.
   * This one holds the account_layout row.
   */
  private View titleLayoutView;

  private View userInfoLayoutView;

  private View orderListLayoutView;

  private View inviteCodeLayoutView;

  private View languageLayoutView;

  private View inputCodeLayoutView;

  private View actionTermsView;

  private View actionPrivacyView;

  private View actionFeedbackView;

  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted string names the field in that error.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.fbIcon = Utils.findRequiredViewAsType(source, R.id.fb_icon, "field 'fbIcon'", ImageView.class);
    target.insIcon = Utils.findRequiredViewAsType(source, R.id.ins_icon, "field 'insIcon'", ImageView.class);
    target.unLoginTip = Utils.findRequiredViewAsType(source, R.id.un_login_tip, "field 'unLoginTip'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editProfile'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    // A view that is both a field and a click target is fetched once by findRequiredView and
    // type-checked by castView, and the raw view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'titleLayout' and method 'accountLayoutClick'");
    target.titleLayout = Utils.castView(view, R.id.account_layout, "field 'titleLayout'", ConstraintLayout.class);
    titleLayoutView = view;
    // Only this row routes to accountLayoutClick(), which takes no View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountLayoutClick();
      }
    });
    // divideLine is bound as a plain View, so no type check is made.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This row and the ones below share onViewClicked. Adding a clickable row here means that
        // method must also handle the new row's id.
        target.onViewClicked(v);
      }
    });
    target.addAccountLayout = Utils.findRequiredViewAsType(source, R.id.add_account_layout, "field 'addAccountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_list_layout, "field 'orderListLayout' and method 'onViewClicked'");
    target.orderListLayout = Utils.castView(view, R.id.order_list_layout, "field 'orderListLayout'", RelativeLayout.class);
    orderListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_code_layout, "field 'inviteCodeLayout' and method 'onViewClicked'");
    target.inviteCodeLayout = Utils.castView(view, R.id.invite_code_layout, "field 'inviteCodeLayout'", RelativeLayout.class);
    inviteCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "field 'languageLayout' and method 'onViewClicked'");
    target.languageLayout = Utils.castView(view, R.id.language_layout, "field 'languageLayout'", RelativeLayout.class);
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_code_layout, "field 'inputCodeLayout' and method 'onViewClicked'");
    target.inputCodeLayout = Utils.castView(view, R.id.input_code_layout, "field 'inputCodeLayout'", RelativeLayout.class);
    inputCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'userRecyclerView'", RecyclerView.class);
    target.llUserList = Utils.findRequiredViewAsType(source, R.id.ll_user_list, "field 'llUserList'", LinearLayout.class);
    // The terms, privacy and feedback entries are click targets only. The fragment gets no field
    // for them, just the listener.
    view = Utils.findRequiredView(source, R.id.action_terms, "method 'onViewClicked'");
    actionTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_privacy, "method 'onViewClicked'");
    actionPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_feedback, "method 'onViewClicked'");
    actionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before any other work, so a second call hits
    // the null check and throws IllegalStateException.
    MineNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views while the fragment object lives on.
    // Fragment code that runs after unbind() sees null in these fields.
    target.userIcon = null;
    target.fbIcon = null;
    target.insIcon = null;
    target.unLoginTip = null;
    target.editProfile = null;
    target.mainTitle = null;
    target.titleLayout = null;
    target.divideLine = null;
    target.userName = null;
    target.userInfoLayout = null;
    target.addAccountLayout = null;
    target.orderListLayout = null;
    target.inviteCodeLayout = null;
    target.languageLayout = null;
    target.inviteCode = null;
    target.inputCodeLayout = null;
    target.userRecyclerView = null;
    target.llUserList = null;

    // Each listener captures target, so each one is removed to keep the kept views from holding
    // the fragment reachable.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    orderListLayoutView.setOnClickListener(null);
    orderListLayoutView = null;
    inviteCodeLayoutView.setOnClickListener(null);
    inviteCodeLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    inputCodeLayoutView.setOnClickListener(null);
    inputCodeLayoutView = null;
    actionTermsView.setOnClickListener(null);
    actionTermsView = null;
    actionPrivacyView.setOnClickListener(null);
    actionPrivacyView = null;
    actionFeedbackView.setOnClickListener(null);
    actionFeedbackView = null;
  }
}
