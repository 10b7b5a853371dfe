/*
 * Builds a Y axis whose bottom is fixed at zero and whose top is the largest value among the
 * left-axis lines. Labels are then spaced evenly from that top down to zero, and the same three
 * session time labels as the left axis are drawn underneath.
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

public class UpAndDownTrackRenderer extends AxisRenderer<ILineChartDataProvider<LineChartData<DataEntry>>> {
    public UpAndDownTrackRenderer(Context context, int transformId, ILineChartDataProvider<LineChartData<DataEntry>> chart, Integer yAxisMaxDigits) {
        super(context, transformId, chart, yAxisMaxDigits);
    }

    @Override
    protected void setMinMaxValue() {
        LineChartData<DataEntry> lineChartData = chartView.getData();
        List<Line<DataEntry>> lines = lineChartData.getLinesOfLeftAxis();

        if (!ArrayUtils.isEmpty(lines)) {
            // Only the maximum is scanned; the lower bound is fixed afterwards.
            max = -Float.MAX_VALUE;
            for (Line<DataEntry> line : lines) {
                for (DataEntry entry : line.getPoints()) {
                    if (entry.yValue > max) {
                        max = entry.yValue;
                    }
                }
            }
        } else {
            max = 0f;
        }
        // 坐标轴最小值始终为0
        if (min == Float.MAX_VALUE || max == -Float.MAX_VALUE) {
            min = 0;
            max = 0;
        }
        // Overrides whatever min held, so labels always end at 0. Example: max 40 and five lines
        // give 40, 30, 20, 10, 0.
        min = 0;
    }

    @Override
    public void generateAxisValues() {
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        AxisY leftAxis = chartView.getData().getAxisYLeft();
        List<YAxisValue> rawYAxisValues = leftAxis.getValues();
        // The left axis list is cleared first so repeated calls don't stack labels.
        rawYAxisValues.clear();

        // Spacing is the top value divided into horizontalLinesNumber - 1 equal steps down to
        // zero.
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
