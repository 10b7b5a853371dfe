/*
 * Styling for a line series: line width, circle markers, fill and an optional dash pattern.
 * Entries and their range come from DataSet.
 */
package com.nortevio.chart.base.data;

import android.graphics.DashPathEffect;

import com.nortevio.chart.base.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private String mFillToLabel;
    /**
     * This default equals the default series color that DataSet adds.
     */
    private int mFillColor = 0xFF8CEAFF;
    private DashPathEffect mDashPathEffect;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Stored clamped to 0.2..10, so 0 becomes 0.2; the getter converts the stored value through
     * Utils.convertDpToPixel.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public float getLineWidth() { return Utils.convertDpToPixel(mLineWidth); }
    /**
     * Unlike the line width, the circle size is not clamped.
     */
    public void setCircleSize(float size) { mCircleSize = size; }
    public float getCircleSize() { return Utils.convertDpToPixel(mCircleSize); }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    /** Fills between this line and the line with the given label instead of down to the bottom. */
    public void setDrawFilledToLineLabel(String label) { mFillToLabel = label; }
    public String getDrawFilledToLineLabel() { return mFillToLabel; }
    public void setFillColor(int color) { mFillColor = color; }
    public int getFillColor() { return mFillColor; }

    /**
     * Builds a two-interval pattern: lineLength drawn, then spaceLength skipped, starting phase
     * into the pattern. The effect is kept until this method is called again.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }
}
