/*
 * Animates the spinning highlight over the prize board on a SurfaceView kept on top and
 * see-through. A spin is set up with setListPosition, setPrizes and setLottery, and startSpin then
 * raises the running flag and runs DrawLoop on a pool thread. Each pass clears the surface and
 * draws the faint background and the card at currentIndex. advanceStep then moves the index
 * clockwise round the outer cells, pausing longer as steps add up. When stepCount reaches
 * targetSteps the flag drops and the stored lotteryResult is posted to the TransferWinningListener
 * on the main thread.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 第二版九宫格类
 */
public class LotteryViewNew extends SurfaceView implements SurfaceHolder.Callback {
    private List<PrizeEntity> prizeEntities;      //奖品列表
    private SurfaceHolder holder;
    private int listPosition = 0;      //列表位置
    /**
     * Handed to the winning listener at the end of a spin; stays -1 until setLottery runs.
     */
    int lotteryResult = -1;       //抽奖结果

    /**
     * Grid index of the highlighted card, moved by the draw thread and zeroed by setLottery.
     */
    int currentIndex = 0;                //抽奖池中当前奖项的位置
    private int stepCount = 0;           //旋转步数
    /**
     * The default of 20 applies only until setLottery replaces it with 25 plus listPosition.
     */
    private int targetSteps = 20;        //目标旋转步数
    private boolean running;

    /**
     * Lists, step by step round the ring, the grid index that nextIndex visits: 0, 1, 2, 5, 8, 7,
     * 6, 3.
     */
    public Map<Integer, Integer> transitions = new HashMap<>();
    TransferWinningListener transferListener;
    private CenterBtnClickListener centerBtnClickListener;

    public LotteryViewNew(Context context) {
        this(context, null);
    }

    public LotteryViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = this.getHolder();
        holder.addCallback(this);
        // Keeps the surface above the window, with format -3 (PixelFormat.TRANSLUCENT) so pixels
        // cleared to transparent show the views beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(-3);

        //指定转盘转动位置
        transitions.put(0, 0);
        transitions.put(1, 1);
        transitions.put(2, 2);
        transitions.put(3, 5);
        transitions.put(4, 8);
        transitions.put(5, 7);
        transitions.put(6, 6);
        transitions.put(7, 3);
    }

    /**
     * Draws the card at currentIndex with the same geometry, icon and score styling as
     * LotteryViewBg's outer cards, stores its RectF, and counts the step. stepCount therefore
     * equals the number of cards drawn since setLottery.
     */
    private void drawActiveCell(Canvas canvas) {
        int marginH = DisplayUtils.dpToPx(22);
        int marginV = ScreenUtils.dpToPx(12);
        int margin = DisplayUtils.dpToPx(3);
        int boxWidth = (getMeasuredWidth() - DisplayUtils.dpToPx(44) - margin * 4) / 3;
        int radius = DisplayUtils.dpToPx(15);
        int size = (int) Math.sqrt(prizeEntities.size());
        int ads = boxWidth / 4;
        Paint paint = new Paint();
        paint.reset();
        paint.setColor(Color.WHITE);
        PrizeEntity prizeEntity = prizeEntities.get(currentIndex);
        int left = marginH + (Math.abs(currentIndex) % size) * boxWidth + ((currentIndex % 3) + 1) * margin;
        int top = marginV + (currentIndex / size) * boxWidth + ((currentIndex / 3) + 1) * margin;
        int right = left + boxWidth;
        int bottom = top + boxWidth;

        RectF rect = new RectF(left, top, right, bottom);
        prizeEntity.setRectf(rect);

        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, radius, radius, paint);

        Rect adsRc = new Rect(left + boxWidth / 2 - ads / 2, top + boxWidth / 5, left + boxWidth / 2 + ads / 2, top + boxWidth / 5 + ads / 1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.one_icon);
        canvas.drawBitmap(bitmap2, null, adsRc, null);

        //初始化画笔
        paint.setColor(Color.parseColor("#145CFE"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(DisplayUtils.spToPx(28));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int baseLineY = (int) (top + boxWidth / 2 - 3 * (fontMetrics.top + fontMetrics.bottom) / 2);
        canvas.drawText(prizeEntities.get(currentIndex).getScore(), left + boxWidth / 2, baseLineY, paint);
        paint.reset();
        stepCount++;
    }

    /**
     * currentIndex moves before the end check, so after the final step it already points one cell
     * past the landing card. Pauses grow with stepCount: 2 ms per step while more than 10 steps
     * remain, then 5 ms per step. With targetSteps 25, step 14 waits 28 ms and step 15 waits 75
     * ms.
     */
    private void advanceStep() {
        int size = (int) Math.sqrt(prizeEntities.size());
        currentIndex = nextIndex(currentIndex, size);
        if (this.stepCount + 10 < targetSteps) {
            SystemClock.sleep(stepCount * 2);
        } else {
            SystemClock.sleep(stepCount * 5);
        }
        // Clearing running ends DrawLoop, and zeroing stepCount readies the next run. The listener
        // field is read again on the main thread, where it may have changed by then.
        if (this.stepCount == targetSteps) {
            setStartFlags(false);
            this.stepCount = 0;
            if (this.transferListener != null) {
                // 在主线程回传中奖结果
                post(() -> {
                    if (transferListener != null) {
                        transferListener.onTransferWinning(lotteryResult);
                    }
                });
            }
        }
    }

    /**
     * 取得九宫格动画下一位置
     *
     * @param currentIndex 当前位置
     * @param size         盘块大小
     */
    public int nextIndex(int currentIndex, int size) {
        // For size 3 this walks 0, 1, 2, 5, 8, 7, 6, 3 and back to 0: along the top, down the
        // right, back along the bottom and up the left, never touching the centre 4.
        if (currentIndex + 1 < size) {
            return currentIndex + 1;
        } else if ((currentIndex + 1) % size == 0 && currentIndex < size * size - 1) {
            return currentIndex + size;
        } else if (currentIndex % size == 0) {
            return currentIndex - size;
        } else if (currentIndex < size * size) {
            return currentIndex - 1;
        }
        return currentIndex;
    }

    /**
     * 中奖消息传递
     */
    public interface TransferWinningListener {
        void onTransferWinning(int viewType);
    }

    /**
     * 中间按钮控制
     */
    public interface CenterBtnClickListener {
        void onClick();
    }

    public void refreshCanvas() {
        if (prizeEntities == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) return;
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int d = Math.min(getMeasuredWidth(), getMeasuredHeight());

        setMeasuredDimension(d, d);
    }

    /**
     * 开始转动动画
     */
    public void startSpin() {
        // Every call creates a new cached thread pool and submits one DrawLoop, which runs until
        // running is cleared.
        setStartFlags(true);
        Executors.newCachedThreadPool().execute(new DrawLoop());
    }

    /**
     * 设置列表位置
     */
    public void setListPosition(int position) {
        this.listPosition = position;
    }

    /**
     * The pass whose draw brings stepCount up to targetSteps also clears running in advanceStep,
     * so the loop exits right after posting that frame.
     */
    private class DrawLoop implements Runnable {
        @Override
        public void run() {
            if (prizeEntities == null) {
                return;
            }
            while(running) {
                Canvas canvas = null;
                try {
                    if (stepCount != targetSteps) {
                        canvas = holder.lockCanvas();
                        // Wiping the previous frame leaves only one highlighted card on screen.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawBackground(canvas);
                        drawActiveCell(canvas);
                        // advanceStep sleeps before finally posts the canvas, so each frame
                        // appears only after its pause.
                        advanceStep();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    /**
     * 绘制动画背景
     */
    public void drawBackground(Canvas canvas) {
        // Fills the area inside 22 dp side margins and 10 dp top and bottom margins with #145CFE
        // at alpha 30 of 255.
        int marginH = DisplayUtils.dpToPx(22);
        int marginV = ScreenUtils.dpToPx(10);
        RectF rect = new RectF(marginH, marginV, getMeasuredWidth() - marginH, getMeasuredHeight() - marginV);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#145CFE"));
        paint.setAlpha(30);
        int radius = DisplayUtils.dpToPx(15);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * 点击中心按钮回调函数
     */
    public void onCenterClick() {
        // Ignored while a spin runs. Otherwise it only sets the flag and calls the listener;
        // DrawLoop itself is started by startSpin.
        if (!running) {
            setStartFlags(true);
            centerBtnClickListener.onClick();
        }
    }

    /**
     * 设置动画开启标志
     */
    public void setStartFlags(boolean flag) {
        this.running = flag;
    }

    /**
     * 设置中奖结果
     */
    public void setLottery(int targetSteps) {
        // Lists of 0 or 1 prizes are rejected because integer division makes size / 2 zero, while
        // a null list passes. The argument becomes lotteryResult, and targetSteps = 25 +
        // listPosition lands the spin on ring step listPosition. With listPosition 3, the 28th
        // card drawn is ring step 27, and 27 mod 8 = 3 gives grid index 5.
        if (prizeEntities != null && Math.round(prizeEntities.size() / 2) == 0) {
            throw new RuntimeException("Wrong Location！");
        }
        this.lotteryResult = targetSteps;
        this.currentIndex = 0;
        this.stepCount = 0;
        this.targetSteps =  24 + 1 + listPosition;
    }

    /**
     * 设置获奖信息
     */
    public void setPrizes(List<PrizeEntity> prizeEntities) {
        this.prizeEntities = prizeEntities;
    }

    /**
     * 设置中奖回调
     */
    public void setOnTransferWinningListener(TransferWinningListener listener){
        this.transferListener = listener;
    }

    /**
     * 设置中心点击回调
     */
    public void setOnCenterBtnClick(CenterBtnClickListener listener){
        this.centerBtnClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (prizeEntities == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = this.holder.lockCanvas();
            if (canvas == null) return;
        } catch (Exception e) {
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
        // DrawLoop stops at its next check of running once the surface is gone.
        setStartFlags(false);
    }
}
