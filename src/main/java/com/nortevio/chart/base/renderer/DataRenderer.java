/*
 * Base of the chart renderers. It holds the viewport and animator plus two anti-aliased paints
 * that subclasses share: a fill-style render paint and a dark gray 9dp value paint. Subclasses
 * must implement drawData, while initBuffers and xDistanceBetweenData default to doing nothing and
 * returning 0.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    /**
     * Subclasses change its style, color and stroke during drawing, so each draw step must set
     * every property it relies on.
     */
    protected Paint mRenderPaint;
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
        this.mAnimator = animator;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        // Utils.convertDpToPixel falls back to the system display metrics if Utils.init has not
        // run yet.
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** Called when new data is set. */
    public void initBuffers() {
    }

    public abstract void drawData(Canvas c);

    /** Pixel distance between two neighbouring x indices. */
    public float xDistanceBetweenData() {
        return 0f;
    }
}
