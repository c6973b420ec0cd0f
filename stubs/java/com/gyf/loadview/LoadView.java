// Stand-in for gyf LoadView: a full-size status page showing loading, a load failure or no network, a tap on either failure calling its listener.
package com.gyf.loadview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadView extends FrameLayout {

    public interface OnErrorNetClickListener {
        void onErrorNetClick();
    }

    public interface OnFailClickListener {
        void onFailClick();
    }

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private LoadStatus status = LoadStatus.LOADING;
    private int errorNetRes = android.R.drawable.stat_notify_error;
    private CharSequence errorNetText = "No network, tap to retry";
    private OnErrorNetClickListener onErrorNetClickListener;
    private OnFailClickListener onFailClickListener;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(imageView);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setOnClickListener(v -> {
            if (status == LoadStatus.FAIL && onFailClickListener != null) {
                onFailClickListener.onFailClick();
            } else if (status == LoadStatus.ERROR_NET && onErrorNetClickListener != null) {
                onErrorNetClickListener.onErrorNetClick();
            }
        });
        show();
    }

    public void setOnErrorNetClickListener(OnErrorNetClickListener listener) {
        onErrorNetClickListener = listener;
    }

    public void setOnFailClickListener(OnFailClickListener listener) {
        onFailClickListener = listener;
    }

    public void setErrorNetRes(int resId) {
        errorNetRes = resId;
        show();
    }

    public void setErrorNetText(CharSequence text) {
        errorNetText = text;
        show();
    }

    public void setCurrentStatus(LoadStatus status) {
        this.status = status;
        show();
    }

    private void show() {
        boolean loading = status == LoadStatus.LOADING;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        imageView.setVisibility(loading ? View.GONE : View.VISIBLE);
        textView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (status == LoadStatus.ERROR_NET) {
            imageView.setImageResource(errorNetRes);
            textView.setText(errorNetText);
        } else if (status == LoadStatus.FAIL) {
            imageView.setImageResource(android.R.drawable.ic_dialog_alert);
            textView.setText("Loading failed, tap to retry");
        }
    }
}
