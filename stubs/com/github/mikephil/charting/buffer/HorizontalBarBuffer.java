// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Per bar, as (y, x) pairs: low value, x + half width, high value, x - half width. */
public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }

    @Override
    public void feed(IBarDataSet data) {
        reset();
        float size = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size && index + 3 < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float high = (y >= 0 ? y : 0) * phaseY, low = (y <= 0 ? y : 0) * phaseY;
            if (mInverted) addBar(high, e.getX() + half, low, e.getX() - half);
            else addBar(low, e.getX() + half, high, e.getX() - half);
        }
        reset();
    }
}
