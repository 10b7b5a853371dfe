/*
 * Line data over the given sets, with no x labels of its own.
 */
package com.nortevio.chart.base.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<LineDataSet> dataSets) {
        super(null, dataSets);
    }
}
