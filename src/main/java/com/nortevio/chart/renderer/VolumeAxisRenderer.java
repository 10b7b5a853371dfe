/*
 * Sets the volume sub-chart's vertical scale and left-axis labels, and draws the time labels under
 * it. setMinMaxValue stores min and max in the base fields. generateAxisValues then reads them and
 * refills the left axis's values list in place, so the first must run before the second. The two
 * bottom-label methods place labels by each value's DateTime or by its index.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.util.ViewPortHandler;

import java.util.List;

import org.joda.time.DateTime;

public class VolumeAxisRenderer extends AxisRenderer<IVolumeChartDataProvider> {

    public VolumeAxisRenderer(Context context, int type, IVolumeChartDataProvider chartView, Integer horizontalLinesNumber) {
        super(context, type, chartView, horizontalLinesNumber);
        // Padding starts at zero. setMinMaxValue raises it only for the flat case.
        paddingValue = 0;
    }

    /**
     * for volume, the axis starts at zero and the top is the maximum volume plus padding
     */
    @Override
    public void setMinMaxValue() {
        float maxTurnOver = Float.MIN_VALUE;
        for (DataEntry dataEntry : (chartView.getData().getLineByLabel(Label.VOLUME)).getPoints()) { //we should iterate all entries to compute maximum value
            if (dataEntry.yValue > maxTurnOver) {
                maxTurnOver = dataEntry.yValue;
            }

        }
        min = 0f;
        // Any peak up to 1, including exactly 1, gets padding 1, so max becomes 2 and zero bars
        // keep a usable scale. A peak of 5000 gives a max of exactly 5000 with no headroom.
        if (maxTurnOver < 1.0f) maxTurnOver = 1.0f;
        if (maxTurnOver == 1.0f) {
            paddingValue = 1;
        } else {
            paddingValue = 0;
        }
        max = maxTurnOver * (1f + paddingValue);

    }

    @Override
    public void generateAxisValues() {
        // The step is derived from max - min, so infinite bounds are skipped before the list is
        // cleared. The existing labels then remain.
        if (Float.isInfinite(min) || Float.isInfinite(max))
            return;
        AxisY axis = chartView.getData().getAxisYLeft();
        List<YAxisValue> values = axis.getValues();
        values.clear();
        float range = max - min;
        // Labels run from max down to min, one per horizontal line and one cell height apart. With
        // max 2, min 0 and 3 lines, the step is 1, giving values 2, 1 and 0 at pixels 0, h and 2h.
        float stepPixel = range / (horizontalLinesNumber - 1);
        int color = axis.getLabelColor();
        float height = chartView.getCellHeight();
        for (int i = 0; i < horizontalLinesNumber; i++) {
            float value = max - i * stepPixel;
            float pixel = i * height;
            values.add(new YAxisValue(value, color, pixel));
        }
    }

    @Override
    protected void drawBottomLabels(Canvas canvas) {
        if (!drawBottomLabels) {
            return;
        }
        VolumeChartData data = chartView.getData();
        AxisX bottomXAxis = null;
        if (data != null) {
            bottomXAxis = chartView.getData().getAxisXBottom();
        }
        if (bottomXAxis != null) {
            if (ArrayUtils.isEmpty(bottomXAxis.getValues())) return;
            Paint paint = labelPaints[3];
            paint.setColor(bottomXAxis.getLabelColor());
            float contentWidth = chartView.getContentWidth();
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            float offsetBottom = viewPortHandler == null ? 0 : viewPortHandler.offsetBottom();
            float contentHeight = chartView.getContentHeight();
            float textHeight = Utils.calcTextHeight(paint, "Q");
            // The baseline sits in the bottom offset band. With content height 300, offset 40 and
            // text height 10, it lands at 325, so the text spans 315 to 325 around the band's
            // middle of 320.
            float baseY = contentHeight + (offsetBottom + textHeight) / 2.0f;

            for (XAxisValue value : bottomXAxis.getValues()) {
                DateTime dateTime = value.getPosition();
                if (dateTime == null)
                    continue;
                String label = value.getValue();
                // Negative positions are clamped to 0. Labels at the left edge align LEFT and
                // labels exactly at the content width align RIGHT, so the text stays inside the
                // chart.
                float x = Math.max(0, computeXPositionOfDateTime(dateTime));
                Paint.Align align;
                if (x == 0) {
                    align = Paint.Align.LEFT;
                } else if (x == contentWidth) {
                    align = Paint.Align.RIGHT;
                } else {
                    align = Paint.Align.CENTER;
                }
                paint.setTextAlign(align);
                canvas.drawText(label, x, baseY, paint);
            }
        }
    }

    @Override
    protected void drawBottomLabels5(Canvas canvas) {
        if (!drawBottomLabels) {
            return;
        }
        VolumeChartData data = chartView.getData();
        AxisX bottomXAxis = null;
        if (data != null) {
            bottomXAxis = chartView.getData().getAxisXBottom();
        }

        if (bottomXAxis != null) {
            if (ArrayUtils.isEmpty(bottomXAxis.getValues())) return;

            Paint paint = labelPaints[3];
            paint.setColor(bottomXAxis.getLabelColor());

            int countOfLabel = bottomXAxis.getValues().size();
            float contentWidth = chartView.getContentWidth();
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            float offsetBottom = viewPortHandler == null ? 0 : viewPortHandler.offsetBottom();
            float contentHeight = chartView.getContentHeight();
            float textHeight = Utils.calcTextHeight(paint, "Q");
            float baseY = contentHeight + (offsetBottom + textHeight) / 2.0f;

            for (int i = 0; i < countOfLabel; i++) {
                String label = bottomXAxis.getValues().get(i).getValue();
                // Each label is centered at its index-based position, shifted right by a tenth of
                // the content width; a 500 px chart shifts it 50 px. An empty or null label is
                // drawn as an empty string.
                float x = Math.max(0, computeXPositionOfDateTime5(i)) + (contentWidth / 10);
                Paint.Align align = Paint.Align.CENTER;
                paint.setTextAlign(align);
                if (TextUtils.isEmpty(label)) label = "";
                canvas.drawText(label, x, baseY, paint);

            }
        }
    }

}
