package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

import java.util.Locale;

/**
 * Volumes in 万 or 亿 above ten thousand, whole numbers below.
 */
public class VolumeValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        float abs = Math.abs(value);
        if (abs >= 1e8f) return String.format(Locale.getDefault(), "%.2f亿", value / 1e8f);
        if (abs >= 1e4f) return String.format(Locale.getDefault(), "%.2f万", value / 1e4f);
        return String.valueOf((long) value);
    }
}
