/*
 * Bar data that starts with no x labels and no data sets.
 */
package com.nortevio.chart.base.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData() {
        super(null, null);
    }
}
