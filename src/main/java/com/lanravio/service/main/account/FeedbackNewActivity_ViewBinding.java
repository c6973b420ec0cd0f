/*
 * Binds the feedback screen's seven views into the activity's fields by resource id, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of
 * another class fails at bind time rather than later as a null field.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class FeedbackNewActivity_ViewBinding implements Unbinder {
  private FeedbackNewActivity target;

  @UiThread
  public FeedbackNewActivity_ViewBinding(FeedbackNewActivity target, View source) {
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
  @CallSuper
  public void unbind() {
    FeedbackNewActivity target = this.target;
    // A second unbind call throws. The target is dropped first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached views be collected; after this, any activity code that
    // touches them would hit null.
    target.etMail = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.tvSpinner = null;
    target.ivBack = null;
    target.llContactIns = null;
    target.llContactWhatsapp = null;
  }
}
