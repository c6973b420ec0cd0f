/*
 * Binds UserNameActivity to its inflated layout. The constructor assigns the four view fields. It
 * routes clicks on clear, ok_button and back_iv to onViewClicked through debouncing listeners,
 * which drop a click that comes too soon after the last one. Lookups throw if an id is missing or
 * a view has the wrong type. unbind clears the fields, detaches the three listeners, drops the
 * held views, and may be called only once.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class UserNameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private UserNameActivity target;

    /**
     * These views are kept only so unbind can detach their listeners. back_iv has no field on the
     * target.
     */
    private View backView;
    private View clearView;
    private View okButtonView;

    public UserNameActivity_ViewBinding(final UserNameActivity target, View source) {
        this.target = target;

        View view;
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        // clear is both a field and a click target, so it is looked up once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onViewClicked'");
        target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);
        // back_iv is looked up only for its click listener.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserNameActivity target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.clear = null;
        target.okButton = null;
        target.progressBarLayout = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        backView.setOnClickListener(null);
        backView = null;

    }

}
