/*
 * Candle data with x labels and one data set; a null set leaves it with none.
 */
package com.nortevio.chart.base.data;

import java.util.ArrayList;
import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {
    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, new ArrayList<CandleDataSet>());
        addDataSet(dataSet);
    }
}
