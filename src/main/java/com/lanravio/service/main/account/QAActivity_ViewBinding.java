/*
 * Binds QAActivity to its inflated layout. The constructor assigns nine view fields on the target.
 * It attaches debouncing click listeners to six views: back_iv, email_layout, ans_1, ans_2, ans_3
 * and order. back_iv calls the no-argument onViewClicked. The other five pass the clicked view to
 * the onViewClicked(View) overload, which chooses its action by view id. Lookups throw if an id is
 * missing or the view is the wrong type, so the layout must keep these ids and types. unbind sets
 * the target's fields to null, removes each listener, drops the held views, and throws if it is
 * called a second time.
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

public class QAActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here marks the bindings as already released.
     */
    private QAActivity target;

    /**
     * These views are held only so unbind can remove their listeners. ans_1, ans_2, ans_3 and
     * order have no field on the target.
     */
    private View backIvView;
    private View emailLayoutView;
    private View ans1View;
    private View ans2View;
    private View ans3View;
    private View orderView;

    public QAActivity_ViewBinding(final QAActivity target, View source) {
        this.target = target;

        View view;
        // back_iv is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, so this click does not go through the switch on
                // view id.
                target.onViewClicked();
            }
        });
        // These views are only assigned to fields and have no click handling.
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.ans1Layout = Utils.findRequiredViewAsType(source, R.id.ans_1_layout, "field 'ans1Layout'", ConstraintLayout.class);
        target.ans2Layout = Utils.findRequiredViewAsType(source, R.id.ans_2_layout, "field 'ans2Layout'", ConstraintLayout.class);
        // email_layout is a field whose visibility QAActivity switches, and it is also a click
        // target for onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout' and method 'onViewClicked'");
        target.emailLayout = Utils.castView(view, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
        emailLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are looked up only to attach listeners. Each one passes its own view, so the
        // switch can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ans_1, "method 'onViewClicked'");
        ans1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ans_2, "method 'onViewClicked'");
        ans2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ans_3, "method 'onViewClicked'");
        ans3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // order is bound to the same handler as the answer links.
        view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy so the target's fields can still be cleared after this.target is set
        // to null.
        QAActivity target = this.target;
        // A second unbind throws here instead of failing on the view fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null lets the layout be released even if the activity object
        // stays referenced.
        target.backIv = null;
        target.mainTitle = null;
        target.titleLayout = null;
        target.title = null;
        target.content = null;
        target.num = null;
        target.ans1Layout = null;
        target.ans2Layout = null;
        target.emailLayout = null;

        // Removing each listener drops the anonymous classes' link back to the target.
        backIvView.setOnClickListener(null);
        backIvView = null;
        emailLayoutView.setOnClickListener(null);
        emailLayoutView = null;
        ans1View.setOnClickListener(null);
        ans1View = null;
        ans2View.setOnClickListener(null);
        ans2View = null;
        ans3View.setOnClickListener(null);
        ans3View = null;
        orderView.setOnClickListener(null);
        orderView = null;

    }

}
