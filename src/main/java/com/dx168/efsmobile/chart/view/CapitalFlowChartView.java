/*
 * Draws capital flow lines, each scaled against the left or the right axis renderer according to
 * the line's axis dependency, with five grid lines per axis and no centre dash line. At
 * construction a `CommonChartGestureListener` is created with this view registered as its
 * observer. Through it, long presses and drags reach `showHighlight`, which turns the touch x into
 * a clamped point index on the total-inflow line. `drawExtra` then draws a vertical line at that
 * index and a `CapitalFlowInfoView` box for it. The box goes against the right content edge for
 * indices below 120 and at the left edge otherwise. `shouldDraw` requires at least one line, so an
 * empty line list falls back to the empty chart.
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
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.util.MathUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.highlightinfo.CapitalFlowInfoView;
import com.dx168.efsmobile.chart.renderer.CapitalFlowPriceRenderer;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class CapitalFlowChartView extends BaseChartView<LineChartData<DataEntry>> implements IGestureObserver {

    private CapitalFlowInfoView capitalFlowInfoView;

    public CapitalFlowChartView(Context context) {
        this(context, null);
    }

    public CapitalFlowChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * `initView` runs after the base constructor, so both axis renderers created by `init` already
     * exist here.
     */
    public CapitalFlowChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Both axes get five horizontal lines, which gives four cells for `getCellHeight`.
        setLeftHorizontalLinesNumber(5);
        setRightHorizontalLinesNumber(5);
        setDrawCenterDashLine(false);
        capitalFlowInfoView = new CapitalFlowInfoView(this);
        CommonChartGestureListener chartGestureListener = new CommonChartGestureListener();
        chartGestureListener.registerObserver(this);
        setChartGestureListener(chartGestureListener);
        setHighLightPaintColor(ThemeConfig.themeConfig.polyline.high_light_color);
    }

    public void setLeftHorizontalLinesNumber(int leftHorizontalLinesNumber){
        AxisRenderer axisRenderer = leftAxisRenderer;
        if (axisRenderer == null){
            return;
        }
        axisRenderer.setHorizontalLinesNumber(leftHorizontalLinesNumber);
    }

    public void setRightHorizontalLinesNumber(int rightHorizontalLinesNumber){
        AxisRenderer axisRenderer = rightAxisRenderer;
        if (axisRenderer == null){
            return;
        }
        axisRenderer.setHorizontalLinesNumber(rightHorizontalLinesNumber);
    }

    public void setDrawCenterDashLine(boolean drawCenterDashLine){
        AxisRenderer axisRenderer = leftAxisRenderer;
        if (axisRenderer == null){
            return;
        }
        axisRenderer.setDrawCenterDashLine(drawCenterDashLine);
    }

    /**
     * Called from the base `init` during the base constructor. It reads only `mContext`, which the
     * base class sets before `init`.
     */
    @Override
    protected CapitalFlowPriceRenderer createLeftAxisRender() {
        return new CapitalFlowPriceRenderer(mContext, 1, this, getContext().getResources().getDimensionPixelSize(R.dimen.min_label_text_size));
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        drawHighlight(canvas);
        drawMarkerView(canvas);
    }

    @Override
    public void showHighlight(MotionEvent e) {
        // No highlight is set without data, without a total-inflow line, or when that line has no
        // points.
        if(!shouldDraw()){
            return;
        }
        Line<DataEntry> capititalInfLine = data.getLineByLabel(Label.CAPITALFLOW_TOTAL_IN);
        if(capititalInfLine == null){
            return;
        }
        List<DataEntry> lineData = capititalInfLine.getPoints();
        if(ArrayUtils.isEmpty(lineData)){
            return;
        }
        int highlightIndex = computeXIndex(e.getX());
        // The index is clamped to the line's points. For example, with 10 points a computed index
        // of 15 becomes 9. The highlight is always tied to the total-inflow line, not to the other
        // lines.
        highlight = new Highlight(MathUtil.between(0, lineData.size() - 1, highlightIndex), 0);
        invalidate();
    }



    /**
     * Only called through `drawExtra`, which runs when `shouldDraw` has passed, so `data` is
     * non-null here. The vertical line runs from the content bottom to the content top in
     * translated coordinates.
     */
    protected void drawHighlight(Canvas canvas) {
        if(highlight == null){
            return;
        }
        Line<DataEntry> capititalInfLine = data.getLineByLabel(Label.CAPITALFLOW_TOTAL_IN);
        if(capititalInfLine == null){
            return;
        }
        List<DataEntry> lineData = capititalInfLine.getPoints();
        if(ArrayUtils.isEmpty(lineData)){
            return;
        }
        int xIndex = highlight.getXIndex();
        float px = computePx(xIndex);
        canvas.drawLine(px, getContentHeight(), px, 0, highlightPaint);
    }

    @Override
    protected void drawLine(Canvas canvas, Line<DataEntry> dataLine) {
        List<DataEntry> lineData = null;
        if (dataLine != null) {
            lineData = dataLine.getPoints();
        }

        if (ArrayUtils.isEmpty(lineData)) {
            return;
        }
        YAxis.AxisDependency axisDependency = dataLine.getAxisDependency();
        path.moveTo(computePx(0), computePy(lineData.get(0).yValue, axisDependency));

        float yMax = Float.MAX_VALUE;
        for (int i = 1; i < lineData.size(); i++) {
            float px = computePx(i);
            float py = computePy(lineData.get(i).yValue, axisDependency);
            if (yMax > py) {
                yMax = py;
            }
            path.lineTo(px, py);
        }
        canvas.drawPath(path, linePaint);
        path.reset();
    }


    /**
     * LEFT uses the left renderer; any other dependency, including null, uses the right one. For
     * example, with min -50, max 50 and a 200px height, 0 maps to 200 × 50 / 100 = 100.
     */
    protected float computePy(float yValue, YAxis.AxisDependency axisDependency) {
        AxisRenderer axisRenderer;
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            axisRenderer = leftAxisRenderer;
        } else {
            axisRenderer = rightAxisRenderer;
        }
        float totalValue = axisRenderer.getMax() - axisRenderer.getMin();
        if (totalValue == 0) {
            return viewPortHandler.contentHeight() / 2;
        }else{
            float value = axisRenderer.getMax() - yValue;
            return viewPortHandler.contentHeight() * value / totalValue;
        }
    }

    /**
     * The info view is refreshed for the highlighted index and measured with spec 0 (size 0, mode
     * `UNSPECIFIED`), so it takes its natural size. It is then laid out at that size before being
     * drawn on the chart canvas at the computed offset.
     */
    private void drawMarkerView(Canvas canvas) {
        if(highlight == null){
            return;
        }
        if(capitalFlowInfoView == null){
            return;
        }
        int xIndex = highlight.getXIndex();
        capitalFlowInfoView.refreshContent(new Entry(0, xIndex), highlight, null);
        capitalFlowInfoView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        capitalFlowInfoView.layout(0, 0, capitalFlowInfoView.getMeasuredWidth(), capitalFlowInfoView.getMeasuredHeight());
        float offsetX = 0;
        // For indices below 120 the box is aligned to the right content edge (content width minus
        // box width); otherwise it stays at x = 0.
        if(xIndex < 120) {
            offsetX = getContentWidth() - capitalFlowInfoView.getWidth();
        }
        capitalFlowInfoView.draw(canvas, offsetX, 0);

    }

    @Override
    protected boolean shouldDraw() {
        // Requires at least one line, so both `onDraw` and `drawChart` skip a data object with an
        // empty line list.
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }
}
