/*
 * Clips ImageView's normal drawing to a rounded rectangle built from per-corner radii, and skips
 * clipping when every radius is zero. When a ratio is set, onMeasure forces the height from the
 * width. Radius setters only redraw, while setRatio requests a new layout because the size
 * changes.
 */
package com.dx168.efsmobile.home.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners (each corner its own radius). With a ratio set, the height
 * follows the width: height = width * ratio.
 */
public class RoundedImageView extends ImageView {

    /**
     * Eight values, an x and a y radius per corner, ordered clockwise from top-left as
     * Path.addRoundRect expects: top-left, top-right, bottom-right, bottom-left. That is why
     * bottomRight goes into slots 4 and 5.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Zero or negative means no ratio, and the height is measured normally.
     */
    private float ratio;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For a width of 300 and a ratio of 0.5, the height becomes exactly 150. The width
            // spec's size is used whatever its mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean round = false;
        // Any single positive radius is enough to turn on clipping.
        for (float r : radii) round |= r > 0;
        if (!round) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The clip is undone after the image is drawn, so later drawing by the View is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
