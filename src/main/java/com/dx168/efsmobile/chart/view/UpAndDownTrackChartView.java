/*
 * Draws a line chart whose touch highlight is a vertical line plus an info panel. The constructor
 * registers the view as observer of its gesture listener. showHighlight turns a touch x into a
 * point index on the up-track line, stores it in the inherited highlight field and invalidates.
 * The next drawExtra reads that same highlight to draw the line and the panel.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.listener.CommonChartGestureListener;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.util.MathUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.highlightinfo.UpAndDownTrackInfoView;
import com.dx168.efsmobile.chart.renderer.UpAndDownTrackRenderer;

import java.util.List;

public class UpAndDownTrackChartView extends BaseChartView<LineChartData<DataEntry>> implements IGestureObserver {
    private UpAndDownTrackInfoView upAndDownTrackInfoView;

    public UpAndDownTrackChartView(Context context) {
        this(context, null);
    }

    public UpAndDownTrackChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpAndDownTrackChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLeftAxisDrawRightLabel(false);//不绘制右侧坐标轴上的刻度线
        setLeftAxisDrawCenterDashLine(false);//不绘制中心虚线
        // The info view is built against this chart and is drawn manually in drawMarkerView, not
        // added to a view hierarchy.
        upAndDownTrackInfoView = new UpAndDownTrackInfoView(this);
        CommonChartGestureListener listener = new CommonChartGestureListener();
        // Registering this view as the listener's gesture observer is how touch callbacks on the
        // chart reach showHighlight.
        listener.registerObserver(this);
        setChartGestureListener(listener);
        setHighLightPaintColor(ThemeConfig.themeConfig.polyline.high_light_color);
    }

    @Override
    protected UpAndDownTrackRenderer createLeftAxisRender() {
        return new UpAndDownTrackRenderer(mContext, 1, this, getContext().getResources().getDimensionPixelSize(R.dimen.min_label_text_size));
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        drawHighlight(canvas);
        drawMarkerView(canvas);
    }

    @Override
    public void showHighlight(MotionEvent me) {
        if (!shouldDraw()) {
            return;
        }
        // The index is taken from the up-track line only, so touches do nothing when that line is
        // missing, even if other lines exist.
        Line<DataEntry> line = data.getLineByLabel(Label.UPANDDOWNTRACK_UP);
        if (line == null) {
            return;
        }
        List<DataEntry> dataEntries = line.getPoints();
        if (ArrayUtils.isEmpty(dataEntries)) {
            return;
        }
        // The computed index is passed with the bounds 0 and the last point index of the up-track
        // line.
        int xIndex = MathUtil.between(0, dataEntries.size() - 1, computeXIndex(me.getX()));
        highlight = new Highlight(xIndex, 0);
        invalidate();
    }

    protected void drawHighlight(Canvas c) {
        if (highlight == null) {
            return;
        }

        Line<DataEntry> line = data.getLineByLabel(Label.UPANDDOWNTRACK_UP);
        if (line == null) {
            return;
        }
        if (ArrayUtils.isEmpty(line.getPoints())) {
            return;
        }

        // The line spans the full content height, from the bottom edge to y = 0, at the x of the
        // stored index.
        float x = computePx(highlight.getXIndex());
        c.drawLine(x, getContentHeight(), x, 0, highlightPaint);
    }

    private void drawMarkerView(Canvas canvas) {
        if (highlight == null || upAndDownTrackInfoView == null) {
            return;
        }
        int index = highlight.getXIndex();
        upAndDownTrackInfoView.refreshContent(new Entry(0, index), highlight, null);
        upAndDownTrackInfoView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        upAndDownTrackInfoView.layout(0, 0, upAndDownTrackInfoView.getMeasuredWidth(),
                upAndDownTrackInfoView.getMeasuredHeight());
        // The panel avoids the touched side: index 30 is below 120, so it is drawn at the right
        // edge; index 150 puts it at x = 0.
        upAndDownTrackInfoView.draw(canvas, index < 120 ? getContentWidth() - upAndDownTrackInfoView.getWidth() : 0, 0);
    }

    @Override
    protected boolean shouldDraw() {
        // A chart with a data object but an empty line list counts as having nothing to draw.
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }
}
