/*
 * Base container for a chart's x labels and data sets. It offers lookups by index and label, value
 * counts, and per-axis min/max across the sets. Null constructor arguments become empty lists.
 * Non-null lists are kept and used directly, so later changes to them show up here.
 */
package com.nortevio.chart.base.data;

import com.nortevio.chart.base.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The x values (labels, one per x index) and the data sets of a chart.
 */
public abstract class ChartData<D extends DataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<D> mDataSets;
    protected boolean mHighlightEnabled = true;

    public ChartData(List<String> xVals, List<D> sets) {
        this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
        this.mDataSets = sets == null ? new ArrayList<D>() : sets;
    }

    public List<String> getXVals() { return mXVals; }
    public int getXValCount() { return mXVals.size(); }
    public List<D> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public D getDataSetByIndex(int index) {
        // Out-of-range indices give null instead of throwing.
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getIndexOfDataSet(D dataSet) {
        return mDataSets.indexOf(dataSet);
    }

    /**
     * The first set whose label matches is returned; the label argument is the receiver of the
     * comparison, so it must not be null.
     */
    public D getDataSetByLabel(String label, boolean ignorecase) {
        for (D set : mDataSets) {
            if (ignorecase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    public void addDataSet(D d) {
        if (d != null) mDataSets.add(d);
    }

    public int getYValCount() {
        int count = 0;
        for (D set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** Float.MAX_VALUE when no data set on that side has a value. */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (D set : mDataSets) {
            set.calcMinMax();
            if (set.getAxisDependency() == axis) min = Math.min(min, set.getYMin());
        }
        return min;
    }

    /**
     * Mirrors getYMin and returns -Float.MAX_VALUE when no set on that side has a value.
     */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (D set : mDataSets) {
            set.calcMinMax();
            if (set.getAxisDependency() == axis) max = Math.max(max, set.getYMax());
        }
        return max;
    }

    /**
     * The flag is pushed into each current set; sets added later keep their own flag.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
        for (D set : mDataSets) set.setHighlightEnabled(enabled);
    }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setDrawValues(boolean enabled) {
        for (D set : mDataSets) set.setDrawValues(enabled);
    }
}
