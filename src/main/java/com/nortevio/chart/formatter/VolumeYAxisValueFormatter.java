/*
 * Formats volume axis values through DataHelper.setVolume and returns an empty string for null
 * rather than a zero.
 */
package com.nortevio.chart.formatter;

import com.nortevio.base.utils.DataHelper;

/**
 * Formats volume y axis values.
 */
public class VolumeYAxisValueFormatter extends YAxisValueFormatter {

    public static final VolumeYAxisValueFormatter DEFAULT_FORMATTER = new VolumeYAxisValueFormatter();

    @Override
    public String format(Double value) {
        if (value == null) {
            return "";
        }
        // longValue drops the fraction, so 1234.9 is passed as 1234.
        return DataHelper.setVolume(null, value.longValue());
    }
}
