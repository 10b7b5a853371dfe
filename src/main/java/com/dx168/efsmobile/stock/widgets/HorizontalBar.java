/*
 * Plain view that fills a fraction of its width from the left edge with the up or down color.
 * setData sets that fraction and direction, then requests a redraw. setColor swaps the two colors
 * and redraws only when a bar is visible.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalBar extends View {
    /**
     * Fraction of the view width to fill, normally 0–1; it is not clamped.
     */
    private float percent = 0;
    private boolean isUp = true;
    private Paint paint;
    @ColorInt private int upColor;
    @ColorInt private int downColor;

    public HorizontalBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        upColor = ContextCompat.getColor(context, android.R.color.holo_red_light);
        downColor = ContextCompat.getColor(context, android.R.color.holo_green_light);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is painted for a zero share, so an empty bar shows only the background.
        if (percent == 0) {
            return;
        }

        int color = isUp ? upColor : downColor;
        // Width 300 px and percent 0.25 fill a rectangle 75 px wide and the full height of the
        // view.
        float x = percent * getWidth();

        paint.setColor(color);
        canvas.drawRect(0, 0, x, getHeight(), paint);
    }

    public void setData(float p, boolean isUp) {
        this.isUp = isUp;
        this.percent = p;
        invalidate();
    }

    public void setColor(int up, int down) {
        this.upColor = up;
        this.downColor = down;

        // A zero-percent bar draws nothing, so a redraw would not change what is shown.
        if (percent != 0) {
            invalidate();
        }
    }
}
