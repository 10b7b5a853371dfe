/*
 * Draws a bar split into two filled shapes on a white background, sized by ratio: a left trapezoid
 * in p1Color and a right one in p2Color. A slanted gap of gapDistance pixels separates them.
 * setData stores the ratio and invalidates, while the colour setters only store values that show
 * on the next draw.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 用于绘制梯形比例
 */
public class TrapeziumRatioView extends View {

    private static final String TAG = TrapeziumRatioView.class.getSimpleName();

    private Paint pPaint;
    private Path p1, p2;
    private float ratio;

    /**
     * Slant angle of the shared edge; at 45 degrees the horizontal offset dWidth equals the view
     * height.
     */
    private int degree = 45;
    private int gapDistance = 20; // 两个梯形之间的距离

    @ColorInt
    private int p1Color = Color.BLUE, p2Color = Color.RED;

    public TrapeziumRatioView(Context context) {
        super(context);
        ratio = 0.5f;
        init(context);
    }

    public TrapeziumRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = 0.5f;
        init(context);
    }

    public TrapeziumRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio = 0.5f;
        init(context);
    }

    public void setColor(int c1, int c2) {
        p1Color = c1;
        p2Color = c2;
    }

    public void setP1Color(int c){
        p1Color = c;
    }

    public void setP2Color(int c){
        p2Color = c;
    }

    public void setData(float ratio){
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context) {
        pPaint = new Paint();
        p1 = new Path();
        p2 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        pPaint.setStyle(Paint.Style.FILL);

        int height = getHeight();
        int width = getWidth();

        int dWidth = 0;
        // A ratio of exactly 0 or 1 drops both the slant and the gap, so one shape fills the whole
        // width and the other collapses to zero width.
        if (ratio == 1f || ratio == 0f)
            dWidth = 0;
        else
            dWidth = (int) (height / Math.tan(Math.toRadians(degree)));

        int gapdistance = ratio == 1f || ratio == 0f ? 0 : (this.gapDistance + 0);
        int totalWidth = width - gapdistance;
        // Width 300, height 40, ratio 0.5 gives dWidth 40, gap 20, totalWidth 280 and width1 140.
        // p1 runs from (0,0) to (100,0) down to (140,40), and p2's slanted edge runs from (120,0)
        // to (160,40), so the gap is 20px wide on every row.
        int width1 = (int) (totalWidth * ratio);

        p1.reset();
        p1.moveTo(0, 0);
        p1.lineTo(width1 - dWidth, 0);
        p1.lineTo(width1, height);
        p1.lineTo(0, height);
        p1.close();

        p2.reset();
        p2.moveTo(width - (totalWidth - width1) - dWidth, 0);
        p2.lineTo(width, 0);
        p2.lineTo(width, height);
        p2.lineTo(width - (totalWidth - width1), height);
        p2.close();

        Log.d(TAG, "width1=" + width1 + ", width1+gapdistance=" + (width1 + gapDistance));

        pPaint.setColor(p1Color);
        canvas.drawPath(p1, pPaint);
        pPaint.setColor(p2Color);
        canvas.drawPath(p2, pPaint);
    }
}
