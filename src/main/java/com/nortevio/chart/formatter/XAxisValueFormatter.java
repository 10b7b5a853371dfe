/*
 * Abstract base that fixes the AxisValueFormatter value type to Joda DateTime.
 */
package com.nortevio.chart.formatter;

import org.joda.time.DateTime;

public abstract class XAxisValueFormatter implements AxisValueFormatter<DateTime> {
}
