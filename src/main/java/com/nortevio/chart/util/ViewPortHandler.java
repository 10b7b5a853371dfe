/*
 * Stores the canvas size and the four margins separately, and derives the content size each time
 * it is asked. Because of that, setCanvasDimens and restrainViewPort can be called in either
 * order. Unlike the base handler, it keeps no content rectangle.
 */
package com.nortevio.chart.util;

/**
 * Canvas size and the offsets around the content area of a ChartView.
 */
public class ViewPortHandler {
    private float canvasWidth;
    private float canvasHeight;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public void setCanvasDimens(float width, float height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        this.offsetLeft = offsetLeft;
        this.offsetTop = offsetTop;
        this.offsetRight = offsetRight;
        this.offsetBottom = offsetBottom;
    }

    public float offsetLeft() { return offsetLeft; }
    public float offsetTop() { return offsetTop; }
    public float offsetRight() { return offsetRight; }
    public float offsetBottom() { return offsetBottom; }
    /**
     * For example, a 400 wide canvas with margins of 30 and 10 gives 360. The result is not
     * clamped and can be negative.
     */
    public float contentWidth() { return canvasWidth - offsetLeft - offsetRight; }
    public float contentHeight() { return canvasHeight - offsetTop - offsetBottom; }
}
