// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Maps value pairs to pixels: the first value of a pair runs left to right over the content, the
 * second bottom to top (a horizontal bar chart passes y then x).
 */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mMin0, mMin1, mScale0 = 1f, mScale1 = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero, NaN or infinite range is taken as 1 here, whereas MPAndroidChart turns the
        // infinite scale of a zero range into 0.
        if (deltaX == 0 || Float.isNaN(deltaX) || Float.isInfinite(deltaX)) deltaX = 1f;
        if (deltaY == 0 || Float.isNaN(deltaY) || Float.isInfinite(deltaY)) deltaY = 1f;
        mMin0 = xChartMin;
        mMin1 = yChartMin;
        mScale0 = mViewPortHandler.contentWidth() / deltaX;
        mScale1 = mViewPortHandler.contentHeight() / deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    /**
     * No zoom or pan is applied here, unlike MPAndroidChart, which also passes values through the
     * view port's touch matrix.
     */
    private float px0(float v) { return mViewPortHandler.contentLeft() + (v - mMin0) * mScale0; }

    private float px1(float v) {
        return mInverted ? mViewPortHandler.contentTop() + (v - mMin1) * mScale1
                : mViewPortHandler.contentBottom() - (v - mMin1) * mScale1;
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = px0(pts[i]);
            pts[i + 1] = px1(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        float a = px1(r.top), b = px1(r.bottom);
        r.set(px0(r.left), Math.min(a, b), px0(r.right), Math.max(a, b));
    }

    public void pathValueToPixel(Path path) {
        Matrix m = new Matrix();
        m.setTranslate(-mMin0, -mMin1);
        m.postScale(mScale0, mInverted ? mScale1 : -mScale1);
        m.postTranslate(mViewPortHandler.contentLeft(), mInverted ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom());
        path.transform(m);
    }

    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = (pixels[i] - mViewPortHandler.contentLeft()) / mScale0 + mMin0;
            pixels[i + 1] = mInverted ? (pixels[i + 1] - mViewPortHandler.contentTop()) / mScale1 + mMin1
                    : (mViewPortHandler.contentBottom() - pixels[i + 1]) / mScale1 + mMin1;
        }
    }

    public MPPointF getPixelForValues(float x, float y) {
        return MPPointF.getInstance(px0(x), px1(y));
    }

    public MPPointF getValuesByTouchPoint(float x, float y) {
        float[] p = new float[]{x, y};
        pixelsToValue(p);
        return MPPointF.getInstance(p[0], p[1]);
    }
}
