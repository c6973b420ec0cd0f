package com.lanravio.service.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ShareNewActivity_ViewBinding implements Unbinder {
  private ShareNewActivity target;

  private View view2131362432;

  private View view2131361846;

  private View view2131362583;

  private View view2131362218;

  public ShareNewActivity_ViewBinding(final ShareNewActivity target, View source) {
    this.target = target;

    View view;
    target.sharePages = Utils.findRequiredViewAsType(source, R.id.share_list, "field 'sharePages'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.share_open, "field 'openBtn' and method 'share'");
    target.openBtn = Utils.castView(view, R.id.share_open, "field 'openBtn'", LinearLayout.class);
    view2131362432 = view;
    view.setOnClickListener(new ShareClickListener(this, target));
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
    target.shareBtnText = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'shareBtnText'", TextView.class);
    target.userIconLayout = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'userIconLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_account_add, "field 'accountAdd' and method 'toLogin'");
    target.accountAdd = Utils.castView(view, R.id.btn_account_add, "field 'accountAdd'", ImageView.class);
    view2131361846 = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_how, "field 'shareWork' and method 'howClick'");
    target.shareWork = Utils.castView(view, R.id.btn_how, "field 'shareWork'", TextView.class);
    view2131362583 = view;
    view.setOnClickListener(new HowClickListener(this, target));
    target.shareGif = Utils.findRequiredViewAsType(source, R.id.share_gif, "field 'shareGif'", ImageView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressBarLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
    view2131362218 = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    ShareNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharePages = null;
    target.openBtn = null;
    target.typeIv = null;
    target.shareBtnText = null;
    target.userIconLayout = null;
    target.accountAdd = null;
    target.shareWork = null;
    target.shareGif = null;
    target.progressBarLayout = null;

    view2131362432.setOnClickListener(null);
    view2131362432 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131362583.setOnClickListener(null);
    view2131362583 = null;
    view2131362218.setOnClickListener(null);
    view2131362218 = null;
  }
}
