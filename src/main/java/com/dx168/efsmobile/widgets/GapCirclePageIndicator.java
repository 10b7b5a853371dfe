/*
 * Draws the page circles for a ViewPager with an adjustable gap, measuring and painting them
 * itself. The pager callbacks and setCurrentItem copy the page state into this class's own fields
 * before passing on to the superclass. onMeasure then sizes the long axis from the page count,
 * radius and gap. onDraw places each circle one step apart along that axis. The filled circle
 * follows currentPage plus pageOffset while scrolling, or snapPage in snap mode.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * CirclePageIndicator with a settable gap between circles (edge to edge). By default the gap is
 * one radius, as in CirclePageIndicator.
 */
public class GapCirclePageIndicator extends CirclePageIndicator {

    /**
     * The paints are reused on every draw, and their colors and stroke width are reloaded from the
     * superclass getters each time.
     */
    private final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Copies of the pager state taken in the callbacks below; scrollState decides whether
     * onPageSelected moves the filled circle at once.
     */
    private int currentPage, snapPage, scrollState;
    private float pageOffset;
    /**
     * A negative value means unset, and step then uses one radius as the gap.
     */
    private float circlePadding = -1;

    public GapCirclePageIndicator(Context context) {
        super(context);
    }

    public GapCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GapCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * requestLayout is needed because the wrap-content size in onMeasure depends on the gap.
     */
    public void setCirclePadding(int circlePadding) {
        this.circlePadding = circlePadding;
        requestLayout();
        invalidate();
    }

    /**
     * The distance from one circle's center to the next: a diameter plus the gap. With radius 4 it
     * is 8 + 4 = 12 when unset, or 8 + 6 = 14 with padding 6.
     */
    private float step() {
        return 2 * getRadius() + (circlePadding < 0 ? getRadius() : circlePadding);
    }

    @Override
    public void setViewPager(ViewPager view) {
        super.setViewPager(view);
        viewPager = view;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentPage = item;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // In snap mode, or when the pager is idle, the selected page is drawn at once; during a
        // free drag onPageScrolled keeps currentPage and pageOffset current instead.
        if (isSnap() || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            snapPage = position;
        }
        super.onPageSelected(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean horizontal = getOrientation() == LinearLayout.HORIZONTAL;
        int longSpec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        int mode = MeasureSpec.getMode(longSpec);
        // An exact size from the parent is kept as the superclass measured it, and without an
        // adapter there is no page count.
        if (mode == MeasureSpec.EXACTLY || viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        // The size is the padding, plus count diameters, plus count-1 gaps, plus 1 pixel. With no
        // padding, radius 4, the gap unset and 3 pages: 24 + 2*4 + 1 = 33.
        int size = (int) ((horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom())
                + count * 2 * getRadius() + Math.max(0, count - 1) * (step() - 2 * getRadius()) + 1);
        // Under AT_MOST the computed size is capped at the size offered by the parent.
        if (mode == MeasureSpec.AT_MOST) size = Math.min(size, MeasureSpec.getSize(longSpec));
        if (horizontal) {
            setMeasuredDimension(size, getMeasuredHeight());
        } else {
            setMeasuredDimension(getMeasuredWidth(), size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        // When the page count has shrunk below the current page, the page is clamped to the last
        // one and this frame draws nothing.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        boolean horizontal = getOrientation() == LinearLayout.HORIZONTAL;
        int longSize = horizontal ? getWidth() : getHeight();
        int before = horizontal ? getPaddingLeft() : getPaddingTop();
        int after = horizontal ? getPaddingRight() : getPaddingBottom();
        float radius = getRadius();
        float step = step();
        float shortOffset = (horizontal ? getPaddingTop() : getPaddingLeft()) + radius;
        float longOffset = before + radius;
        if (isCentered()) {
            // Centering shifts the first center by half the free space minus half the span of the
            // circles. With width 100, no padding, 3 pages, radius 4 and step 12, the span is 24 +
            // 8 = 32, so the first center is at 4 + 50 - 16 = 38, then 50 and 62.
            longOffset += (longSize - before - after) / 2.0f - (count * 2 * radius + (count - 1) * (step - 2 * radius)) / 2.0f;
        }
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageFillPaint.setColor(getPageColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStrokeColor());
        strokePaint.setStrokeWidth(getStrokeWidth());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getFillColor());
        // With a stroke, the page fill shrinks by half the stroke width so the ring drawn at the
        // full radius sits on its edge; the ring is drawn only in that case.
        float pageFillRadius = getStrokeWidth() > 0 ? radius - getStrokeWidth() / 2.0f : radius;
        for (int i = 0; i < count; i++) {
            float drawLong = longOffset + i * step;
            float x = horizontal ? drawLong : shortOffset;
            float y = horizontal ? shortOffset : drawLong;
            // A fully transparent page color skips the fill draw.
            if (pageFillPaint.getAlpha() > 0) canvas.drawCircle(x, y, pageFillRadius, pageFillPaint);
            if (pageFillRadius != radius) canvas.drawCircle(x, y, radius, strokePaint);
        }
        // The position is measured in steps from the first center. For example, page 1 with offset
        // 0.5 and step 12 gives 18.
        float c = (isSnap() ? snapPage : currentPage + pageOffset) * step;
        canvas.drawCircle(horizontal ? longOffset + c : shortOffset, horizontal ? shortOffset : longOffset + c, radius, fillPaint);
    }
}
