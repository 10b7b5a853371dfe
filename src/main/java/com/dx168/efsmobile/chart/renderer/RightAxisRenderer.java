/*
 * Builds the right Y axis from the lines bound to the right axis, using the same min/max scan and
 * evenly spaced labels as the left axis. Each label is coloured by its position: rows above the
 * middle index use the up colour, rows below use the down colour, and the middle row keeps the
 * plain label colour. Bottom labels come from the base renderer.
 */
package com.dx168.efsmobile.chart.renderer;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.renderer.AxisRenderer;

import java.util.List;

public class RightAxisRenderer extends AxisRenderer<ILineChartDataProvider<LineChartData<DataEntry>>> {

    public RightAxisRenderer(Context context,
                            int transformId,
                            ILineChartDataProvider<LineChartData<DataEntry>> chart,
                            Integer yAxisMaxDigits) {
        super(context, transformId, chart, yAxisMaxDigits);
    }

    @Override
    protected void setMinMaxValue() {
        LineChartData<DataEntry> lineChartData = chartView.getData();
        List<Line<DataEntry>> lines = lineChartData.getLinesOfRightAxis();
        // Both bounds start at the extremes so the first point replaces them.
        if (!ArrayUtils.isEmpty(lines)) {
            min = Float.MAX_VALUE;
            max = -Float.MAX_VALUE;
            for (Line<DataEntry> line : lines) {
                for (DataEntry entry : line.getPoints()) {
                    if (entry.yValue < min) {
                        min = entry.yValue;
                    }
                    if (entry.yValue > max) {
                        max = entry.yValue;
                    }
                }
            }
        } else {
            min = 0f;
            max = 0f;
        }
        if (min == Float.MAX_VALUE || max == Float.MIN_VALUE) {
            min = max = 0f;
        }
    }

    @Override
    public void generateAxisValues() {
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        AxisY rightAxis = chartView.getData().getAxisYRight();
        List<YAxisValue> rawYAxisValues = rightAxis.getValues();
        // The axis list is cleared first so repeated calls don't stack labels.
        rawYAxisValues.clear();

        float spacing = (max - min) / (horizontalLinesNumber - 1);
        // Integer half: five lines make index 2 the middle, rows 0 and 1 take the up colour and
        // rows 3 and 4 the down colour. With four lines the middle is index 2, leaving two rows
        // above and one below.
        int middleLineIndex = horizontalLinesNumber / 2;
        int color = rightAxis.getLabelColor();
        int colorUp = rightAxis.getLabelColorUp();
        int colorDown = rightAxis.getLabelColorBelow();
        float cellHeight = chartView.getCellHeight();
        float height;
        for (int j = 0; j < horizontalLinesNumber; j++) {
            int lineColor = j == middleLineIndex ? color : (j < middleLineIndex ? colorUp : colorDown);
            height = j * cellHeight;
            rawYAxisValues.add(new YAxisValue(max - spacing * j, lineColor, height));
        }
    }

    @Override
    protected void calculateTotalPoints() {
        // The bottom axis always spans 240 points whatever the data holds.
        int totalPoints = 240;
        totalPointsOfBottomAxis = totalPoints;
    }
}
