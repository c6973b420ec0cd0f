/*
 * Binds QANewActivity's fields to its layout and connects three click targets. back goes to the
 * no-argument onViewClicked(), and the WhatsApp and Instagram rows go to onViewClicked(View), so
 * the two overloads must stay distinct. Clickable views are also held here so unbind() can remove
 * their listeners, and unbind() can succeed only once.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class QANewActivity_ViewBinding implements Unbinder {
  private QANewActivity target;

  private View backView;

  private View contactWhatsappView;

  private View contactInstagramView;

  public QANewActivity_ViewBinding(final QANewActivity target, View source) {
    this.target = target;

    View view;
    // back is both the field backIv and a click target. It is fetched once, type-checked as
    // ImageView and kept in backView.
    view = Utils.findRequiredView(source, R.id.back, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'titleLayout'", ConstraintLayout.class);
    // title resolves through butterknife.R.id.title, matching the activity's annotation. If that
    // id is absent from the layout, this call throws.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp' and method 'onViewClicked'");
    target.llContactWhatsapp = Utils.castView(view, R.id.ll_contact_whatsapp, "field 'llContactWhatsapp'", LinearLayout.class);
    contactWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_instagram, "field 'llContactInstagram' and method 'onViewClicked'");
    target.llContactInstagram = Utils.castView(view, R.id.ll_contact_instagram, "field 'llContactInstagram'", LinearLayout.class);
    contactInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the other steps makes a repeated unbind() throw
    // IllegalStateException.
    QANewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.mainTitle = null;
    target.titleLayout = null;
    target.title = null;
    target.content = null;
    target.llContactWhatsapp = null;
    target.llContactInstagram = null;

    // Each listener captures target, so each is removed to stop the views from keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    contactWhatsappView.setOnClickListener(null);
    contactWhatsappView = null;
    contactInstagramView.setOnClickListener(null);
    contactInstagramView = null;
  }
}
