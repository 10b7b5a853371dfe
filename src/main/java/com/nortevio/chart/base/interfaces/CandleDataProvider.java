/*
 * Gives a candle renderer the candle data and whether to label the extreme values.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    CandleData getCandleData();

    boolean isDrawHighLowValueEnabled();
}
