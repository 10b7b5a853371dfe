/*
 * Presets an MPAndroidChart line chart as a static price sparkline. initLineChart turns off touch,
 * zoom, the legend, the description, the x axis and the right axis, and draws three left-axis
 * labels inside the chart. drawChart then replaces the chart data with one filled line in the
 * given colors and redraws.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class PkLineChart extends LineChart {

    public PkLineChart(Context context) {
        super(context);
    }

    public PkLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLineChart();
    }

    public PkLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the two-argument constructor, the one used when inflating from XML, runs this setup.
     */
    private void initLineChart() {
        try {
            setDoubleTapToZoomEnabled(false);
            getDescription().setText("");
            setDrawGridBackground(false);
            setTouchEnabled(false);
            getXAxis().setEnabled(false);

            YAxis yAxis = getAxisLeft();
            yAxis.setAvoidFirstLastClipping(true);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawGridLines(false);
            yAxis.setValueFormatter(new PkValueFormatter(2));
            // With force set to true, exactly three labels are drawn, evenly spaced from the axis
            // minimum to the maximum, e.g. 10, 15 and 20 for a 10 to 20 range.
            yAxis.setLabelCount(3, true);
            yAxis.resetAxisMaximum();
            yAxis.setXOffset(0);
            yAxis.resetAxisMinimum();
            yAxis.setTextColor(0xff999999);
            yAxis.setTextSize(10);
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(false);
            getLegend().setEnabled(false);
            // Zero offsets let the line fill the whole view; the labels stay visible because they
            // are drawn inside the chart.
            setViewPortOffsets(0, 0, 0, 0);
            setScaleEnabled(false);
            setSaveEnabled(true);

            animateX(750);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call discards the previous data and builds one left-axis data set with no circles,
     * values or highlight; the callers in QuotePkChartView pass only non-empty lists.
     */
    protected void drawChart(List<Entry> chartData, int lineColor, int fillColor) {
        LineDataSet set = new LineDataSet(chartData, "");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawCircleHole(false);
        set.setHighlightEnabled(false);
        set.setDrawCircles(false);
        set.setColor(lineColor);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setFillColor(fillColor);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData data = new LineData(dataSets);
        setData(data);
        invalidate();
    }

    public class PkValueFormatter implements IAxisValueFormatter {
        private int digits = 0;

        public PkValueFormatter(int digits) {
            this.digits = digits;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // digits 2 builds the pattern "%.02f", so 3.14159 becomes "3.14"; digits 0 gives
            // "%.00f" and whole numbers. String.format uses the default locale for the decimal
            // mark.
            return String.format("%.0" + digits + "f", value);
        }
    }
}
