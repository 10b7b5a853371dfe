/*
 * A line chart of volume entries, always built with two decimal digits.
 */
package com.nortevio.chart.model;

import java.util.List;

public class VolumeChartData extends LineChartData<VolumeDataEntry> {

    public VolumeChartData(List<Line<VolumeDataEntry>> lines) {
        super(lines, 2);
    }
}
