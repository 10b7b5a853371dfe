/*
 * Formats chart numbers for both value labels and Y-axis labels. It picks a unit by size and
 * prints two decimals rounded half up: 元 below 10000, 万 below 100000000, and 亿 otherwise.
 */
package com.dx168.efsmobile.quote.entity;

import android.support.annotation.NonNull;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.math.BigDecimal;

public class TurnoverValueFormatter implements ValueFormatter, YAxisValueFormatter {

    private final static String DEFAULT_UNIT = "元";
    private final static String UNIT_TEN_THOUSAND = "万";
    private final static String UNIT_HUNDRED_MILLION = "亿";
    private final static int A_HUNDRED_MILLION = 100000000;
    private final static int TEN_THOUSAND = 10000;

    @Override
    public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {

        return format(value);
    }

    @NonNull
    private String format(float value) {
        String prefix = "";
        String formatUnit = DEFAULT_UNIT;

        // Every negative value lands here; for example -50000 gives "-50000.00元". 9999.999f also
        // stays in this branch and rounds to "10000.00元".
        if (value < TEN_THOUSAND) {
            // 小于一万
            formatUnit = DEFAULT_UNIT;
            return prefix  + new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP) .toString() + formatUnit;

        }else if (value >= TEN_THOUSAND && value < A_HUNDRED_MILLION) {
            // 大于一万 小于一亿
            formatUnit = UNIT_TEN_THOUSAND;
            // Multiplying by 1.0 makes the division run in double; 12345 gives 1.2345, shown as
            // "1.23万".
            return  prefix + new BigDecimal(value * 1.0 / TEN_THOUSAND).setScale(2, BigDecimal.ROUND_HALF_UP) .toString() + formatUnit;
        } else {
            // 大于一亿
            formatUnit = UNIT_HUNDRED_MILLION;
            // 250000000 gives 2.5, shown as "2.50亿". NaN and positive infinity also reach this
            // branch, where the BigDecimal constructor throws NumberFormatException.
            return  prefix + new BigDecimal(value * 1.0 / A_HUNDRED_MILLION).setScale(2, BigDecimal.ROUND_HALF_UP) .toString() + formatUnit;
        }
    }

    private String formatDigit(float value) {
        return String.format("%.01f", value);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {

        return format(value);
    }
}
