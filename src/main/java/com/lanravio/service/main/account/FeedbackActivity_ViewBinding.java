/*
 * Binds FeedbackActivity's seven view fields from the inflated layout. The constructor looks up
 * each id, checks the view's type and stores it in the activity, and unbind nulls the same fields
 * so the activity stops holding the views. No listeners are set here; FeedbackActivity attaches
 * its own in initView, which must run after this constructor.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Each lookup is required: a missing id or a view of another type makes the Utils call throw
   * with the field named in the message, so the layout must contain all seven ids.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llContactIns = Utils.findRequiredViewAsType(source, R.id.ll_contact_ins, "field 'llContactIns'", LinearLayout.class);
    target.llContactWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMail = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.tvSpinner = null;
    target.ivBack = null;
    target.llContactIns = null;
    target.llContactWhatsapp = null;
  }
}
