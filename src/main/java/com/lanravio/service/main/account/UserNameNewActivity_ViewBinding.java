/*
 * Wires up the views of UserNameNewActivity. It looks up the name field, clear icon, OK button and
 * loading overlay and stores them in the activity. It gives the clear, OK and back views click
 * handlers built with this binding and the activity. The clickable views are also kept here so
 * that unbind can detach their listeners.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class UserNameNewActivity_ViewBinding implements Unbinder {
    private UserNameNewActivity target;

    private View backView;
    private View clearView;
    private View okButtonView;

    public UserNameNewActivity_ViewBinding(UserNameNewActivity target, View source) {
        this.target = target;
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        // Views that also get a listener are found untyped and then cast, so the plain View can be
        // kept for unbind.
        View clear = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(clear, R.id.clear, "field 'clear'", ImageView.class);
        clearView = clear;
        clear.setOnClickListener(new UserNameClickHandler(this, target));
        View ok = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onViewClicked'");
        target.okButton = Utils.castView(ok, R.id.ok_button, "field 'okButton'", Button.class);
        okButtonView = ok;
        ok.setOnClickListener(new UserNameViewClickHandler(this, target));
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.pbLoadingBar, "field 'progressBarLayout'",
                FrameLayout.class);

        // The back view has no field in the activity; only this binding keeps a reference to it.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new UserNameOnClickHandler(this, target));
    }

    public void unbind() {
        UserNameNewActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.userName = null;
        target.clear = null;
        target.okButton = null;
        target.progressBarLayout = null;

        // Removing the listeners leaves the views no longer referencing handlers that were built
        // with the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
