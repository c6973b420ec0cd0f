/*
 * Binds HelpCenterActivity's views and click handling. The constructor finds each required id
 * under the source view and casts it into the matching activity field; for each clickable id it
 * also keeps the view in a private field and gives it a listener built from this binding and the
 * target. unbind first clears the activity fields, then detaches every listener and drops the kept
 * views, and a second call throws. The q8 row is clickable but has no activity field.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * target is null only after unbind; the check there turns a second call into an
   * IllegalStateException.
   */
  private HelpCenterActivity target;

  /**
   * Each of these View fields keeps a clickable view only so that unbind can remove its listener;
   * unbind clears them in the same order the constructor fills them.
   */
  private View backIvView;

  private View q1LayoutView;

  private View q2LayoutView;

  private View q3LayoutView;

  private View q4LayoutView;

  private View q5LayoutView;

  private View q6LayoutView;

  private View q7LayoutView;

  private View moreLayoutView;

  private View llSendFeedbackView;

  private View llContactWhatsappView;

  private View llContactInstagramView;

  /**
   * q8_layout is bound only for its click and has no matching field on the activity.
   */
  private View q8LayoutView;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click target, so it is found once with
    // findRequiredView, castView checks its type for the field, and the untyped reference is kept
    // for the listener; every clickable row below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Each clickable row gets its own listener class, constructed with this binding and the
    // target.
    view.setOnClickListener(new HelpCenterBackClickListener(this, target));
    // The title and the title layout are fields only; the activity sets the title's tap handler
    // itself in onCreate.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    // Rows q1 to q7 each go through the same steps: find, cast into the field, keep, and attach a
    // listener; their description strings name onViewClicked, which the activity marks with
    // @OnClick for these ids.
    view = Utils.findRequiredView(source, R.id.q1_layout, "field 'q1Layout' and method 'onViewClicked'");
    target.q1Layout = Utils.castView(view, R.id.q1_layout, "field 'q1Layout'", FrameLayout.class);
    q1LayoutView = view;
    view.setOnClickListener(new HelpCenterQ1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q2_layout, "field 'q2Layout' and method 'onViewClicked'");
    target.q2Layout = Utils.castView(view, R.id.q2_layout, "field 'q2Layout'", FrameLayout.class);
    q2LayoutView = view;
    view.setOnClickListener(new HelpCenterQ2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q3_layout, "field 'q3Layout' and method 'onViewClicked'");
    target.q3Layout = Utils.castView(view, R.id.q3_layout, "field 'q3Layout'", FrameLayout.class);
    q3LayoutView = view;
    view.setOnClickListener(new HelpCenterQ3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q4_layout, "field 'q4Layout' and method 'onViewClicked'");
    target.q4Layout = Utils.castView(view, R.id.q4_layout, "field 'q4Layout'", FrameLayout.class);
    q4LayoutView = view;
    view.setOnClickListener(new HelpCenterQ4ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q5_layout, "field 'q5Layout' and method 'onViewClicked'");
    target.q5Layout = Utils.castView(view, R.id.q5_layout, "field 'q5Layout'", FrameLayout.class);
    q5LayoutView = view;
    view.setOnClickListener(new HelpCenterQ5ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q6_layout, "field 'q6Layout' and method 'onViewClicked'");
    target.q6Layout = Utils.castView(view, R.id.q6_layout, "field 'q6Layout'", FrameLayout.class);
    q6LayoutView = view;
    view.setOnClickListener(new HelpCenterQ6ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.q7_layout, "field 'q7Layout' and method 'onViewClicked'");
    target.q7Layout = Utils.castView(view, R.id.q7_layout, "field 'q7Layout'", FrameLayout.class);
    q7LayoutView = view;
    view.setOnClickListener(new HelpCenterQ7ClickListener(this, target));
    // The more row shows and hides rows six and seven in the activity, so q6Layout and q7Layout
    // have to be bound as fields as well as click targets.
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new HelpCenterMoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_send_feedback, "field 'llSendFeedback' and method 'onViewClicked'");
    target.llSendFeedback = Utils.castView(view, R.id.ll_send_feedback, "field 'llSendFeedback'", LinearLayout.class);
    llSendFeedbackView = view;
    view.setOnClickListener(new HelpCenterFeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp' and method 'onViewClicked'");
    target.llContactWhatsapp = Utils.castView(view, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp'", LinearLayout.class);
    llContactWhatsappView = view;
    view.setOnClickListener(new HelpCenterWhatsappClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_contact_ins, "field 'llContactInstagram' and method 'onViewClicked'");
    target.llContactInstagram = Utils.castView(view, R.id.ll_contact_ins, "field 'llContactInstagram'", LinearLayout.class);
    llContactInstagramView = view;
    view.setOnClickListener(new HelpCenterInstagramClickListener(this, target));
    // The arrow and the eight question texts are plain fields: the activity reads the texts as QA
    // titles and swaps the arrow image when the more row toggles.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.question1 = Utils.findRequiredViewAsType(source, R.id.question1, "field 'question1'", TextView.class);
    target.question2 = Utils.findRequiredViewAsType(source, R.id.question2, "field 'question2'", TextView.class);
    target.question3 = Utils.findRequiredViewAsType(source, R.id.question3, "field 'question3'", TextView.class);
    target.question4 = Utils.findRequiredViewAsType(source, R.id.question4, "field 'question4'", TextView.class);
    target.question5 = Utils.findRequiredViewAsType(source, R.id.question5, "field 'question5'", TextView.class);
    target.question6 = Utils.findRequiredViewAsType(source, R.id.question6, "field 'question6'", TextView.class);
    target.question7 = Utils.findRequiredViewAsType(source, R.id.question7, "field 'question7'", TextView.class);
    target.question8 = Utils.findRequiredViewAsType(source, R.id.question8, "field 'question8'", TextView.class);
    // q8 is found without a cast because only its click is wired, which is why its description
    // string names only the method.
    view = Utils.findRequiredView(source, R.id.q8_layout, "method 'onViewClicked'");
    q8LayoutView = view;
    view.setOnClickListener(new HelpCenterQ8ClickListener(this, target));
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy of target, because this.target was already cleared
    // above.
    target.backIv = null;
    target.mainTitle = null;
    target.titleLayout = null;
    target.q1Layout = null;
    target.q2Layout = null;
    target.q3Layout = null;
    target.q4Layout = null;
    target.q5Layout = null;
    target.q6Layout = null;
    target.q7Layout = null;
    target.moreLayout = null;
    target.llSendFeedback = null;
    target.llContactWhatsapp = null;
    target.llContactInstagram = null;
    target.arrow = null;
    target.question1 = null;
    target.question2 = null;
    target.question3 = null;
    target.question4 = null;
    target.question5 = null;
    target.question6 = null;
    target.question7 = null;
    target.question8 = null;

    // Each kept view has its listener set to null before the reference is dropped, so a later tap
    // on it calls nothing.
    backIvView.setOnClickListener(null);
    backIvView = null;
    q1LayoutView.setOnClickListener(null);
    q1LayoutView = null;
    q2LayoutView.setOnClickListener(null);
    q2LayoutView = null;
    q3LayoutView.setOnClickListener(null);
    q3LayoutView = null;
    q4LayoutView.setOnClickListener(null);
    q4LayoutView = null;
    q5LayoutView.setOnClickListener(null);
    q5LayoutView = null;
    q6LayoutView.setOnClickListener(null);
    q6LayoutView = null;
    q7LayoutView.setOnClickListener(null);
    q7LayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    llSendFeedbackView.setOnClickListener(null);
    llSendFeedbackView = null;
    llContactWhatsappView.setOnClickListener(null);
    llContactWhatsappView = null;
    llContactInstagramView.setOnClickListener(null);
    llContactInstagramView = null;
    // q8 is detached last, matching its position in the constructor.
    q8LayoutView.setOnClickListener(null);
    q8LayoutView = null;
  }
}
