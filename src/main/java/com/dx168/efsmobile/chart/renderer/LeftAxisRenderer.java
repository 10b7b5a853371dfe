/*
 * Builds the left Y axis for a line chart whose left-axis lines supply the data. setMinMaxValue
 * scans every point of those lines for the extremes. generateAxisValues turns that range into
 * horizontalLinesNumber evenly spaced labels from top to bottom. drawBottomLabels writes three
 * fixed session time labels under the chart.
 */
package com.dx168.efsmobile.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.renderer.AxisRenderer;

import java.util.List;

public class LeftAxisRenderer extends AxisRenderer<ILineChartDataProvider<LineChartData<DataEntry>>> {

    public LeftAxisRenderer(Context context,
                            int transformId,
                            ILineChartDataProvider<LineChartData<DataEntry>> chart,
                            Integer yAxisMaxDigits) {
        super(context, transformId, chart, yAxisMaxDigits);
    }

    @Override
    protected void setMinMaxValue() {
        LineChartData<DataEntry> lineChartData = chartView.getData();
        List<Line<DataEntry>> lines = lineChartData.getLinesOfLeftAxis();
        if (!ArrayUtils.isEmpty(lines)) {
            // The sentinels mean the first point replaces both bounds.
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
        // Lines that hold no points leave the sentinels untouched, so the range collapses to zero.
        if (min == Float.MAX_VALUE || max == -Float.MAX_VALUE) {
            min = 0;
            max = 0;
        }
    }

    @Override
    public void generateAxisValues() {
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        AxisY leftAxis = chartView.getData().getAxisYLeft();
        List<YAxisValue> rawYAxisValues = leftAxis.getValues();
        // The axis list is cleared before refilling so repeated calls don't stack labels.
        rawYAxisValues.clear();

        // Example: min 10, max 20 and five lines give a spacing of 2.5 and labels 20, 17.5, 15,
        // 12.5, 10, placed one cell height apart from the top. When min equals max, every label
        // shows the same value.
        float spacing = (max - min) / (horizontalLinesNumber - 1);
        int color = leftAxis.getLabelColor();
        float cellHeight = chartView.getCellHeight();
        float height;
        for (int j = 0; j < horizontalLinesNumber; j++) {
            height = j * cellHeight;
            rawYAxisValues.add(new YAxisValue(max - spacing * j, color, height));
        }
    }

    @Override
    protected void calculateTotalPoints() {
        // The bottom axis always spans 240 points whatever the data holds.
        int totalPoints = 240;
        totalPointsOfBottomAxis = totalPoints;
    }

    @Override
    protected void drawBottomLabels(Canvas canvas) {
        Paint textPaint = labelPaints[3];
        textPaint.setColor(ThemeConfig.themeConfig.polyline.bottom_axis_label_color);

        final float width = chartView.getContentWidth();
        // Text baseline sits 8 px above the view's bottom.
        final float height = chartView.getHeight() - 8;

        textPaint.setTextAlign(Paint.Align.LEFT);
        // The three labels are left-aligned at x 0, centred at half the content width and
        // right-aligned at the full width, so they mark the start, middle and end.
        canvas.drawText("9:30", 0, height, textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("11:30/13:00", width / 2f, height, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("15:00", width, height, textPaint);
    }
}
