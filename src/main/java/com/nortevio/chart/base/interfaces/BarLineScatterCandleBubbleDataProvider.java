/*
 * Gives renderers the value-to-pixel transformer for each axis side, and the chart's tag.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    int getChartTag();
}
