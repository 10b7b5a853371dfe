/*
 * Gives a bar renderer access to the chart's bar data.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();
}
