package com.dx168.efsmobile.stock.widgets;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of PieTopLabelChart; slices, hole, center text and values are drawn as by
 * PieChartRenderer.
 */
public class PieTopLabelRenderer extends PieChartRenderer {

    public PieTopLabelRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
