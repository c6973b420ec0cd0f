/*
 * Draws up to nine coloured paylines across a reel area, picked by the numbers 1 to 9 held in
 * lines. onMeasure sizes the view from the screen rather than the parent's specs and derives the
 * margins and vertical grid that every line's coordinates use. onDraw walks lines and hands each
 * number to its drawing method, all sharing one paint whose colour each method sets first.
 * setLineCount fills lines with 1 to len, setNewLines adopts the caller's list, and both redraw.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanravio.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TigerLineView extends View {

    private Context context;

    public TigerLineView(Context context) {
        super(context);
        this.context = context;
        initPaint();

    }

    public TigerLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public TigerLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }


    private int width; //宽度
    private int height;//高度
    private Paint paint;//画笔
    private int startX;//开始横坐标
    private int endX; // 结束横坐标
    /**
     * Height of one of ten rows, which are separated by nine gaps of 20dp.
     */
    private int stepY;  // Y坐标单位
    private int gap; // 线的间距

    private List<Integer> lines = new ArrayList<>(); //画线的集合


    /**
     * 画红色横线
     *
     * @param canvas
     */
    private void drawRedLine(Canvas canvas) {
        paint.setColor(Color.parseColor("#B00610")); //红色
        // Row centres sit at stepY * k + gap * (k - 1) + gap / 2, and red uses row 2. Example:
        // height 1800px at density 3 gives gap 60 and stepY 126, so y = 252 + 60 + 30 = 342.
        canvas.drawLine(startX, stepY * 2 + gap + gap / 2, endX, stepY * 2 + gap + gap / 2, paint);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is 5 pixels at any density; round caps and joins soften where segments
        // meet.
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
    }


    private void drawBlueLine(Canvas canvas) {
        paint.setColor(Color.parseColor("#5DA2FB"));//蓝色
        // Row 5, the middle of the ten rows' nine gaps.
        canvas.drawLine(startX, stepY * 5 + gap * 4 + gap / 2, endX, stepY * 5 + gap * 4 + gap / 2, paint);
    }

    private void drawGreenLine(Canvas canvas) {
        paint.setColor(Color.parseColor("#72CA3F")); // 绿色
        // Row 8.
        canvas.drawLine(startX, stepY * 8 + gap * 7 + gap / 2, endX, stepY * 8 + gap * 7 + gap / 2, paint);
    }

    private void drawPinkZigzag(Canvas canvas) {
        paint.setColor(Color.parseColor("#FD76F1")); //粉色
        // V shape from the row 1 centre at the left, down to five sixths of the height at x = endX
        // / 2, and back up at the right.
        canvas.drawLine(startX, stepY + gap / 2, endX / 2, height * 5 / 6, paint);
        canvas.drawLine(endX / 2, height * 5 / 6, endX, stepY + gap / 2, paint);
    }

    private void drawTealZigzag(Canvas canvas) {
        paint.setColor(Color.parseColor("#40C4BC")); // 青色
        // Mirror of the pink V: starts a row and half a gap above the bottom and rises to one
        // sixth of the height at endX / 2.
        canvas.drawLine(startX, height-stepY-gap / 2, endX / 2, height / 6, paint);
        canvas.drawLine(endX / 2, height / 6, endX, height-stepY-gap / 2, paint);
    }

    private void drawOrangeLines(Canvas canvas) {
        paint.setColor(Color.parseColor("#E1A045")); // 橙色
        // Flat on row 4 for the first tenth, rising to one sixth of the height between three and
        // seven tenths of endX, then falling back to row 4 for the last tenth.
        canvas.drawLine(startX, stepY * 4 + gap * 3 + gap / 2, endX / 10, stepY * 4 + gap * 3 + gap / 2, paint);
        canvas.drawLine(endX / 10, stepY * 4 + gap * 3 + gap / 2, startX + endX * 3 / 10, height / 6, paint);
        canvas.drawLine(startX + endX * 3 / 10, height / 6, startX + endX * 7 / 10, height / 6, paint);
        canvas.drawLine(startX + endX * 7 / 10, height / 6, startX + endX * 9 / 10, stepY * 4 + gap * 3 + gap / 2, paint);
        canvas.drawLine(startX + endX * 9 / 10, stepY * 4 + gap * 3 + gap / 2, endX, stepY * 4 + gap * 3 + gap / 2, paint);
    }

    private void drawBlueZigzag(Canvas canvas) {
        paint.setColor(Color.parseColor("#3671B4"));// 蓝色
        // Same shape as the orange lines but on row 6, dipping to five sixths of the height
        // instead.
        canvas.drawLine(startX, stepY * 6 + gap * 5 + gap / 2, endX / 10, stepY * 6 + gap * 5 + gap / 2, paint);
        canvas.drawLine(endX / 10, stepY * 6 + gap * 5 + gap / 2, startX + endX * 3 / 10, height * 5 / 6, paint);
        canvas.drawLine(startX + endX * 3 / 10, height * 5 / 6, startX + endX * 7 / 10, height * 5 / 6, paint);
        canvas.drawLine(startX + endX * 7 / 10, height * 5 / 6, startX + endX * 9 / 10, stepY * 6 + gap * 5 + gap / 2, paint);
        canvas.drawLine(startX + endX * 9 / 10, stepY * 6 + gap * 5 + gap / 2, endX, stepY * 6 + gap * 5 + gap / 2, paint);
    }

    private void drawGreyLines(Canvas canvas) {
        paint.setColor(Color.parseColor("#908F8D"));// 灰色
        // Crosses diagonally from row 3 on the left to row 7 on the right; the purple lines take
        // the opposite path.
        canvas.drawLine(startX, stepY * 3 + gap * 2 + gap / 2, endX * 3 / 10, stepY * 3 + gap * 2 + gap / 2, paint);
        canvas.drawLine(endX * 3 / 10, stepY * 3 + gap * 2 + gap / 2, startX + endX * 7 / 10, stepY * 7 + gap * 6 + gap / 2, paint);
        canvas.drawLine(startX + endX * 7 / 10, stepY * 7 + gap * 6 + gap / 2, endX, stepY * 7 + gap * 6 + gap / 2, paint);
    }

    private void drawPurpleLines(Canvas canvas) {
        paint.setColor(Color.parseColor("#9F5BBE"));//紫色
        canvas.drawLine(startX, stepY * 7 + gap * 6 + gap / 2, endX * 3 / 10, stepY * 7 + gap * 6 + gap / 2, paint);
        canvas.drawLine(endX * 3 / 10, stepY * 7 + gap * 6 + gap / 2, startX + endX * 7 / 10, stepY * 3 + gap * 2 + gap / 2, paint);
        canvas.drawLine(startX + endX * 7 / 10, stepY * 3 + gap * 2 + gap / 2, endX, stepY * 3 + gap * 2 + gap / 2, paint);
    }


    public void clearLines() {
        // Redraws with nothing to show.
        lines.clear();
        invalidate();
    }

    public void setLineCount(int len) {
        clearLines();
        // Lengths outside 1 to 9 leave the list empty; for example len 3 gives [1, 2, 3], drawn
        // red, blue and green.
        if (len >= 1 && len <= 9) {
            for (int i = 1; i < 10; i++) {
                if (i <= len) {
                    lines.add(i);
                }
            }
        }
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // Numbers outside 1 to 9 fall to default and draw nothing; a repeated number is drawn
        // again in the same place.
        if (lines == null || lines.size() == 0) return;
        for (int i = 0; i < lines.size(); i++) {
            switch (lines.get(i)) {
                case 1:
                    drawRedLine(canvas);
                    break;
                case 2:
                    drawBlueLine(canvas);
                    break;
                case 3:
                    drawGreenLine(canvas);
                    break;
                case 4:
                    drawPinkZigzag(canvas);
                    break;
                case 5:
                    drawTealZigzag(canvas);
                    break;
                case 6:
                    drawOrangeLines(canvas);
                    break;
                case 7:
                    drawBlueZigzag(canvas);
                    break;
                case 8:
                    drawGreyLines(canvas);
                    break;
                case 9:
                    drawPurpleLines(canvas);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Screen size, not the measure specs, decides the size, less 60dp across and 95dp down.
        width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(60f);
        height = ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(95f);
        // Nine 20dp gaps are taken first and the rest of the height is split into ten equal rows.
        stepY = (height - ScreenUtils.dpToPx(20f) * 9) / 10;
        gap = ScreenUtils.dpToPx(20f);
        startX = ScreenUtils.dpToPx(20f);
        // Lines run between 20dp margins on each side of the view.
        endX = width - ScreenUtils.dpToPx(20f);
        setMeasuredDimension(width, height);
    }

    public void setNewLines(List<Integer> bets) {
        // Null or empty input keeps the current lines and skips the redraw.
        if (bets == null || bets.size() == 0) {
            return;
        }
        lines.clear();
        // The view now holds the caller's list itself, so later clearLines or setLineCount calls
        // empty that list too; the clear before it likewise empties whatever list was stored
        // before.
        lines = bets;
        invalidate();
    }
}
