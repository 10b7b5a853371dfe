/*
 * Maps chart values linearly to pixels inside the viewport's content rectangle.
 * prepareMatrixValuePx must run first with the value range; until then the scales are 1 and the
 * minima 0. After that, the point, rect and path methods share the same minima and scales, and
 * pixelsToValue reverses them. Values grow upward but pixels grow downward, so y is measured up
 * from the content bottom.
 */
package com.nortevio.chart.base.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Maps values (x = entry index, y = value) to pixels inside the content rectangle and back.
 * With a data number set, the x axis always holds that many slots, so candles keep their width
 * whatever the number of entries.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    /**
     * Default scales of 1 keep the mapping defined before prepareMatrixValuePx runs.
     */
    private float mXMin, mYMin, mScaleX = 1f, mScaleY = 1f;
    private int mDataNumber;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void setDataNumber(int dataNumber) {
        this.mDataNumber = dataNumber;
    }

    public int getDataNumber() {
        return mDataNumber;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero or negative range becomes 1, and so does a NaN y range, so the division below
        // never divides by zero.
        if (deltaX <= 0) deltaX = 1;
        if (deltaY <= 0 || Float.isNaN(deltaY)) deltaY = 1;
        mXMin = xChartMin;
        mYMin = yChartMin;
        // For example, a content width of 300 and deltaX 30 give 10 pixels per index.
        mScaleX = mViewPortHandler.contentWidth() / deltaX;
        mScaleY = mViewPortHandler.contentHeight() / deltaY;
    }

    public float getPixelX(float x) {
        return (x - mXMin) * mScaleX + mViewPortHandler.offsetLeft();
    }

    public float getPixelY(float y) {
        // For example, with contentBottom 500, mYMin 10 and mScaleY 4, the value 20 maps to 500 -
        // 40 = 460.
        return mViewPortHandler.contentBottom() - (y - mYMin) * mScaleY;
    }

    public void pointValuesToPixel(float[] pts) {
        // Converts the array in place, in pairs. A trailing unpaired element is left unchanged.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        float top = getPixelY(r.top), bottom = getPixelY(r.bottom);
        // min and max are needed because higher values map to smaller pixel y; they keep top above
        // bottom after conversion.
        r.set(getPixelX(r.left), Math.min(top, bottom), getPixelX(r.right), Math.max(top, bottom));
    }

    public void pathValueToPixel(Path path) {
        Matrix m = new Matrix();
        // The same map as getPixelX and getPixelY written as a matrix: shift by the minima, scale
        // with y negated, then move to the content's left edge and bottom.
        m.setTranslate(-mXMin, -mYMin);
        m.postScale(mScaleX, -mScaleY);
        m.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.contentBottom());
        path.transform(m);
    }

    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            // Reverses getPixelX and getPixelY using the current scales, so it must follow the
            // same prepareMatrixValuePx call as the conversion it undoes.
            pixels[i] = (pixels[i] - mViewPortHandler.offsetLeft()) / mScaleX + mXMin;
            pixels[i + 1] = (mViewPortHandler.contentBottom() - pixels[i + 1]) / mScaleY + mYMin;
        }
    }
}
