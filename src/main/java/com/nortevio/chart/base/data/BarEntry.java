package com.nortevio.chart.base.data;

/**
 * A bar; a color set on the entry overrides the data set colors.
 */
public class BarEntry extends Entry {
    private int mColor;
    private boolean mHasColor;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public void setColor(int color) {
        this.mColor = color;
        this.mHasColor = true;
    }

    public int getColor() { return mColor; }
    public boolean hasColor() { return mHasColor; }
}
