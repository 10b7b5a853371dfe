// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Per bar, in values: left x, top, right x, bottom. */
public class BarBuffer extends AbstractBuffer<IBarDataSet> {
    protected int mDataSetIndex = 0;
    protected int mDataSetCount = 1;
    protected boolean mContainsStacks = false;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size);
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
    public void setDataSet(int index) { mDataSetIndex = index; }
    public void setInverted(boolean inverted) { mInverted = inverted; }

    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    @Override
    public void feed(IBarDataSet data) {
        reset();
        float size = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size && index + 3 < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            // A stacked entry gets one bar from getY(), unlike MPAndroidChart, which adds one
            // rectangle per stack value; mContainsStacks is never read.
            float y = e.getY();
            float top = (y >= 0 ? y : 0) * phaseY, bottom = (y <= 0 ? y : 0) * phaseY;
            if (mInverted) addBar(e.getX() - half, bottom, e.getX() + half, top);
            else addBar(e.getX() - half, top, e.getX() + half, bottom);
        }
        reset();
    }
}
