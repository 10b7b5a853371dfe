// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.buffer.HorizontalBarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bars growing to the right; x values run bottom to top. Values go right of the bar end. */
public class HorizontalBarChartRenderer extends BarChartRenderer {

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mValuePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected BarBuffer newBuffer(int size, int dataSetCount) {
        // Always builds an unstacked buffer, unlike the library, which passes each set's stacked
        // flag.
        return new HorizontalBarBuffer(size, dataSetCount, false);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null || mBarBuffers == null || !isDrawingValuesAllowed(mChart)) return;
        float offset = Utils.convertDpToPixel(5f);
        for (int i = 0; i < barData.getDataSetCount() && i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float halfTextHeight = Utils.calcTextHeight(mValuePaint, "10") / 2f;
            BarBuffer buffer = mBarBuffers[i];
            for (int j = 0; j < set.getEntryCount() * mAnimator.getPhaseX() && j * 4 + 3 < buffer.buffer.length; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = (buffer.buffer[j * 4 + 1] + buffer.buffer[j * 4 + 3]) / 2f + halfTextHeight;
                // The value always sits right of the bar's larger x end; the library puts negative
                // values on the left and can draw values inside the bar.
                float x = Math.max(buffer.buffer[j * 4], buffer.buffer[j * 4 + 2]) + offset;
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, y, set.getValueTextColor(j));
            }
        }
    }
}
