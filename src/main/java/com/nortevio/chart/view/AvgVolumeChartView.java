/*
 * Draws volume as one vertical bar per point of the VOLUME line, each bar in its entry's own
 * color. Above the bars it adds a vertical crosshair line, a bottom time label and one volume text
 * label. showHighlight turns a touch into an index relative to the data's start position, clamps
 * it, stores it in the inherited highlight field and invalidates. The label shows the latest
 * point's volume from its quote data, or the highlighted point's value. With no data, only a
 * border, a "0" axis label and the vertical grid lines are drawn.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineLabel;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.renderer.AvgLineLabelRenderer;
import com.nortevio.chart.renderer.VolumeAxisRenderer;
import com.nortevio.chart.util.MathUtil;
import com.nortevio.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AvgVolumeChartView extends ChartView<VolumeChartData> implements
        IVolumeChartDataProvider, IGestureObserver {
    private final AvgLineLabelRenderer lineLabelRenderer;

    public AvgVolumeChartView(Context context) {
        this(context, null);
    }

    public AvgVolumeChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgVolumeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lineLabelRenderer = new AvgLineLabelRenderer(context);
    }

    @Override
    protected VolumeAxisRenderer createAxisRender() {
        return new VolumeAxisRenderer(context, chartTag, this, labelTextSize);
    }

    @Override
    protected void drawEmptyChart(Canvas canvas) {
        float contentRight = getContentWidth();
        float contentBottom = getContentHeight();
        float contentTop = viewPortHandler == null ? 0f : viewPortHandler.offsetTop();
        float contentLeft = viewPortHandler == null ? 0f : viewPortHandler.offsetLeft();

        linePaint.setColor(borderColor);
        canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, linePaint);
        if(axisRenderer == null) {
            return;
        }
        Paint textpaint = axisRenderer.getEmptyChartLabelPaint();
        // Subtracting descent rests the text on the bottom edge, and the extra 5 pixels push it
        // slightly lower.
        canvas.drawText("0", contentLeft, contentBottom - textpaint.descent() + 5, textpaint);

        axisRenderer.drawVerticalLines(canvas);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (!shouldDraw()) {
            return;
        }
        Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> lineData = null;
        if (line != null) {
            lineData = line.getPoints();
        }
        if (ArrayUtils.isEmpty(lineData)) {
            return;
        }
        float bottom = getContentHeight();
        for (int i = 0; i < lineData.size(); i++) {
            float volume = lineData.get(i).yValue;
            // Points are stored relative to the start position, so with a start of 10 the point at
            // i 0 is placed at index 10.
            float x = computePx(data.getStartPosition() + i);
            // Negative volumes are clamped to 0, so a bar never extends below the bottom edge.
            volume = volume < 0 ? 0 : volume;
            float y = computePy(volume);
            linePaint.setStrokeWidth(DensityUtil.convertDpToPx(this, 1));
            linePaint.setColor(lineData.get(i).lineColor);
            canvas.drawLine(x, bottom, x, y, linePaint);
        }
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        // The highlight line is drawn before the label, so the label text sits over it.
        drawHighlight(canvas);
        drawLineLabel(canvas);
    }

    private void drawLineLabel(Canvas canvas) {
        if (!drawLineLabel) {
            return;
        }
        if (!shouldDraw() || lineLabelRenderer == null) {
            return;
        }
        // With no left y-axis values the label is skipped altogether.
        if (data.getAxisYLeft().getValues().isEmpty()) {
            return;
        }
        List<LineLabel> lines = new ArrayList<>();
        Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> lineData = null;
        if (line != null) {
            lineData = line.getPoints();
        }
        if (ArrayUtils.isEmpty(lineData)) {
            lineData = null;
        }
        // The label follows the highlighted point if there is one, and otherwise the last point.
        // With no points the volume stays 0.
        int position = 0;
        if (lineData != null) {
            position = lineData.size() - 1;
            if (highlight != null) {
                position = highlight.getXIndex();
            }
        }
        long volume = 0;
        if (lineData != null) {
            // Without a highlight, the volume is read from the QuoteData attached to the entry, so
            // that entry's data must be a QuoteData. With a highlight, yValue is truncated to a
            // long.
            volume = highlight == null ? ((QuoteData) lineData.get(position).data).getVolume() : (long) lineData.get(position).yValue;
        }

        lines.add(new LineLabel("成交量:" + DataHelper.setVolume(null, volume), ThemeConfig.themeConfig.kline.volume_label_color));
        lineLabelRenderer.drawLabel(canvas, lines, viewPortHandler.offsetTop());
    }


    @Override
    public void drawHighlight(Canvas c) {
        if (highlight == null) {
            return;
        }
        int xIndex = highlight.getXIndex();
        float x = computePx(data.getStartPosition() + xIndex);
        // The line runs from the content bottom up past y 0 by the top offset, so it also crosses
        // the top margin.
        c.drawLine(x, getContentHeight(), x, 0 - viewPortHandler.offsetTop(), highlightPaint);

        if (drawBottomLabel) {
            Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
            List<VolumeDataEntry> lineData = null;
            if (line != null) {
                lineData = line.getPoints();
            }
            if (ArrayUtils.isEmpty(lineData)) {
                // An empty series still keeps the vertical line; only the time label is dropped.
                return;
            }
            String xValue = DateUtils.format("HH:mm", lineData.get(xIndex).xValue);
            highLightLabelRenderer.drawBottomHighlightLabel(c, x, Float.NaN, xValue, getContentHeight() + viewPortHandler.offsetBottom());
        }
    }

    @Override
    public void showHighlight(MotionEvent event) {
        if (!shouldDraw()) {
            return;
        }
        Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> lineData = null;
        if (line != null) {
            lineData = line.getPoints();
        }
        if (ArrayUtils.isEmpty(lineData)) {
            return;
        }
        // Subtracting the start position turns the screen index into a point index; 50 with a
        // start of 10 gives 40, which is then clamped to the last point.
        int xIndex = computeXIndex(event.getX()) - data.getStartPosition();
        xIndex = MathUtil.between(0, lineData.size() - 1, xIndex);
        highlight = new Highlight(xIndex, 0);
        invalidate();
    }

    @Override
    protected boolean shouldDraw() {
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }
}
