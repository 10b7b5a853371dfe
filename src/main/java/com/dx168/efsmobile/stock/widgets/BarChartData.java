package com.dx168.efsmobile.stock.widgets;

/**
 * One bar of BarChartView: x position, signed value and the x-axis label.
 */
public class BarChartData {
    public float xValue;
    public float yValue;
    public String xAxisValue;

    public BarChartData(float xValue, float yValue, String xAxisValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.xAxisValue = xAxisValue;
    }
}
