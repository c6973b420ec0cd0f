/*
 * ButterKnife binding for AddAccountNewActivity. The constructor finds the recycler view, logout
 * button and progress layout, failing if any is missing or of the wrong type. It also wires click
 * listeners on logout and back_img. Both clicked views are kept so unbind can detach their
 * listeners; unbind also clears the activity fields and throws on a second call.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class AddAccountNewActivity_ViewBinding implements Unbinder {
    private AddAccountNewActivity target;
    private View logoutView;
    private View backImgView;

    public AddAccountNewActivity_ViewBinding(AddAccountNewActivity addAccountNewActivity, View view) {
        this.target = addAccountNewActivity;
        addAccountNewActivity.userRecyclerView = Utils.findRequiredViewAsType(view, R.id.user_recyclerview, "field 'userRecyclerView'", RecyclerView.class);
        // logout is found once as a plain View and then cast to Button. The same view is both the
        // activity field and the listener target kept in logoutView.
        View logoutButton = Utils.findRequiredView(view, R.id.logout, "field 'logout' and method 'logout'");
        addAccountNewActivity.logout = Utils.castView(logoutButton, R.id.logout, "field 'logout'", Button.class);
        logoutView = logoutButton;
        logoutButton.setOnClickListener(new AddAccountLogoutClickListener(this, addAccountNewActivity));
        addAccountNewActivity.progressBarLayout = Utils.findRequiredViewAsType(view, R.id.progressBar_layout, "field 'progressBarLayout'", FrameLayout.class);
        // back_img is bound only for its click method, so no activity field receives it.
        backImgView = Utils.findRequiredView(view, R.id.back_img, "method 'backImg'");
        backImgView.setOnClickListener(new AddAccountBackClickListener(this, addAccountNewActivity));
    }

    @Override
    public void unbind() {
        AddAccountNewActivity addAccountNewActivity = this.target;
        if (addAccountNewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            addAccountNewActivity.userRecyclerView = null;
            addAccountNewActivity.logout = null;
            addAccountNewActivity.progressBarLayout = null;
            // Listeners are removed while the view references are still held, before those
            // references are dropped.
            this.logoutView.setOnClickListener(null);
            logoutView = null;
            backImgView.setOnClickListener(null);
            backImgView = null;
        }
    }
}
