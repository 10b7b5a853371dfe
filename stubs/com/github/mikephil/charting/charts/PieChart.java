// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Slices around the center, starting at the rotation angle (270 = top) and going clockwise.
 * Fields are set in init() (which runs from the Chart constructor) rather than by initializers.
 */
public class PieChart extends Chart<PieData> {
    private RectF mCircleBox;
    private float[] mDrawAngles;
    private float[] mAbsoluteAngles;
    private boolean mDrawEntryLabels;
    private boolean mDrawHole;
    private boolean mDrawSlicesUnderHole;
    private boolean mUsePercentValues;
    private boolean mDrawRoundedSlices;
    private CharSequence mCenterText;
    private boolean mDrawCenterText;
    private float mHoleRadiusPercent;
    private float mTransparentCircleRadiusPercent;
    private float mRotationAngle;
    private boolean mRotateEnabled;
    private float mMinOffset;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis = null;
        mHighlighter = new PieHighlighter(this);
        mCircleBox = new RectF();
        mDrawAngles = new float[1];
        mAbsoluteAngles = new float[1];
        mDrawEntryLabels = true;
        mDrawHole = true;
        mCenterText = "";
        mDrawCenterText = true;
        mHoleRadiusPercent = 50f;
        mTransparentCircleRadiusPercent = 55f;
        mRotationAngle = 270f;
        mRotateEnabled = true;
        mMinOffset = 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = sum == 0 ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / Math.abs(sum) * 360f;
            mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    @Override
    protected void calculateOffsets() {
        // These offsets leave no room for the legend, which MPAndroidChart adds space for when the
        // legend is enabled.
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, getExtraLeftOffset()), Math.max(min, getExtraTopOffset()),
                Math.max(min, getExtraRightOffset()), Math.max(min, getExtraBottomOffset()));
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        float radius = Math.max(0f, mViewPortHandler.getSmallestContentExtension() / 2f - shift);
        MPPointF c = mViewPortHandler.getContentCenter();
        mCircleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
    }

    /**
     * No legend is drawn, unlike MPAndroidChart, which renders it after the pie.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawDescription(canvas);
    }

    /** Index of the slice at the point, -1 outside the circle. */
    public int getIndexForTouch(float x, float y) {
        MPPointF c = getCenterCircleBox();
        if (Math.hypot(x - c.x, y - c.y) > getRadius()) return -1;
        float angle = Utils.getNormalizedAngle((float) Math.toDegrees(Math.atan2(y - c.y, x - c.x)) - mRotationAngle);
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) return i;
        }
        return -1;
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    public MPPointF getCenterCircleBox() { return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY()); }
    public float getRadius() { return mCircleBox.width() / 2f; }
    public float[] getDrawAngles() { return mDrawAngles; }
    public float[] getAbsoluteAngles() { return mAbsoluteAngles; }
    @Override public float getXChartMin() { return 0; }
    @Override public float getXChartMax() { return 0; }
    @Override public float getXRange() { return 0; }
    @Override public float getYChartMin() { return 0; }
    @Override public float getYChartMax() { return 0; }
    public void setRotationAngle(float angle) { mRotationAngle = Utils.getNormalizedAngle(angle); }
    public float getRotationAngle() { return mRotationAngle; }
    /**
     * The flag is only stored and the pie never turns by touch, whereas MPAndroidChart rotates the
     * pie by dragging when this is on.
     */
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleColor(int color) { ((PieChartRenderer) mRenderer).getPaintHole().setColor(color); }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }

    public void setTransparentCircleColor(int color) {
        android.graphics.Paint p = ((PieChartRenderer) mRenderer).getPaintTransparentCircle();
        int alpha = p.getAlpha();
        p.setColor(color);
        p.setAlpha(alpha);
    }

    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }
    public void setCenterTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setCenterTextColor(int color) { ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color); }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setEntryLabelTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(sizeDp)); }
    /**
     * Both of these stay false because this stub has no setter for either, while MPAndroidChart
     * lets callers switch them on.
     */
    public boolean isDrawSlicesUnderHoleEnabled() { return mDrawSlicesUnderHole; }
    public boolean isDrawRoundedSlicesEnabled() { return mDrawRoundedSlices; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
}
