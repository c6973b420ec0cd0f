package com.lanravio.service.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds and shows a GuideView over the content of an activity.
 */
public class GuideBuilder {

    private final Context context;
    private int layoutId;
    private GuideView.GuideListener listener;

    private GuideBuilder(Context context) {
        this.context = context;
    }

    public static GuideBuilder with(Context context) {
        return new GuideBuilder(context);
    }

    public GuideBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public GuideBuilder setOnGuideListener(GuideView.GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideView show() {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GuideView guideView = new GuideView(context, layoutId);
        guideView.setGuideListener(listener);
        guideView.showIn(content);
        return guideView;
    }
}
