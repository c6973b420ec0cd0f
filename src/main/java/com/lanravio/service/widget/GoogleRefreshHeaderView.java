package com.lanravio.service.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.lanravio.service.R;

/**
 * Header for SwipeToLoadLayout's pull-to-refresh gesture. It shows a four-color
 * GoogleProgressDrawable as the background of its ivRefresh child. onMove maps the pull distance
 * to a fill percent while the gesture is incomplete; onRefresh starts the animation and onComplete
 * stops it. The remaining trigger callbacks are empty.
 */
public class GoogleRefreshHeaderView extends FrameLayout implements SwipeTrigger, SwipeRefreshTrigger {

    private ImageView iconView;

    private GoogleProgressDrawable progressDrawable;

    private int triggerOffset;

    public GoogleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressDrawable = new GoogleProgressDrawable(context);
        final Resources res = getResources();
        progressDrawable.setColors(res.getColor(R.color.google_blue),
                res.getColor(R.color.google_red),
                res.getColor(R.color.google_yellow),
                res.getColor(R.color.google_green));
        // The full-percent distance here comes from the load_more_height dimension.
        triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.load_more_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.ivRefresh);
        iconView.setBackgroundDrawable(progressDrawable);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // Unlike the footer, y is used as is, so a downward pull gives a positive percent. For
            // example, y 90 with triggerOffset 180 gives 0.5. Once isComplete is true, the percent
            // is no longer updated.
            progressDrawable.setPercent((float) y / triggerOffset);
        }
    }

    @Override
    public void onRefresh() {
        progressDrawable.start();
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        progressDrawable.stop();
    }

    @Override
    public void onReset() {
    }
}
