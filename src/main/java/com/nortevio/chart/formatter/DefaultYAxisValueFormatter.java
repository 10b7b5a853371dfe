/*
 * Formats a y value as fixed-decimal text, with null counted as zero; withScale changes the
 * instance it is called on, including the shared DEFAULT_FORMATTER.
 */
package com.nortevio.chart.formatter;

import com.nortevio.base.utils.DataHelper;

/**
 * Formats y axis values with a configurable number of decimal places.
 */
public class DefaultYAxisValueFormatter extends YAxisValueFormatter {

    public static final DefaultYAxisValueFormatter DEFAULT_FORMATTER = new DefaultYAxisValueFormatter();

    private int scale = 0;

    public DefaultYAxisValueFormatter withScale(int scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public String format(Double value) {
        if (value == null) {
            value = 0d;
        }
        // The pattern is built from scale, so scale 2 gives "%.02f" and scale 0 gives "%.00f", and
        // DataHelper.format receives it with the value.
        return DataHelper.format("%.0" + scale + "f", value);
    }
}
