/*
 * Lays out the price axis of the capital-flow chart, with a range centred on the previous price.
 * calculate stores that price from the chart's AvgLineChartData before the base calculation runs.
 * setMinMaxValue builds a symmetric range around it from the left-axis lines. generateAxisValues
 * then assigns evenly spaced values to the grid lines and colours each one by whether it sits
 * above, at or below the middle. The bottom axis is fixed at 240 points with three time labels.
 */
package com.dx168.efsmobile.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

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
 * 资金流向价格渲染器
 */
public class CapitalFlowPriceRenderer extends AxisRenderer<ILineChartDataProvider<LineChartData<DataEntry>>> {

    /**
     * The reference price is set in calculate and is used as the centre of the value range.
     */
    private float prePrice;

    public CapitalFlowPriceRenderer(Context context, int width, ILineChartDataProvider<LineChartData<DataEntry>> chartView, Integer xAxisBottom) {
        super(context, width, chartView, xAxisBottom);
        paddingValue = 0;
    }

    /**
     * The chart data must be an AvgLineChartData, or the cast fails. prePrice is stored before
     * super.calculate() so that code running inside it reads the current value.
     */
    public void calculate() {
        prePrice = ((AvgLineChartData) chartView.getData()).getPrePrice();
        super.calculate();
    }

    /**
     * Zero values are skipped for the minimum. For example, with prePrice 20 and points 19 and
     * 20.5, maxGap is 1, giving a range of 19 to 21.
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

        // With no usable points both bounds are 0, so the range spans 0 to twice prePrice.
        if (minLow == Float.MAX_VALUE || maxHigh == Float.MIN_VALUE) {
            minLow = 0;
            maxHigh = 0;
        }

        float maxGap = Math.max(Math.abs(minLow - prePrice), Math.abs(maxHigh - prePrice));

        min = prePrice - maxGap * (1f + paddingValue);
        max = prePrice + maxGap * (1f + paddingValue);

        // A zero gap would give an empty range, so ±1% of prePrice is used instead, e.g. 19.8 to
        // 20.2 for 20.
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

        // Each step splits the range into horizontalLinesNumber - 1 equal parts, e.g. 0.5 for 5
        // lines over 19 to 21.
        float intervalValue = (max - min) / (horizontalLinesNumber - 1);
        int labelColor;
        // Index horizontalLinesNumber / 2 is the middle line. When the line count is odd, that
        // line carries prePrice because the range is symmetric; for example, 5 lines put index 2
        // at (max + min) / 2. Lines above the middle take the up colour and lines below it take
        // the below colour.
        int currentHineNum2 = horizontalLinesNumber / 2;
        int labelColor1 = axisYLeft.getLabelColor();
        int labelColor2 = axisYLeft.getLabelColorUp();
        int labelColor3 = axisYLeft.getLabelColorBelow();
        float intervalPixel = chartView.getCellHeight();

        for (int i = 0; i < horizontalLinesNumber; i++) {
            if (i == currentHineNum2) {
                labelColor = labelColor1;
            } else if (i < currentHineNum2) {
                labelColor = labelColor2;
            } else {
                labelColor = labelColor3;
            }
            axisYValues.add(new YAxisValue(max - i * intervalValue, labelColor, i * intervalPixel));
        }
    }

    /**
     * Fixed at 240, the minutes in the 9:30–11:30 and 13:00–15:00 spans labelled below.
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
