/*
 * Abstract base that fixes the AxisValueFormatter value type to Double, the type both y formatters
 * here accept.
 */
package com.nortevio.chart.formatter;

public abstract class YAxisValueFormatter implements AxisValueFormatter<Double> {
}
