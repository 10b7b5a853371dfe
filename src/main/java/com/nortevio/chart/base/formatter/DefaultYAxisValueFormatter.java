/*
 * Formats axis label values with a fixed number of decimals in the default locale and ignores the
 * axis. withDigits changes the count in place and returns the same instance.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

import java.util.Locale;

public class DefaultYAxisValueFormatter implements YAxisValueFormatter {
    protected int digits;

    public DefaultYAxisValueFormatter(int digits) {
        this.digits = digits;
    }

    public DefaultYAxisValueFormatter withDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
