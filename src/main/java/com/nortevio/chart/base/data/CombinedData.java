/*
 * Joins separately built line, bar and candle data over shared x labels. Each setData call
 * rebuilds the flat data set list in the order candle, bar, line. Indices into getDataSets
 * therefore follow that order, whatever order the setters are called in.
 */
package com.nortevio.chart.base.data;

import java.util.List;

/**
 * Line, bar and candle data over the same x values.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public void setData(LineData data) {
        mLineData = data;
        collect();
    }

    public void setData(BarData data) {
        mBarData = data;
        collect();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        collect();
    }

    private void collect() {
        // Clearing first prevents the sets of a replaced part from remaining in the list.
        mDataSets.clear();
        if (mCandleData != null) mDataSets.addAll(mCandleData.getDataSets());
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }

    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }
    public CandleData getCandleData() { return mCandleData; }
}
