/*
 * Binds ProfileNewActivity's fields to its layout and routes clicks on the avatar, the back button
 * and the name, gender and birthday rows to the single onViewClicked(v), which dispatches on the
 * view id. Clickable views are kept in fields so unbind() can detach their listeners, and unbind()
 * can succeed only once.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class ProfileNewActivity_ViewBinding implements Unbinder {
  private ProfileNewActivity target;

  private View userIconView;

  private View backView;

  private View nameLayoutView;

  private View genderLayoutView;

  private View birthdayLayoutView;

  public ProfileNewActivity_ViewBinding(final ProfileNewActivity target, View source) {
    this.target = target;

    View view;
    // user_icon is both a field and a click target. It is fetched once, type-checked by castView
    // and also kept in userIconView.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are display-only. findRequiredViewAsType throws if an id is missing or the
    // view has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    // back and the three rows are click targets only, and the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'onViewClicked'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "method 'onViewClicked'");
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onViewClicked'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any second unbind() fail with IllegalStateException at the
    // null check.
    ProfileNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.name = null;
    target.gender = null;
    target.birthday = null;
    target.progressBarLayout = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    userIconView.setOnClickListener(null);
    userIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
  }
}
