/*
 * Binds the help center's views to the activity's fields and routes twelve of them to
 * onViewClicked. The constructor runs inside ButterKnife.bind in onCreate, so every field is set
 * before onCreate adds its own title listener. Each clickable view is looked up once with
 * findRequiredView, cast into its field with castView and kept in a private field here. It is then
 * given a DebouncingOnClickListener that passes the clicked view on. The other views are looked up
 * with findRequiredViewAsType only. unbind undoes both steps: it nulls every activity field, then
 * detaches each stored view's listener.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class HelpCenterNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private HelpCenterNewActivity target;

  /**
   * Clickable views are kept here rather than read back from the activity, so unbind can still
   * remove their listeners after it has nulled the activity fields.
   */
  private View viewBackIv;

  private View viewQ1Layout;

  private View viewQ2Layout;

  private View viewQ3Layout;

  private View viewQ4Layout;

  private View viewQ5Layout;

  private View viewQ6Layout;

  private View viewQ7Layout;

  private View viewMoreLayout;

  private View viewSendFeedback;

  private View viewContactWhatsapp;

  private View viewContactInstagram;

  @UiThread
  public HelpCenterNewActivity_ViewBinding(final HelpCenterNewActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed; findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so changing the layout to another class
    // fails here.
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread message, so a double tap does not finish or start screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds the final target, which is why unbind must detach it as
        // well as clearing target.
        target.onViewClicked(v);
      }
    });
    // The title gets no listener here; HelpCenterNewActivity attaches its tap counter after bind
    // returns.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    // Rows one to seven follow the same find, cast, store and listen pattern, and all reach
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.q1_layout, "field 'q1Layout' and method 'onViewClicked'");
    target.q1Layout = Utils.castView(view, R.id.q1_layout, "field 'q1Layout'", FrameLayout.class);
    viewQ1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q2_layout, "field 'q2Layout' and method 'onViewClicked'");
    target.q2Layout = Utils.castView(view, R.id.q2_layout, "field 'q2Layout'", FrameLayout.class);
    viewQ2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q3_layout, "field 'q3Layout' and method 'onViewClicked'");
    target.q3Layout = Utils.castView(view, R.id.q3_layout, "field 'q3Layout'", FrameLayout.class);
    viewQ3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q4_layout, "field 'q4Layout' and method 'onViewClicked'");
    target.q4Layout = Utils.castView(view, R.id.q4_layout, "field 'q4Layout'", FrameLayout.class);
    viewQ4Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q5_layout, "field 'q5Layout' and method 'onViewClicked'");
    target.q5Layout = Utils.castView(view, R.id.q5_layout, "field 'q5Layout'", FrameLayout.class);
    viewQ5Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q6_layout, "field 'q6Layout' and method 'onViewClicked'");
    target.q6Layout = Utils.castView(view, R.id.q6_layout, "field 'q6Layout'", FrameLayout.class);
    viewQ6Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q7_layout, "field 'q7Layout' and method 'onViewClicked'");
    target.q7Layout = Utils.castView(view, R.id.q7_layout, "field 'q7Layout'", FrameLayout.class);
    viewQ7Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The more row is bound like the question rows; its toggle state lives in the activity, not
    // here.
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    viewMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The feedback row and the two contact rows complete the clickable set; the activity's switch
    // handles each id.
    view = Utils.findRequiredView(source, R.id.ll_send_feedback, "field 'llSendFeedback' and method 'onViewClicked'");
    target.llSendFeedback = Utils.castView(view, R.id.ll_send_feedback, "field 'llSendFeedback'", LinearLayout.class);
    viewSendFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp' and method 'onViewClicked'");
    target.llContactWhatsapp = Utils.castView(view, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp'", LinearLayout.class);
    viewContactWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_instagram, "field 'llContactInstagram' and method 'onViewClicked'");
    target.llContactInstagram = Utils.castView(view, R.id.ll_contact_instagram, "field 'llContactInstagram'", LinearLayout.class);
    viewContactInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrow and the seven question labels need no click handling; the activity changes the
    // arrow image and reads the question text for titles.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.question1 = Utils.findRequiredViewAsType(source, R.id.question1, "field 'question1'", TextView.class);
    target.question2 = Utils.findRequiredViewAsType(source, R.id.question2, "field 'question2'", TextView.class);
    target.question3 = Utils.findRequiredViewAsType(source, R.id.question3, "field 'question3'", TextView.class);
    target.question4 = Utils.findRequiredViewAsType(source, R.id.question4, "field 'question4'", TextView.class);
    target.question5 = Utils.findRequiredViewAsType(source, R.id.question5, "field 'question5'", TextView.class);
    target.question6 = Utils.findRequiredViewAsType(source, R.id.question6, "field 'question6'", TextView.class);
    target.question7 = Utils.findRequiredViewAsType(source, R.id.question7, "field 'question7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterNewActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the stored views below keep their listeners until they are
    // detached.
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

    // Removing each listener breaks the chain from view to listener to activity; the stored views
    // are then dropped as well.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewQ1Layout.setOnClickListener(null);
    viewQ1Layout = null;
    viewQ2Layout.setOnClickListener(null);
    viewQ2Layout = null;
    viewQ3Layout.setOnClickListener(null);
    viewQ3Layout = null;
    viewQ4Layout.setOnClickListener(null);
    viewQ4Layout = null;
    viewQ5Layout.setOnClickListener(null);
    viewQ5Layout = null;
    viewQ6Layout.setOnClickListener(null);
    viewQ6Layout = null;
    viewQ7Layout.setOnClickListener(null);
    viewQ7Layout = null;
    viewMoreLayout.setOnClickListener(null);
    viewMoreLayout = null;
    viewSendFeedback.setOnClickListener(null);
    viewSendFeedback = null;
    viewContactWhatsapp.setOnClickListener(null);
    viewContactWhatsapp = null;
    viewContactInstagram.setOnClickListener(null);
    viewContactInstagram = null;
  }
}
