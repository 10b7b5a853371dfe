/*
 * Pie chart that draws through PieTopLabelRenderer instead of the library's default renderer.
 * showEmpty replaces the chart data with a data set that has no entries and redraws, clearing any
 * slices on screen.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class PieTopLabelChart extends PieChart {
    public PieTopLabelChart(Context context) {
        super(context);
    }

    public PieTopLabelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieTopLabelChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Set after super.init so it overrides the renderer the base class creates.
        mRenderer = new PieTopLabelRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * Builds a PieData holding one PieDataSet with no entries and an empty label, installs it with
     * setData and invalidates so the chart redraws.
     */
    public void showEmpty(){
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieData data = new PieData();
        PieDataSet dataSet = new PieDataSet(entries, "");
        data.setDataSet(dataSet);
        setData(data);
        invalidate();
    }
}
