/*
 * Renders the axes of an average-price chart centred on a reference price, prePrice, taken from
 * the chart data. calculate stores that price first. The inherited sequence then runs
 * setMinMaxValue, which spans the data symmetrically around the price, and generateAxisValues,
 * which writes evenly spaced values coloured up, neutral or down into the left Y axis. Right-side
 * labels reuse those left-axis values but print them as percentage change from the reference price
 * through the right axis formatter. Bottom labels are placed by the time position of each X value
 * and pinned to the left or right edge when they fall there.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;

import java.util.List;

import org.joda.time.DateTime;

public class AvgAxisRenderer extends AxisRenderer<ILineChartDataProvider<AvgLineChartData<DataEntry>>> {

    private float prePrice;

    public AvgAxisRenderer(Context context, int chartTag,
                           ILineChartDataProvider<AvgLineChartData<DataEntry>> chartDataProvider, Integer textSize) {
        super(context, chartTag, chartDataProvider, textSize);
        // No padding, so the range set in setMinMaxValue reaches exactly the data point farthest
        // from the reference price.
        this.paddingValue = 0f;
    }

    @Override
    public void calculate() {
        // Must be read before super.calculate(), because the range and axis values built there are
        // centred on prePrice.
        prePrice = chartView.getData().getPrePrice();
        super.calculate();
    }

    @Override
    public void setMinMaxValue() {
        List<Line> lines = ((AvgLineChartData) chartView.getData()).getLines();
        float minYValue = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so only positive
        // y values can raise the maximum; the minimum check below likewise skips values of zero or
        // less.
        float maxYValue = Float.MIN_VALUE;
        for (Line line : lines) {
            List<DataEntry> lineData = line.getPoints();
            for (DataEntry dataEntry : lineData) {
                if (dataEntry.yValue < minYValue && dataEntry.yValue > 0) {
                    minYValue = dataEntry.yValue;
                }
                if (dataEntry.yValue > maxYValue) {
                    maxYValue = dataEntry.yValue;
                }
            }
        }

        // Neither bound moved, e.g. there are no lines, no points or no positive y. Both fall back
        // to 0, which for a positive prePrice gives the range 0..2*prePrice below.
        if (minYValue == Float.MAX_VALUE || maxYValue == Float.MIN_VALUE) {
            minYValue = 0;
            maxYValue = 0;
        }
        // The half-span is the larger distance from the reference price, so the price sits in the
        // middle. Example: prePrice 10 with points 9.5..10.2 gives unit max(0.5, 0.2) = 0.5, so
        // min is 9.5 and max is 10.5.
        float unit = Math.max(Math.abs(minYValue - prePrice),
                Math.abs(maxYValue - prePrice));
        min = prePrice - (1 + paddingValue) * unit;
        max = prePrice + (1 + paddingValue) * unit;
        // A zero half-span (every point at prePrice) would give a flat scale, so the range is
        // widened to ±1% of prePrice, e.g. 9.9..10.1 for 10.
        if (min == max) {
            min = prePrice * 0.99f;
            max = prePrice * 1.01f;
        }
    }

    @Override
    public void generateAxisValues() {
        // An infinite range returns before the clear, leaving the previous axis values in place.
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        AxisY axisY = chartView.getData().getAxisYLeft();
        List<YAxisValue> axisValues = axisY.getValues();
        axisValues.clear();
        // Step between adjacent values. With the default 3 lines and 9.5..10.5 it is 0.5, giving
        // 10.5, 10.0 and 9.5 from the top down.
        float unit = (max - min) / (horizontalLinesNumber - 1);
        // Index n/2 gets the neutral colour; for an odd count it is the middle value, which equals
        // prePrice because the range is symmetric. Values above it use the up colour and values
        // below use the down colour.
        int mid = horizontalLinesNumber / 2;
        int labelColor = axisY.getLabelColor();
        int labelUpColor = axisY.getLabelColorUp();
        int labelDownColor = axisY.getLabelColorBelow();
        float height = chartView.getCellHeight();
        for (int i = 0; i < horizontalLinesNumber; i++) {
            int color;
            if (i == mid) {
                color = labelColor;
            } else if (i < mid) {
                color = labelUpColor;
            } else {
                color = labelDownColor;
            }
            // Value i sits i cell heights below the top, so index 0 is the maximum at y 0.
            axisValues.add(new YAxisValue(max - i * unit, color, height * i));
        }
    }

    @Override
    public void drawRightLabels(Canvas canvas) {
        if (!drawRightLabel) {
            return;
        }
        // Takes the left axis values because generateAxisValues fills only that axis;
        // formatRightLabel turns each value into a percentage.
        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        // The top label is shifted down by the negative ascent so its text hangs below the top
        // line, the last is raised by the descent, and middle ones are centred on their line.
        YAxisValue firstYAxisValue = axisY.getValues().get(0);
        drawRightAxisLabel(firstYAxisValue.getValue(), firstYAxisValue.getPosition() - axisLabelAscent,
                firstYAxisValue.getLabelColor(), canvas);

        int n = axisY.getValues().size();
        // The middle index is (n-1)/2. The two flags hide either that label or all other middle
        // labels, while the first and last are drawn whenever drawRightLabel is set.
        for (int i = 1; i < n - 1; i++) {
            if (drawRightCenterLabel == false && i == (n - 1) / 2) {
                continue;
            }
            if (drawRightOtherCenterLabel == false && i != (n - 1) / 2) {
                continue;
            }
            YAxisValue yAxisValue = axisY.getValues().get(i);
            float y = yAxisValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            drawRightAxisLabel(yAxisValue.getValue(), y, yAxisValue.getLabelColor(), canvas);
        }

        YAxisValue lastYAxisValue = axisY.getValues().get(axisY.getValues().size() - 1);
        drawRightAxisLabel(lastYAxisValue.getValue(), lastYAxisValue.getPosition() - axisLabelDecent,
                lastYAxisValue.getLabelColor(), canvas);
    }

    /**
     * Separate from the base class's private helper of the same name: it takes a number, formats
     * it through formatRightLabel and right-aligns it at the content width.
     */
    private void drawRightAxisLabel(float value, float y, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[RIGHT];
        labelPaint.setColor(color);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatRightLabel(value), chartView.getContentWidth(), y, labelPaint);
    }

    private String formatRightLabel(float value) {
        float rate;
        if (prePrice != 0) {
            // Percent change from the reference price, e.g. value 10.5 with prePrice 10 gives 5; a
            // zero prePrice yields 0 instead of a division by zero.
            rate = (value - prePrice) / prePrice * 100;
        } else {
            rate = 0;
        }
        return chartView.getData().getAxisYRight().format(rate);
    }
    @Override
    protected void drawBottomLabels(Canvas canvas) {
        if (!drawBottomLabels) {
            return;
        }
        AxisX axisX = chartView.getData().getAxisXBottom();
        if (axisX == null) {
            return;
        }
        if (ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }
        Paint labelPaint = labelPaints[BOTTOM];
        labelPaint.setColor(axisX.getLabelColor());

        float contentWidth = chartView.getContentWidth();
        // The label baseline is measured from the view's full height, not from the content height.
        float contentHeight = chartView.getHeight();
        for (int i = 0; i < axisX.getValues().size(); i++) {
            XAxisValue xAxisValue = axisX.getValues().get(i);
            String label = xAxisValue.getValue();
            DateTime dateTime = xAxisValue.getPosition();
            if (dateTime == null) {
                continue;
            }
            // computeXPositionOfDateTime already caps x at the content width, and clamping at 0
            // here lets exact edge hits be detected below.
            float x = computeXPositionOfDateTime(dateTime);
            x = Math.max(0, x);
            Paint.Align align;
            // Edge labels align inward: left-aligned at 0 and right-aligned at the full width.
            // Only interior labels are centred, and those are skipped when drawBottomCenterLabel
            // is off.
            if (x == 0) {
                align = Paint.Align.LEFT;
            } else if (x == contentWidth) {
                align = Paint.Align.RIGHT;
            } else {
                if (!drawBottomCenterLabel) {
                    continue;
                }
                align = Paint.Align.CENTER;
            }
            labelPaint.setTextAlign(align);
            canvas.drawText(label, x, contentHeight - BOTTOM_LABEL_Y_OFFSET, labelPaint);
        }
    }

}
