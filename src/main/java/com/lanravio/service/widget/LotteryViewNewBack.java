/*
 * Draws a square grid of prize cells onto a SurfaceView when its surface is created. Setters store
 * the prize list, type, list position and start flag, and setLottery checks the list and resets
 * the win position and rotation counter before a run. surfaceCreated locks the canvas, turns on
 * anti-aliasing and bitmap filtering, then lays the cells out with drawPrizes. surfaceChanged
 * draws nothing, so that is the only draw shown. The prize list must be set before the surface
 * exists, or that single draw is skipped.
 */
package com.lanravio.service.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanravio.service.R;
import com.lanravio.service.util.DisplayUtils;
import com.lanravio.service.entity.PrizeEntity;

import java.util.List;

public class LotteryViewNewBack extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;

    private List<PrizeEntity> prizes;
    /**
     * surfaceDestroyed clears this, so a destroyed surface always leaves it false.
     */
    private boolean startFlag;
    private String lotteryType;

    private int winPosition;
    private int rotateCount;
    private int lottery;
    /**
     * Set only by setLottery, to listPosition plus 25.
     */
    private int totalSteps;
    private int listPosition;
    private TransferWinningListener transferWinningListener;

    public void setOnCenterBtnClick(CenterBtnClickListener centerBtnClickListener) {
        this.centerBtnClickListener = centerBtnClickListener;
    }

    protected LotteryViewNewBack() {
        super(null);
    }

    public interface TransferWinningListener {
    }

    public void setOnTransferWinningListener(TransferWinningListener transferWinningListener) {
        this.transferWinningListener = transferWinningListener;
    }

    private CenterBtnClickListener centerBtnClickListener;

    public interface CenterBtnClickListener {
    }

    /**
     * 打开反锯齿
     *
     * @param canvas
     */

    private void applyDrawFilter(Canvas canvas) {
        // The flags apply to every later draw on this canvas, smoothing the rounded cells, scaled
        // bitmaps and text.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }


    public void setLottery(int lottery) {
        // Integer division makes size / 2 zero for lists of zero or one prize, so those throw; a
        // null list passes this check.
        if (prizes != null && Math.round(prizes.size() / 2) == 0) {
            throw new RuntimeException("Wrong Location！");
        }
        this.lottery = lottery;
        winPosition = 0;
        rotateCount = 0;
        // Example: listPosition 3 gives 3 + 24 + 1 = 28 steps, so listPosition must be set before
        // this call for it to count.
        totalSteps = listPosition + 24 + 1;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setPrizes(List<PrizeEntity> prizes) {
        this.prizes = prizes;
    }


    public void setStartFlags(boolean startFlag) {
        this.startFlag = startFlag;
    }


    /**
     * 绘画图片及文字，包含背景色
     *
     * @param canvas
     */
    private void drawPrizes(Canvas canvas) {
        int dp_50 = DisplayUtils.dpToPx(25f);
        int interval = DisplayUtils.dpToPx(3f); // 间距
        // Three cells and four gaps fit between 25dp margins on each side. Example: width 1000px
        // at density 3 gives 50dp = 150px and interval 9px, so (1000 - 150 - 36) / 3 = 271px per
        // cell and an 81px icon.
        int singleWidth = (getMeasuredWidth() - DisplayUtils.dpToPx(50f) - 4 * interval) / 3;
        int radius = DisplayUtils.dpToPx(15f);  //外部圆角的半径
        // The grid is lines by lines, so with 10 prizes only the first 9 are drawn; the gap
        // offsets below step by i % 3 and i / 3, as in a three-wide grid.
        int lines = (int) Math.sqrt(prizes.size());
        int width = singleWidth * 3 / 10;

        Paint mPaint = new Paint();
        mPaint.reset();

        mPaint.setColor(Color.WHITE);
        Rect src = null;
        RectF dest;

        Bitmap bitmap;

        int size = lines * lines;
        for (int i = 0; i < size; i++) {
            PrizeEntity personPrizeBean = prizes.get(i);
            // For i = 5 in a 3x3 grid the column is 2, so left = 25dp + 2 * singleWidth + 3 *
            // interval.
            int left = dp_50 + Math.abs(i) % lines * singleWidth + (i % 3 + 1) * interval;
            int top = dp_50 + i / lines * singleWidth + (i / 3 + 1) * interval;
            int right = left + singleWidth;
            int bottom = top + singleWidth;
            // Index 4 is the centre cell of a 3x3 grid; it gets the button bitmap stretched over
            // the whole cell instead of a prize.
            if (i != 4) {

                dest = new RectF(left, top, right, bottom);
                // Each prize cell's rectangle is stored on its entity; the centre entity's is left
                // as it was.
                personPrizeBean.setRectf(dest);
                mPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(dest, radius, radius, mPaint);

                // The icon box is width pixels square, centred horizontally and starting a fifth
                // of the cell below its top.
                src = new Rect(left + singleWidth / 2 - width / 2, top + singleWidth / 5, left + singleWidth / 2 + width / 2, top + singleWidth / 5 + width);
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_xbf_zs);
                canvas.drawBitmap(bitmap, null, src, null);

                mPaint.setColor(Color.parseColor("#145CFE"));
                mPaint.setAntiAlias(true);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTypeface(Typeface.DEFAULT);
                mPaint.setTextSize(DisplayUtils.spToPx(32f));

                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                // The baseline is shifted from the cell's vertical middle by 1.5 times the sum of
                // the font's top (negative) and bottom metrics.
                int baseLine = (int) (top + singleWidth / 2 - (fontMetrics.bottom + fontMetrics.top) * 3 / 2);
                canvas.drawText(prizes.get(i).getScore(), left + singleWidth / 2, baseLine, mPaint);
                // Reset clears colour, alignment and size, which is why each prize cell sets white
                // again before its rounded rectangle.
                mPaint.reset();
            } else {
                src = new Rect(left, top, right, bottom);
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_button);
                canvas.drawBitmap(bitmap, null, src, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the smaller measured side, keeping the grid square.
        int minWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(minWidth, minWidth);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Without a prize list nothing is drawn and the holder is not stored.
        if (prizes == null) {
            return;
        }
        holder = surfaceHolder;
        Canvas mCanvas = null;
        try {
            mCanvas = holder.lockCanvas();
            applyDrawFilter(mCanvas);
            drawPrizes(mCanvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // lockCanvas can return null, so only a locked canvas is posted; drawing errors are
            // printed and the canvas is still posted.
            if (mCanvas != null) {
                holder.unlockCanvasAndPost(mCanvas);
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        setStartFlags(false);
    }

}
