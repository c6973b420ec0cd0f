/*
 * Binds the pop fragment's pager and page indicator on construction and clears both in unbind. The
 * pager is the view that PopAutoScrollTimer and AutoSwitchPageTask move, and the indicator is the
 * one PopPageChangeListener updates.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.TouchEventViewPager;
import com.rd.PageIndicatorView;

public class PopSubNewFragment_ViewBinding implements Unbinder {
    private PopSubNewFragment target;

    public PopSubNewFragment_ViewBinding(PopSubNewFragment target, View source) {
        this.target = target;

        target.popViewPager = Utils.findRequiredViewAsType(source, R.id.popViewPager, "field 'popViewPager'", TouchEventViewPager.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        PopSubNewFragment target = this.target;
        // Unbind may run only once; because the target is already cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popViewPager = null;
        target.pageIndicatorView = null;
    }
}
