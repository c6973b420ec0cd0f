/*
 * ButterKnife binding for CustomOrderNewActivity. The constructor looks up the two EditText fields
 * and wires the submit and back views to listeners that call back into the activity. unbind
 * reverses every one of these assignments. The two click views are kept in fields so unbind can
 * detach their listeners.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class CustomOrderNewActivity_ViewBinding implements Unbinder {
    private CustomOrderNewActivity target;

    private View view2131296389;
    private View view2131296624;

    public CustomOrderNewActivity_ViewBinding(CustomOrderNewActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws with the quoted description if the layout lacks the id,
        // so a layout mismatch fails at bind time.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131296389 = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        view2131296624 = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a second unbind throws instead of running
        // again.
        CustomOrderNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;
        target.email = null;

        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
