package com.nortevio.chart.base.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float mBarSpace = 0.15f;
    private Integer mIncreaseColor, mDecreaseColor;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Space left between bars, in percent of the slot width. */
    public void setBarSpacePercent(float percent) { mBarSpace = percent / 100f; }
    public float getBarSpace() { return mBarSpace; }
    public void setIncreaseColor(int color) { mIncreaseColor = color; }
    public void setDecreaseColor(int color) { mDecreaseColor = color; }

    /** Entry color first, then the increase/decrease colors by sign, then the set color. */
    public int getColorOf(BarEntry e) {
        if (e.hasColor()) return e.getColor();
        if (mIncreaseColor != null && e.getVal() >= 0) return mIncreaseColor;
        if (mDecreaseColor != null && e.getVal() < 0) return mDecreaseColor;
        return getColor();
    }
}
