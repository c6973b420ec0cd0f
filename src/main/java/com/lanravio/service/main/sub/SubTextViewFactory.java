/*
 * Provides the child views for a ViewSwitcher: each makeView call builds a new centered, white,
 * 14sp TextView on the activity's context.
 */
package com.lanravio.service.main.sub;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class SubTextViewFactory implements ViewSwitcher.ViewFactory {
    final SubNewActivity activity;

    SubTextViewFactory(SubNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView textSw = new TextView(activity);
        textSw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textSw.setTextColor(Color.parseColor("#FFFFFF"));
        textSw.setGravity(Gravity.CENTER);
        // The top padding of 5 is in pixels, unlike the sp text size above.
        textSw.setPadding(0, 5, 0, 0);
        return textSw;
    }
}
