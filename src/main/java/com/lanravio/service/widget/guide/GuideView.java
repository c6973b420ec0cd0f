package com.lanravio.service.widget.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen dimmed overlay that shows a guide layout over the screen; a tap anywhere closes it.
 */
public class GuideView extends FrameLayout {

    public interface GuideListener {
        void onGuideOpen();

        void onClose();
    }

    private GuideListener listener;

    public GuideView(Context context, int layoutId) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3000000"));
        setClickable(true);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        setOnClickListener(v -> dismiss());
    }

    public void setGuideListener(GuideListener listener) {
        this.listener = listener;
    }

    public void showIn(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onGuideOpen();
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
