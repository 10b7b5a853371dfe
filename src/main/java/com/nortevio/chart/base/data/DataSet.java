/*
 * Base for one series of entries, its styling and its cached value range. The range is computed in
 * the constructor and again on every calcMinMax call. Lookups by x index use binary search, so
 * they depend on the entries being in ascending x index order.
 */
package com.nortevio.chart.base.data;

import android.graphics.Color;

import com.nortevio.chart.base.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of one series, sorted by x index, with their styling.
 */
public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    /**
     * Float.MAX_VALUE and -Float.MAX_VALUE mean no value has been seen yet. They stay that way for
     * an empty set or one whose values are all NaN.
     */
    protected float mYMin = Float.MAX_VALUE;
    protected float mYMax = -Float.MAX_VALUE;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected boolean mVisible = true;
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        this.mYVals = yVals == null ? new ArrayList<T>() : yVals;
        this.mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            float min = getEntryMin(e), max = getEntryMax(e);
            // NaN values are skipped, so gaps in a series do not spoil the range.
            if (!Float.isNaN(min) && min < mYMin) mYMin = min;
            if (!Float.isNaN(max) && max > mYMax) mYMax = max;
        }
    }

    protected float getEntryMin(T e) { return e.getVal(); }
    protected float getEntryMax(T e) { return e.getVal(); }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public List<T> getYVals() { return mYVals; }
    public int getEntryCount() { return mYVals.size(); }
    public int getValueCount() { return mYVals.size(); }
    public String getLabel() { return mLabel; }

    public T getLastEntry() {
        return mYVals.isEmpty() ? null : mYVals.get(mYVals.size() - 1);
    }

    /** Index of the entry at the x index, or of the closest one before it; -1 when empty. */
    public int getEntryIndex(int xIndex) {
        // closest holds the last entry found below xIndex.
        int low = 0, high = mYVals.size() - 1, closest = -1;
        while (low <= high) {
            int m = (low + high) >>> 1;
            int x = mYVals.get(m).getXIndex();
            if (x == xIndex) return m;
            if (x < xIndex) {
                closest = m;
                low = m + 1;
            } else {
                high = m - 1;
            }
        }
        // With x indices 2, 5 and 9: 5 gives 1, 7 gives 1 (the entry at 5), 12 gives 2, and 0
        // gives 0. A position before the first entry falls back to the first entry.
        return closest == -1 && !mYVals.isEmpty() ? 0 : closest;
    }

    public T getEntryForXIndex(int xIndex) {
        int i = getEntryIndex(xIndex);
        return i < 0 ? null : mYVals.get(i);
    }

    public T getEntryForXIndexWithNull(int xIndex) {
        T e = getEntryForXIndex(xIndex);
        // Returns null unless an entry sits exactly at xIndex.
        return e != null && e.getXIndex() == xIndex ? e : null;
    }

    /**
     * Replaces the whole color list, including the default, with one color.
     */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() { return mColors.get(0); }
    /**
     * Indices wrap around the list; with 3 colors, index 4 gives the second.
     */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    public boolean isVisible() { return mVisible; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
}
