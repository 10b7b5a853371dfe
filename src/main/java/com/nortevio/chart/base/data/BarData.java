package com.nortevio.chart.base.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData() {
        super(null, null);
    }

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
