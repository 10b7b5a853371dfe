/*
 * Formats an entry value with a fixed number of decimals in the default locale and ignores the
 * entry and the viewport. For example, 2 digits turn 3.14159 into 3.14, or 3,14 where the decimal
 * mark is a comma.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.Locale;

public class DefaultValueFormatter implements ValueFormatter {
    protected int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    /**
     * Changes this instance in place and returns it for chaining.
     */
    public DefaultValueFormatter withDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
