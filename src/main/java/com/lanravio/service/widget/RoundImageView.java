package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

/**
 * 自定义圆形
 */

public class RoundImageView extends AppCompatImageView {

    /**
     * rect is replaced on every size change to span (0,0) to (w,h), so the clip path in onDraw
     * always tracks the current bounds.
     */
    private RectF rect;
    private Path path = new Path();
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float[] radii = new float[8];

    protected RoundImageView() {
        super(null);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //绘制圆角矩形图片
    @Override
    protected void onDraw(Canvas canvas) {
        //清除掉上一次的path数据,防止叠加
        path.reset();
        /**
         * public void addRoundRect (RectF rect, float[] radii, Path.Direction dir)
         * 1、rectF – A RectF 表示path的外切矩形坐标
         * 2、radii – 8个元素，分别是四个角的x和y半径。长度小于8，则抛ArrayIndexOutOfBoundsException
         * 3、dir – es are CW or CCW 顺时针或逆时针
         */
        path.addRoundRect(rect, radii, Path.Direction.CW);
        //重新设置抗锯齿
        canvas.setDrawFilter(drawFilter);
        //保存图片当前状态
        canvas.save();
        //裁剪画布为Path路径
        canvas.clipPath(path);
        //载入图片
        super.onDraw(canvas);
        //恢复画布状态
        canvas.restore();
    }

    //图片大小改变时回调,根据大小计算出图片的外切矩形
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs before the first onDraw that uses rect.
        super.onSizeChanged(w, h, oldw, oldh);
        //通过 left, top, right, bottom 创建一个矩形
        rect = new RectF(0, 0, w, h);
        Arrays.fill(radii, Math.min(w, h) / 2f);
    }
}
