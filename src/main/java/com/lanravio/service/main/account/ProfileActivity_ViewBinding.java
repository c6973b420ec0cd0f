/*
 * Binds ProfileActivity to its inflated layout. The constructor looks up each required view by id,
 * assigns the five view fields on the target, and sends clicks on the icon and on four rows to
 * onViewClicked. findRequiredView and findRequiredViewAsType throw if an id is absent or the view
 * has another type, so any layout change must keep these ids and types. unbind does the reverse:
 * it clears the target's fields, detaches every listener, drops the held views, and may run only
 * once.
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

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that the bindings are already cleared.
     */
    private ProfileActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View userIconView;
    private View backView;
    private View nameRowView;
    private View genderRowView;
    private View birthdayRowView;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // The description text ends up in the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
        target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        userIconView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);
        // back_iv has no field, so it is only looked up to attach the click listener.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_row, "method 'onViewClicked'");
        nameRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_row, "method 'onViewClicked'");
        genderRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_row, "method 'onViewClicked'");
        birthdayRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, because the field is cleared before the target's
        // views are reset.
        ProfileActivity target = this.target;
        // A second call to unbind throws here instead of failing on the views that were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.name = null;
        target.gender = null;
        target.birthday = null;
        target.progressBarLayout = null;

        // Detaching the listeners drops the anonymous classes' reference to the target, so the
        // views no longer point back to the activity.
        userIconView.setOnClickListener(null);
        userIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        nameRowView.setOnClickListener(null);
        nameRowView = null;
        genderRowView.setOnClickListener(null);
        genderRowView = null;
        birthdayRowView.setOnClickListener(null);
        birthdayRowView = null;

    }

}
