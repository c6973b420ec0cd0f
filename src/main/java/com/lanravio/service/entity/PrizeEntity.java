/*
 * Describes one prize slot: an id, score text, a name, integer and float rectangles, and an
 * optional click listener. isClick tests a point against the integer Rect, and click forwards to
 * the listener if one is set.
 */
package com.lanravio.service.entity;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class PrizeEntity {
    private static final String TAG = PrizeEntity.class.getSimpleName();
    private int id;
    private String score;
    private String name;
    /**
     * rect is the hit area used by isClick; rectf is stored separately and no method here reads
     * it.
     */
    private Rect rect;
    private RectF rectf;
    /**
     * Optional listener; click() checks it for null before calling it.
     */
    private OnClickListener listener;

    public PrizeEntity() {
    }

    public PrizeEntity(int id, String score) {
        this.id = id;
        this.score = score;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void click() {
        if (listener != null) {
            listener.onClick();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Rect getRect() {
        return rect;
    }

    public RectF getRectf() {
        return rectf;
    }

    public String getScore() {
        return score;
    }

    /**
     * 是否被点击
     */
    public boolean isClick(Point point) {
        // rect must be set before this is called. Rect.contains counts the left and top edges but
        // not the right and bottom ones: with rect (0,0,100,100), point (0,50) is inside and
        // (100,50) is not.
        return rect.contains(point.x, point.y);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setRectf(RectF rectf) {
        this.rectf = rectf;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public interface OnClickListener {
        public void onClick();
    }
}
