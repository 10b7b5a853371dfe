/*
 * Combines line, bar and candle renderers into one chart renderer, built once from the chart's
 * draw order in the constructor. initBuffers and drawData pass through to each child in list
 * order, so later entries paint over earlier ones. xDistanceBetweenData does not ask the children;
 * it measures through the chart's left-axis transformer.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * One renderer per entry of the chart's draw order, drawn in that order.
 */
public class CombinedChartRenderer extends DataRenderer {
    /**
     * Filled only by createRenderers, in the same order as getDrawOrder, which decides how the
     * layers stack. A draw order value other than BAR, LINE or CANDLE adds no renderer.
     */
    protected List<DataRenderer> mRenderers;
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        createRenderers(chart, animator, viewPortHandler);
    }

    /**
     * Builds a new list each time, so a changed draw order only takes effect when this runs again.
     */
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mRenderers = new ArrayList<>();
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    // Only the line renderer is also given the chart tag.
                    mRenderers.add(new LineChartRenderer(chart.getChartTag(), chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    mRenderers.add(new CandleStickChartRenderer(chart, animator, viewPortHandler));
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) renderer.initBuffers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawData(c);
    }

    @Override
    public float xDistanceBetweenData() {
        // Maps x values 0 and 1 at y 0 to pixels, so the difference is the width of one x index.
        // For example, a content width of 300 over deltaX 30 gives 10. abs keeps the result
        // non-negative.
        float[] pts = new float[]{0f, 0f, 1f, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return Math.abs(pts[2] - pts[0]);
    }
}
