/*
 * Gives a line renderer access to the chart's line data.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.data.LineData;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
    LineData getLineData();
}
