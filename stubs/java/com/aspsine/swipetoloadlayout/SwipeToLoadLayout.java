// Stand-in for SwipeToLoadLayout: pull down on the target for refresh, pull up at its end for load-more, with the header and footer children that implement the triggers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0;
    private static final int SWIPING_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int SWIPING_TO_LOAD_MORE = 3;
    private static final int LOADING_MORE = 4;
    private static final float DRAG_RATIO = 0.5f;

    private final int touchSlop;
    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    private int offset;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger) {
                headerView = child;
            } else if (child instanceof SwipeLoadMoreTrigger) {
                footerView = child;
            } else if (targetView == null) {
                targetView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == IDLE) {
                prepare(headerView);
                startRefreshing();
            }
        } else if (status == REFRESHING) {
            complete(headerView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == IDLE) {
                prepare(footerView);
                startLoadingMore();
            }
        } else if (status == LOADING_MORE) {
            complete(footerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (status == REFRESHING && headerView != null) {
            offset = headerView.getMeasuredHeight();
        } else if (status == LOADING_MORE && footerView != null) {
            offset = -footerView.getMeasuredHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return status == IDLE && startSwiping(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == IDLE) {
                    startSwiping(ev.getY());
                }
                int distance = (int) ((ev.getY() - downY) * DRAG_RATIO);
                if (status == SWIPING_TO_REFRESH) {
                    moveTo(headerView, Math.max(0, distance));
                } else if (status == SWIPING_TO_LOAD_MORE) {
                    moveTo(footerView, Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startSwiping(float y) {
        if (targetView == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !targetView.canScrollVertically(-1)) {
            status = SWIPING_TO_REFRESH;
            prepare(headerView);
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            status = SWIPING_TO_LOAD_MORE;
            prepare(footerView);
        } else {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void moveTo(View triggerView, int newOffset) {
        offset = newOffset;
        if (triggerView instanceof SwipeTrigger) {
            ((SwipeTrigger) triggerView).onMove(newOffset, false, false);
        }
        requestLayout();
    }

    private void release() {
        if (status == SWIPING_TO_REFRESH) {
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onRelease();
            }
            if (headerView != null && offset >= headerView.getMeasuredHeight()) {
                startRefreshing();
            } else {
                reset(headerView);
            }
        } else if (status == SWIPING_TO_LOAD_MORE) {
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onRelease();
            }
            if (footerView != null && -offset >= footerView.getMeasuredHeight()) {
                startLoadingMore();
            } else {
                reset(footerView);
            }
        }
    }

    private void startRefreshing() {
        status = REFRESHING;
        requestLayout();
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        post(() -> {
            if (status == REFRESHING && refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    private void startLoadingMore() {
        status = LOADING_MORE;
        requestLayout();
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        post(() -> {
            if (status == LOADING_MORE && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        });
    }

    private void prepare(View triggerView) {
        if (triggerView instanceof SwipeTrigger) {
            ((SwipeTrigger) triggerView).onPrepare();
        }
    }

    private void complete(View triggerView) {
        if (triggerView instanceof SwipeTrigger) {
            ((SwipeTrigger) triggerView).onComplete();
        }
        reset(triggerView);
    }

    private void reset(View triggerView) {
        status = IDLE;
        offset = 0;
        requestLayout();
        if (triggerView instanceof SwipeTrigger) {
            ((SwipeTrigger) triggerView).onReset();
        }
    }
}
