/*
 * Paints a square board of prize cells onto a SurfaceView in one pass, when its surface is
 * created. Callers supply the prize list and lottery type through setters beforehand.
 * surfaceCreated then locks the canvas, paints the cell backgrounds with drawCells, overlays
 * bitmaps and labels with drawPrizes, and posts the frame. drawPrizes also stores each cell's
 * pixel Rect in its PrizeEntity. setLottery and setListPosition only record spin state in fields.
 */
package com.lanravio.service.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;
import com.lanravio.service.entity.PrizeEntity;

import java.util.List;

/**
 * 九宫格view
 * 1.九宫格初始化设置布局宽高, 放置在Layout中
 * 2.获取奖项结果, 设置位置信息
 * 3.设置转盘类型及对应的奖励信息
 */
public class LotteryView extends SurfaceView implements SurfaceHolder.Callback {
    private List<PrizeEntity> prizeEntities;      //奖品列表信息
    private SurfaceHolder holder;
    private int listPosition;             //列表位置
    private int lotteryResult;              //抽奖结果
    private int currentIndex;                //抽奖池中当前奖项的位置
    private int stepCount;               //旋转步数
    /**
     * setLottery sets this to 25 plus listPosition.
     */
    private int targetSteps;           //目标旋转步数
    private boolean started;
    private String lotteryType;    //抽奖类型
    private TransferWinningListener transferListener;
    private CenterBtnClickListener centerBtnClickListener;

    protected LotteryView() {
        super(null);
    }

    /**
     * Clears the surface to transparent, then fills each cell, a third of the measured width, as a
     * rounded rectangle: red for the middle index 4, pale pink elsewhere. The column insets leave
     * even gaps. With 100 px cells, column 0 spans left+2 to right-1, column 1 spans left+1 to
     * right-1, and column 2 spans left+1 to right-2, so neighbours sit 2 px apart. Indices below 6
     * lose 2 px at the bottom to separate the rows.
     */
    private void drawCells(Canvas canvas) {
        //清空画布
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();

        int boxWidth = (getMeasuredWidth() / 3);
        // This is the floor of the square root, so 9 prizes give a 3 by 3 grid and entries past
        // the largest square are not drawn.
        int size = (int) Math.sqrt(prizeEntities.size());
        // 绘制每个grid
        int border;
        // 设置抗锯齿模式
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        for (int i = 0; i < size * size; i++) {
            int left = getPaddingLeft() + (Math.abs(i) % size) * boxWidth;
            int top = getPaddingTop() + (i / size) * boxWidth;
            int right = left + boxWidth;
            int bottom = top + boxWidth;

            if (i % 3 == 0) {
                border = boxWidth / 40;
                left += border;
                right -= border / 2;
            }
            if ((i + 1) % 3 == 0) {
                border = boxWidth / 80;
                left += border;
                right -= boxWidth / 40;
            }
            if ((i - 1) % 3 == 0) {
                border = boxWidth / 80;
                left += border;
                right -= border;
            }
            if (i < 6) {
                bottom -= (boxWidth / 40);
            }

            paint.setColor(Color.parseColor(i == 4 ? "#F63E3C" : "#FFEDEF"));
            RectF rectR = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rectR, 20, 20, paint);
        }
    }

    /**
     * Walks the same cells as drawCells, and every cell, centre included, gets its Rect stored in
     * its PrizeEntity.
     */
    private void drawPrizes(Canvas canvas) {
        int boxWidth = (getMeasuredWidth() / 3);
        int size = (int) Math.sqrt(prizeEntities.size());
        Paint paint = new Paint();
        for (int i = 0; i < size * size; i++) {
            PrizeEntity prizeEntity = prizeEntities.get(i);
            int left = getPaddingLeft() + (Math.abs(i) % size) * boxWidth;
            int top = getPaddingTop() + (i / size) * boxWidth;
            int right = left + boxWidth;
            int bottom = top + boxWidth;
            if (i != 4) {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Rect rect = new Rect(left, top, right, bottom);
                prizeEntity.setRect(rect);
                // The bitmap is decoded again for each cell and stretched to fill it.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_x1);
                canvas.drawBitmap(bitmap, null, rect, null);

                //初始化画笔
                paint.setColor(Color.parseColor("#E86A5B"));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(ScreenUtils.spToPx(20.0F));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Subtracting half of top plus bottom centres the glyphs on the cell: with top -20
                // and bottom 6 the baseline lands 7 px below the centre.
                int baseLineY = (int) (top + boxWidth / 2 - (fontMetrics.top + fontMetrics.bottom) / 2);
                canvas.drawText(prizeEntities.get(i).getScore(), left + boxWidth / 2, baseLineY, paint);
            } else {
                prizeEntity.setRect(new Rect(left, top, right, bottom));
                paint.setColor(Color.parseColor("#F1FF42"));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(ScreenUtils.spToPx(25.0F));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // The midpoint of these two baselines works out to top + boxWidth/2 +
                // fontMetrics.bottom, so "Free" has its baseline just below the cell centre.
                int baseLineY = (int) (top + boxWidth / 2 - (-fontMetrics.top + fontMetrics.bottom) / 2 + fontMetrics.bottom);
                int baseLineY1 = (int) (top + boxWidth / 2 + (-fontMetrics.top + fontMetrics.bottom) / 2 + fontMetrics.bottom);
                // The "coin" type gets no centre text. lotteryType is dereferenced here, so it
                // needs a value before the surface is created.
                if (!lotteryType.equals("coin")) {
                    canvas.drawText("Free", left + boxWidth / 2, (baseLineY1 - baseLineY) / 2 + baseLineY, paint);
                }
            }
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the smaller measured side for both dimensions, so 1080 by 900 becomes 900 by 900.
        int d = Math.min(getMeasuredWidth(), getMeasuredHeight());

        setMeasuredDimension(d, d);
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    /**
     * Integer division makes size / 2 zero for 0 or 1 prizes, so those lists are rejected, while a
     * null list passes. The result is stored, position and step count rewind, and targetSteps
     * becomes 25 plus listPosition. setListPosition therefore has to be called first for its value
     * to count.
     */
    public void setLottery(int lotteryResult) {
        if (prizeEntities != null && Math.round(prizeEntities.size() / 2) == 0) {
            throw new RuntimeException("Wrong Location！");
        }
        this.lotteryResult = lotteryResult;
        this.currentIndex = 0;
        this.stepCount = 0;
        this.targetSteps =  24 + 1 + listPosition;
    }

    public void setPrizeEntities(List<PrizeEntity> prizeEntities) {
        this.prizeEntities = prizeEntities;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setOnTransferWinningListener(TransferWinningListener listener) {
        this.transferListener = listener;
    }

    public void setOnCenterBtnClick(CenterBtnClickListener listener) {
        this.centerBtnClickListener = listener;
    }

    public void setStartFlags(boolean started) {
        this.started = started;
    }

    /**
     * 中奖消息传递
     */
    public interface TransferWinningListener {
    }

    /**
     * 中间按钮控制
     */
    public interface CenterBtnClickListener {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // The holder is kept even when no prizes are set and nothing is drawn.
        if (prizeEntities == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = this.holder.lockCanvas();
            drawCells(canvas);
            drawPrizes(canvas);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                this.holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears started when the surface is torn down.
        setStartFlags(false);
    }
}
