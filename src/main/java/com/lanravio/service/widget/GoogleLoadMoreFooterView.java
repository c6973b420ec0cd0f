/*
 * Footer for SwipeToLoadLayout's load-more gesture. It shows a four-color GoogleProgressDrawable
 * as the background of its ivLoadMore child. While the user drags, onMove turns the drag distance
 * into a fill percent; onLoadMore starts the animation and onComplete stops it. The prepare,
 * release and reset callbacks do nothing.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.lanravio.service.R;

public class GoogleLoadMoreFooterView extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private ImageView iconView;

    private GoogleProgressDrawable progressDrawable;

    private int triggerOffset;

    public GoogleLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressDrawable = new GoogleProgressDrawable(context);
        final Resources res = getResources();
        progressDrawable.setColors(res.getColor(R.color.google_blue),
                res.getColor(R.color.google_red),
                res.getColor(R.color.google_yellow),
                res.getColor(R.color.google_green));
        // This pixel distance counts as a full 100 percent of the drag, read from the
        // footer_height dimension.
        triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.footer_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.ivLoadMore);
        iconView.setBackgroundDrawable(progressDrawable);
    }

    @Override
    public void onComplete() {
        progressDrawable.stop();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Updates stop once isComplete is true, so the drawable keeps its last percent.
        if (!isComplete) {
            // y is negated so that a negative offset yields a positive percent, and the float cast
            // avoids integer division. For example, y -60 with triggerOffset 120 gives 0.5. A
            // triggerOffset of 0 would produce an infinite or NaN percent.
            progressDrawable.setPercent((float) (-y) / triggerOffset);
        }
    }

    @Override
    public void onLoadMore() {
        progressDrawable.start();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {

    }
}
