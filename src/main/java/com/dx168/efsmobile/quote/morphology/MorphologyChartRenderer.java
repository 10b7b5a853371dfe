/*
 * Builds the combined chart's renderers in the chart's draw order, using
 * MorphologyCandleStickChartRenderer for candle data and the stock bar and line renderers for the
 * rest. setDayAndCycle forwards the selected day, type and cycle to each candle renderer in the
 * current list. createRenderers replaces that list each time it runs, so setDayAndCycle has to be
 * called after it for the values to reach the renderers that draw.
 */
package com.dx168.efsmobile.quote.morphology;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.renderer.BarChartRenderer;
import com.nortevio.chart.base.renderer.CombinedChartRenderer;
import com.nortevio.chart.base.renderer.DataRenderer;
import com.nortevio.chart.base.renderer.LineChartRenderer;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.ArrayList;

public class MorphologyChartRenderer extends CombinedChartRenderer {

    public MorphologyChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {

        // A fresh list on each call drops the earlier renderers and any day and cycle they held.
        mRenderers = new ArrayList<>();

        // Draw-order entries other than BAR, LINE and CANDLE add no renderer.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {

            switch (order) {
                case BAR:
                        mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(chart.getChartTag(), chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                        mRenderers.add(new MorphologyCandleStickChartRenderer(chart, animator, viewPortHandler));
                    break;
            }
        }
    }

    public void setDayAndCycle(long day, int type, int cycle) {
        // Before createRenderers has filled the list, the call does nothing.
        if (ArrayUtils.isEmpty(mRenderers)) {
            return;
        }

        for (DataRenderer renderer : mRenderers) {
            if (renderer instanceof MorphologyCandleStickChartRenderer) {
                ((MorphologyCandleStickChartRenderer) renderer).setDayAndCycle(day, type, cycle);
            }
        }
    }
}
