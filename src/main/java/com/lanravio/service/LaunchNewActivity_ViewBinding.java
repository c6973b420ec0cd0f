package com.lanravio.service;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaunchNewActivity_ViewBinding implements Unbinder {
  private LaunchNewActivity target;

  private View getStartView;
  private View insLoginView;
  private View fbLoginView;
  private View fbLoginSecondView;
  private View enterLaterView;
  private View backView;

  public LaunchNewActivity_ViewBinding(final LaunchNewActivity target, View source) {
    this.target = target;

    View view;
    target.introLayout = Utils.findRequiredView(source, R.id.introLayout, "field 'introLayout'");
    target.loginLayout = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_start, "method 'getStart'");
    getStartView = view;
    view.setOnClickListener(new GetStartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ins_login, "method 'insLogin'");
    insLoginView = view;
    view.setOnClickListener(new InsLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'fbLogin'");
    fbLoginView = view;
    view.setOnClickListener(new FbLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fb_login_second, "method 'fbLogin'");
    fbLoginSecondView = view;
    view.setOnClickListener(new FbLoginSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.enter_later, "method 'enterLater'");
    enterLaterView = view;
    view.setOnClickListener(new EnterLaterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind() {
    LaunchNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introLayout = null;
    target.loginLayout = null;
    target.etUserName = null;

    getStartView.setOnClickListener(null);
    getStartView = null;
    insLoginView.setOnClickListener(null);
    insLoginView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    fbLoginSecondView.setOnClickListener(null);
    fbLoginSecondView = null;
    enterLaterView.setOnClickListener(null);
    enterLaterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
