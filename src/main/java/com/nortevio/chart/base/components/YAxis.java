/*
 * A value axis tied to the left or right side that stores its range and label settings, computes
 * evenly spaced label values and formats them. Callers write the public mAxisMinimum and
 * mAxisMaximum fields, then call computeEntries, which fills mEntries from that range or from the
 * custom bounds. getFormattedLabel then turns one entry into text.
 */
package com.nortevio.chart.base.components;

import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;

/**
 * A value axis. Labels are spread evenly between the axis minimum and maximum, or between the
 * custom label bounds when those are set.
 */
public class YAxis extends AxisBase {
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;
    protected YAxisValueFormatter mYAxisValueFormatter;
    protected int mLabelCount = 6;
    protected boolean mStartAtZero = true;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    /**
     * NaN marks an unset custom bound.
     */
    protected float mCustomLabelMin = Float.NaN;
    protected float mCustomLabelMax = Float.NaN;
    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
        // Value axes start with no vertical offset.
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    /**
     * Clamped to 2..25; keeping at least 2 prevents a division by zero in the step computation of
     * computeEntries.
     */
    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); }
    public int getLabelCount() { return mLabelCount; }
    public void setStartAtZero(boolean enabled) { mStartAtZero = enabled; }
    public boolean isStartAtZeroEnabled() { return mStartAtZero; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public float getSpaceTop() { return mSpacePercentTop; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
    public float getSpaceBottom() { return mSpacePercentBottom; }

    public void setCustomLabelMinMax(float min, float max) {
        mCustomLabelMin = min;
        mCustomLabelMax = max;
    }

    public void resetCustomLabelMinMax() {
        mCustomLabelMin = Float.NaN;
        mCustomLabelMax = Float.NaN;
    }

    public boolean hasCustomLabelMinMax() {
        return !Float.isNaN(mCustomLabelMin) && !Float.isNaN(mCustomLabelMax);
    }

    /** Fills mEntries with the label values. */
    public void computeEntries() {
        // Custom bounds apply only when both are set; if either one is NaN, the axis range is
        // used.
        float min = hasCustomLabelMinMax() ? mCustomLabelMin : mAxisMinimum;
        float max = hasCustomLabelMinMax() ? mCustomLabelMax : mAxisMaximum;
        mEntryCount = mLabelCount;
        mEntries = new float[mEntryCount];
        // Example: min 0, max 100 and 6 labels give a step of 20 and entries 0, 20, 40, 60, 80,
        // 100. If max is below min, the step is negative and the entries descend.
        float step = (max - min) / (mEntryCount - 1);
        for (int i = 0; i < mEntryCount; i++) mEntries[i] = min + step * i;
    }

    public void setValueFormatter(YAxisValueFormatter f) { mYAxisValueFormatter = f; }

    public YAxisValueFormatter getValueFormatter() {
        // Created lazily with two decimals on first use.
        if (mYAxisValueFormatter == null) mYAxisValueFormatter = new DefaultYAxisValueFormatter(2);
        return mYAxisValueFormatter;
    }

    public String getFormattedLabel(int index) {
        // Out-of-range indices, including every index before computeEntries first runs, give an
        // empty string.
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
