/*
 * Draws the static prize board as a plain View: a square grid of white rounded cards, each with an
 * icon and a score, around a centre cell showing a star image, "GO!" and a label. setPrizes
 * supplies the list and label and triggers a redraw. onDraw writes each outer card's RectF back
 * into its PrizeEntity. Cell geometry matches drawActiveCell in LotteryViewNew, so a highlight
 * drawn there lands on a card drawn here.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LotteryViewBg extends View {
    private Context context;
    private List<PrizeEntity> prizeEntities;
    /**
     * Holds the measured side from onMeasure. onDraw declares its own local size for the grid side
     * count instead.
     */
    private int size;
    private int screenWidth;
    private Paint paint;
    /**
     * The line drawn under "GO!"; every constructor starts it at "50 Coins".
     */
    private String label;

    public LotteryViewBg(Context context) {
        super(context);
        label = "50 Coins";
        prizeEntities = new ArrayList<>();
        this.context = context;
        initPaint();
    }

    public LotteryViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = "50 Coins";
        prizeEntities = new ArrayList<>();
        this.context = context;
        initPaint();
    }

    public LotteryViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = "50 Coins";
        prizeEntities = new ArrayList<>();
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    /**
     * A null or empty list is ignored, label included. Otherwise a null or empty label keeps the
     * current one, and invalidate schedules onDraw with the new data.
     */
    public void setPrizes(List<PrizeEntity> prizeEntities, String label) {
        if (prizeEntities != null && prizeEntities.size() != 0) {
            if (!TextUtils.isEmpty(label)) this.label = label;
            this.prizeEntities = prizeEntities;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (prizeEntities == null || prizeEntities.size() == 0) {
            return;
        }

        int marginH = DisplayUtils.dpToPx(22);
        int marginV = ScreenUtils.dpToPx(12);
        int margin = DisplayUtils.dpToPx(3);

        // Two 22 dp side margins and four 3 dp gutters come off before dividing by three. With a
        // 1080 px view and dpToPx(1) returning 3, boxWidth is (1080 - 132 - 36) / 3 = 304.
        int boxWidth = (getMeasuredWidth() - DisplayUtils.dpToPx(44) - margin * 4) / 3;
        int radius = DisplayUtils.dpToPx(15);
        int size = (int) Math.sqrt(prizeEntities.size());
        int ads = boxWidth / 4;
        Paint paint = new Paint();
        paint.reset();
        paint.setColor(Color.WHITE);

        for (int i = 0; i < size * size; i++) {
            PrizeEntity prizeEntity = prizeEntities.get(i);
            // Column c is shifted by c cells plus c + 1 gutters, and rows likewise. In that
            // example, cell 5 (column 2, row 1) starts at left 66 + 608 + 27 = 701 and top 36 +
            // 304 + 18 = 358.
            int left = marginH + (Math.abs(i) % size) * boxWidth + ((i % 3) + 1) * margin;
            int top = marginV + (i / size) * boxWidth + ((i / 3) + 1) * margin;
            int right = left + boxWidth;
            int bottom = top + boxWidth;
            if (i != 4) {
                RectF rect = new RectF(left, top, right, bottom);
                prizeEntity.setRectf(rect);

                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(rect, radius, radius, paint);

                // A square icon a quarter of the cell wide, centred horizontally and starting a
                // fifth of the way down.
                Rect adsRc = new Rect(left + boxWidth / 2 - ads / 2, top + boxWidth / 5, left + boxWidth / 2 + ads / 2, top + boxWidth / 5 + ads / 1);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.one_icon);
                canvas.drawBitmap(bitmap2, null, adsRc, null);

                //初始化画笔
                paint.setColor(Color.parseColor("#145CFE"));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                paint.setTextSize(DisplayUtils.spToPx(28));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Three halves of top plus bottom push the score below centre, under the icon:
                // with top -30 and bottom 8 the baseline sits 33 px below the cell centre.
                int baseLineY = (int) (top + boxWidth / 2 - 3 * (fontMetrics.top + fontMetrics.bottom) / 2);
                canvas.drawText(prizeEntities.get(i).getScore(), left + boxWidth / 2, baseLineY, paint);
                paint.reset();
            } else {
                // 中心格图片向外扩展
                int expand = ScreenUtils.dpToPx(6);
                Rect rect2 = new Rect(left - expand, top - expand, right + expand, bottom + expand);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.star);
                canvas.drawBitmap(bitmap2, null, rect2, null);

                //初始化画笔
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                paint.setTextSize(DisplayUtils.spToPx(30));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // "GO!" has its baseline on the cell centre, so it fills the upper half. The label
                // below uses 17/8 of top plus bottom, so metrics of -13 and 3 put its baseline
                // about 21 px under the centre.
                int baseLineY = top + boxWidth / 2;
                canvas.drawText("GO!", left + boxWidth / 2, baseLineY, paint);
                paint.reset();

                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                paint.setTextSize(DisplayUtils.spToPx(12));
                fontMetrics = paint.getFontMetrics();
                baseLineY = (int) (top + boxWidth / 2 - 17 * (fontMetrics.top + fontMetrics.bottom) / 8);
                canvas.drawText(label, left + boxWidth / 2, baseLineY, paint);
                paint.reset();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are overridden: both sides take the screen width from
        // ScreenUtils.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = ScreenUtils.getScreenWidth(context);
        size = screenWidth;
        setMeasuredDimension(size, size);
    }
}
