/*
 * Draws everything in onDraw from three ints that setRealTimeValue sets together: a grey track, a
 * red progress arc, tick marks, a needle and a value label. The value is mapped to a clamped
 * fraction of the range, and that fraction sets both the progress sweep and the needle angle.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：240° 的刻度弧，从最小值（左下）到最大值（右下），指针与进度弧指向实时值，中间显示 “值/最大值”。
 */
public class DashboardView extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so 150° is lower left and 150 + 240 = 390°,
     * i.e. 30°, is lower right.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;
    /**
     * Ten sections give eleven ticks, 24° apart.
     */
    private static final int SECTIONS = 10;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    private int minValue;
    private int maxValue;
    private int realTimeValue;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(Color.parseColor("#E9EDF2"));
        // set copies the whole track paint, so progress shares its stroke width and round caps; it
        // must come after the arcPaint setup.
        progressPaint.set(arcPaint);
        progressPaint.setColor(Color.parseColor("#F0082C"));
        pointerPaint.setStrokeWidth(2 * density);
        pointerPaint.setColor(Color.parseColor("#2A4159"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#2A4159"));
    }

    public void setRealTimeValue(int minValue, int maxValue, int realTimeValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.realTimeValue = realTimeValue;
        // Only redraws; the view's size does not depend on these values.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (160 * density), widthMeasureSpec);
        // When the parent gives no size, the view is 160dp wide and 80% of that high, e.g.
        // 320x256px at density 2.
        int height = resolveSize((int) (width * 0.8f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // The stroke is subtracted so the thick track fits inside the content box. A view too
        // small for any radius draws nothing.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - stroke;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The centre sits one stroke plus one radius below the top padding, so the top of the
        // track just fits.
        float cy = getPaddingTop() + stroke + radius;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);

        float fraction = 0;
        if (maxValue > minValue) {
            // e.g. range 0..100 with value 25 gives 0.25, a 60° progress sweep and a needle at
            // 210°. Values outside the range are pinned to the ends, and an empty or inverted
            // range keeps 0.
            fraction = Math.max(0, Math.min(1, (realTimeValue - minValue) / (float) (maxValue - minValue)));
        }
        if (fraction > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, progressPaint);
        }

        // Ticks sit inside the track. Every fifth tick (the two ends and the middle) is 6dp long;
        // the others are 3dp.
        float tick = radius - stroke * 1.5f;
        for (int i = 0; i <= SECTIONS; i++) {
            double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / SECTIONS);
            float inner = tick - (i % 5 == 0 ? 6 : 3) * density;
            canvas.drawLine(cx + (float) Math.cos(a) * inner, cy + (float) Math.sin(a) * inner,
                    cx + (float) Math.cos(a) * tick, cy + (float) Math.sin(a) * tick, pointerPaint);
        }

        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float length = radius * 0.6f;
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * length, cy + (float) Math.sin(angle) * length, pointerPaint);
        canvas.drawCircle(cx, cy, 4 * density, pointerPaint);

        textPaint.setTextSize(16 * density);
        // Shows "--" whenever maxValue is zero or less. The y value is the text baseline, 0.55
        // radius below the centre.
        canvas.drawText(maxValue > 0 ? realTimeValue + "/" + maxValue : "--", cx, cy + radius * 0.55f, textPaint);
    }
}
