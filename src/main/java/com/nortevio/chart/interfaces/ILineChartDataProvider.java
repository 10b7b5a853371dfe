/*
 * Narrows the chart view interface so that getData returns line chart data of type T.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineChartData;

public interface ILineChartDataProvider<T extends LineChartData<DataEntry>> extends IChartViewInterface {

    T getData();
}
