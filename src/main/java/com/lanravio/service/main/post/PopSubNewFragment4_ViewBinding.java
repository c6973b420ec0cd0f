/*
 * Binds eight views of PopSubNewFragment4's layout to its fields when constructed, and nulls them
 * again in unbind. This lets the fragment drop its view references when its view is torn down.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopSubNewFragment4_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; afterwards it is null, which marks the bindings as
     * cleared.
     */
    private PopSubNewFragment4 target;

    public PopSubNewFragment4_ViewBinding(PopSubNewFragment4 target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, and the message names the
        // field. Some ids are given as raw integers and others as R.id constants.
        target.superImg = Utils.findRequiredViewAsType(source, 2131296992, "field 'superImg'", ImageView.class);
        target.fIcon = Utils.findRequiredViewAsType(source, 2131296500, "field 'fIcon'", ImageView.class);
        target.center = Utils.findRequiredViewAsType(source, 2131296409, "field 'center'", RelativeLayout.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, 2131296711, "field 'line2'", TextView.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
        target.line4 = Utils.findRequiredViewAsType(source, 2131296713, "field 'line4'", TextView.class);
        target.buyTip = Utils.findRequiredViewAsType(source, 2131296395, "field 'buyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PopSubNewFragment4 target = this.target;
        // Calling unbind a second time throws at this point, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were bound.
        target.superImg = null;
        target.fIcon = null;
        target.center = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.buyTip = null;
    }
}
