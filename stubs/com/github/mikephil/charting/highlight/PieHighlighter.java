// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** The slice under the touch point. */
public class PieHighlighter implements IHighlighter {
    protected PieChart mChart;

    public PieHighlighter(PieChart chart) {
        mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        int index = mChart.getIndexForTouch(x, y);
        if (index < 0 || mChart.getData() == null) return null;
        IPieDataSet set = mChart.getData().getDataSet();
        if (set == null || index >= set.getEntryCount()) return null;
        PieEntry entry = set.getEntryForIndex(index);
        return new Highlight(index, entry.getY(), 0);
    }
}
