/*
 * Read access to a chart view's height, content width and height, cell height, viewport handler
 * and chart data.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.util.ViewPortHandler;

public interface IChartViewInterface {

    int getHeight();

    float getContentWidth();

    float getContentHeight();

    float getCellHeight();

    ViewPortHandler getViewPortHandler();

    ChartData getData();
}
