/*
 * Narrows the chart view interface so that getData returns volume chart data.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.VolumeChartData;

public interface IVolumeChartDataProvider extends IChartViewInterface {

    VolumeChartData getData();
}
