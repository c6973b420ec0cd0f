package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Round avatar of one linked account (Instagram or Facebook) in an account switcher row. The
 * selected account is drawn at full opacity with a ring, the others dimmed.
 */
public class UserIcon extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String insId;
    private String userIconUrl;
    private String channel;
    private String username;
    private boolean selectedState;

    public UserIcon(Context context) {
        this(context, (String) null);
    }

    public UserIcon(Context context, String insId) {
        super(context);
        this.insId = insId;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#FB4846"));
        setScaleType(ScaleType.CENTER_CROP);
        setSelectedState(false);
    }

    public void loadIcon(String url, String channel) {
        this.userIconUrl = url;
        this.channel = channel;
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(this);
    }

    public void setIcon(String url, String channel) {
        loadIcon(url, channel);
    }

    public void setSelectedState(boolean selected) {
        selectedState = selected;
        setAlpha(selected ? 1f : 0.5f);
        invalidate();
    }

    public void setIconSelected(boolean selected) {
        setSelectedState(selected);
    }

    public void setChecked(boolean checked) {
        setSelectedState(checked);
    }

    public String getInsId() {
        return insId;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedState) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        }
    }
}
