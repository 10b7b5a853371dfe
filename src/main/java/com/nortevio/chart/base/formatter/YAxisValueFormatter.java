/*
 * Turns one y axis label value into its display text.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
