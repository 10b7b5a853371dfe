/*
 * Tracks the chart size and an inner content rectangle. The offsets are not stored; they are
 * derived from the rectangle and the size. setChartDimens reads the current offsets before
 * changing the size, so resizing keeps the margins and moves the right and bottom edges. Both
 * bounds checks allow one pixel of slack on each side.
 */
package com.nortevio.chart.base.utils;

import android.graphics.RectF;

/**
 * Holds the chart size and the content rectangle the data is drawn into.
 */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    public void setChartDimens(float width, float height) {
        // Must be read before the size changes, because offsetRight and offsetBottom depend on the
        // chart size.
        float offsetLeft = offsetLeft(), offsetTop = offsetTop(), offsetRight = offsetRight(), offsetBottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Offsets larger than the chart size make contentWidth or contentHeight negative.
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() { return mContentRect.left; }
    /**
     * For example, a chart width of 400 and a right edge at 380 give 20.
     */
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentTop() { return mContentRect.top; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public float getChartWidth() { return mChartWidth; }

    public boolean isInBoundsX(float x) {
        // Accepts x up to one pixel outside either edge.
        return x >= mContentRect.left - 1 && x <= mContentRect.right + 1;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1 && y <= mContentRect.bottom + 1;
    }
}
