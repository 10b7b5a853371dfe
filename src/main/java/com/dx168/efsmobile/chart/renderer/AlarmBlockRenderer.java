/*
 * Lays out and labels the axes of an intraday line chart whose price range is centred on the
 * previous price. calculate stores that reference price from the chart's AvgLineChartData and then
 * runs the base calculation. setMinMaxValue builds a range symmetric around the reference price
 * from the left-axis lines. generateAxisValues spreads evenly spaced values over the horizontal
 * grid lines, and drawRightLabels prints each value as a percentage change from the same price.
 * The bottom axis is fixed at 240 points with three time labels.
 */
package com.dx168.efsmobile.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.renderer.AxisRenderer;

import java.util.List;

/**
 * 预警块渲染器
 */
public class AlarmBlockRenderer extends AxisRenderer<ILineChartDataProvider<LineChartData<DataEntry>>> {

    /**
     * The reference price is refreshed in calculate. It is the centre of the value range and the
     * zero point of the right-axis percentages.
     */
    private float prePrice;

    public AlarmBlockRenderer(Context context, int width, ILineChartDataProvider<LineChartData<DataEntry>> chartView, Integer xAxisBottom) {
        super(context, width, chartView, xAxisBottom);
        // No padding is added, so the range reaches exactly the data point farthest from prePrice.
        paddingValue = 0;
    }

    /**
     * The chart's data must be an AvgLineChartData, or the cast fails. The price is stored before
     * super.calculate(), so anything run during it sees the current value.
     */
    public void calculate() {
        prePrice = ((AvgLineChartData) chartView.getData()).getPrePrice();
        super.calculate();
    }

    /**
     * Only positive yValues can lower the minimum, so zero values never pull the range down. For
     * example, with prePrice 10 and points 9.5 and 10.2, maxGap is max(0.5, 0.2) = 0.5, giving a
     * range of 9.5 to 10.5.
     */
    public void setMinMaxValue() {
        float maxHigh = Float.MIN_VALUE;
        float minLow = Float.MAX_VALUE;

        List<Line<DataEntry>> lines = chartView.getData().getLinesOfLeftAxis();
        for (Line<DataEntry> line : lines) {
            for (DataEntry dataEntry : line.getPoints()) {
                if (dataEntry.yValue < minLow && dataEntry.yValue > 0) {
                    minLow = dataEntry.yValue;
                }

                if (dataEntry.yValue > maxHigh) {
                    maxHigh = dataEntry.yValue;
                }
            }
        }

        // With no usable points, both bounds become 0 and maxGap equals the distance from 0 to
        // prePrice. For example, a prePrice of 10 gives a range of 0 to 20.
        if (minLow == Float.MAX_VALUE || maxHigh == Float.MIN_VALUE) {
            minLow = 0;
            maxHigh = 0;
        }

        float maxGap = Math.max(Math.abs(minLow - prePrice), Math.abs(maxHigh - prePrice));

        min = prePrice - maxGap * (1f + paddingValue);
        max = prePrice + maxGap * (1f + paddingValue);

        // A zero gap, for instance when every point equals prePrice, would leave an empty range. A
        // ±1% band is used instead, e.g. 9.9 to 10.1 around 10.
        if (min == max) {
            min = prePrice * 0.99f;
            max = prePrice * 1.01f;
        }
    }

    @Override
    public void generateAxisValues() {
        //一般来说，数据为空的时候(Float.isInfinite 常量NEGATIVE_INFINITY与POSITIVE_INFINITY分别是负、正无穷), 就不处理
        if (Float.isInfinite(min)) {
            return;
        }
        if (Float.isInfinite(max)) {
            return;
        }

        AxisY axisYLeft = chartView.getData().getAxisYLeft();

        List<YAxisValue> axisYValues = axisYLeft.getValues();
        axisYValues.clear();

        // With 5 lines over 9.5 to 10.5 the step is 0.25. The values run 10.5, 10.25, 10, 9.75,
        // 9.5 from the top, and value i is placed i cell heights down.
        float intervalValue = (max - min) / (horizontalLinesNumber - 1);
        int labelColor = axisYLeft.getLabelColor();
        float intervalPixel = chartView.getCellHeight();

        for (int i = 0; i < horizontalLinesNumber; i++) {
            axisYValues.add(new YAxisValue(max - i * intervalValue, labelColor, i * intervalPixel));
        }
    }

    /**
     * When labels are on, the top and bottom values are drawn shifted by the label ascent and
     * descent so the text stays inside the chart. Inner values are centred vertically on their
     * lines.
     */
    @Override
    public void drawRightLabels(Canvas canvas) {
        if (!drawRightLabel) {
            return;
        }

        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }

        YAxisValue axisValue = axisY.getValues().get(0);
        drawRightAxisLabel(axisValue.getValue(), axisValue.getPosition() - axisLabelAscent, axisValue.getLabelColor(), canvas);

        int size = axisY.getValues().size();
        for (int i = 1; i < size - 1; i++) {

            // The middle line has index (size - 1) / 2, which is 2 for 5 values. It is drawn only
            // when drawRightCenterLabel is set, and the other inner lines only when
            // drawRightOtherCenterLabel is set.
            if (!drawRightCenterLabel && (i == (size - 1) / 2)) {
                continue;
            }

            if (!drawRightOtherCenterLabel && (i != (size - 1) / 2)) {
                continue;
            }

            YAxisValue yv = axisY.getValues().get(i);

            float descent = (axisLabelAscent + axisLabelDecent) / 2.0f;
            drawRightAxisLabel(yv.getValue(), yv.getPosition() - descent, yv.getLabelColor(), canvas);
        }

        YAxisValue axisBottomValue = axisY.getValues().get(axisY.getValues().size() - 1);
        drawRightAxisLabel(axisBottomValue.getValue(), axisBottomValue.getPosition() - axisLabelDecent, axisBottomValue.getLabelColor(), canvas);
    }

    /**
     * The text is right-aligned at the content width, so it ends at the right edge of the plot
     * area.
     */
    private void drawRightAxisLabel(float value, float position, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[2];
        labelPaint.setColor(color);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatRightLabel(value), chartView.getContentWidth(), position, labelPaint);
    }

    /**
     * Converts an axis value to its percentage change from prePrice, e.g. 10.5 against 10 gives 5.
     * When prePrice is 0, every label is 0. The right axis supplies the formatting.
     */
    private String formatRightLabel(float value) {
        float percent = 0;
        if (prePrice != 0) {
            percent = (value - prePrice) / prePrice * 100;
        }
        return chartView.getData().getAxisYRight().format(percent);
    }

    /**
     * Fixed at 240, the number of minutes in the 9:30–11:30 and 13:00–15:00 spans labelled below.
     */
    @Override
    protected void calculateTotalPoints() {
        totalPointsOfBottomAxis = 240;
    }

    @Override
    protected void drawBottomLabels(Canvas canvas) {
        final Paint labelPaint = labelPaints[3];
        labelPaint.setColor(ThemeConfig.themeConfig.polyline.bottom_axis_label_color);
        float drawWidth = chartView.getContentWidth();
        // The label baseline sits 8 px above the bottom of the view.
        float drawY = chartView.getHeight() - 8f;
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("9:30", 0, drawY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("11:30/13:00", drawWidth / 2, drawY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("15:00", drawWidth, drawY, labelPaint);
    }
}
