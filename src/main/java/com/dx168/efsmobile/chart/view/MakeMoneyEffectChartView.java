/*
 * Draws money-making-effect lines with the base class's single left-axis scaling; the left axis
 * right label and the centre dash line are turned off. A `CommonChartGestureListener` with this
 * view registered as observer routes long presses and drags to `showHighlight`, which clamps the
 * touch x to an index on the limit-up line. `drawExtra` draws a vertical highlight line and a
 * `MakeMoneyEffectInfoView` box at that index. The box is pinned to the right content edge for
 * indices below 120 and to the left otherwise.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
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
import com.dx168.efsmobile.chart.highlightinfo.MakeMoneyEffectInfoView;

import java.util.List;

public class MakeMoneyEffectChartView extends BaseChartView<LineChartData<DataEntry>> implements IGestureObserver{

    private MakeMoneyEffectInfoView makeMoneyEffectInfoView;

    public MakeMoneyEffectChartView(Context context) {
        this(context, null);
    }

    public MakeMoneyEffectChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeMoneyEffectChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs after the base constructor, so the renderers these setters configure already exist.
     */
    protected void initView() {
        setLeftAxisDrawRightLabel(false);
        setLeftAxisDrawCenterDashLine(false);
        makeMoneyEffectInfoView = new MakeMoneyEffectInfoView(this);
        CommonChartGestureListener chartGestureListener = new CommonChartGestureListener();
        chartGestureListener.registerObserver(this);
        setChartGestureListener(chartGestureListener);
        setHighLightPaintColor(ThemeConfig.themeConfig.polyline.high_light_color);
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        drawHighlight(canvas);
        drawMarkerView(canvas);
    }

    @Override
    public void showHighlight(MotionEvent e) {
        if(!shouldDraw()){
            return;
        }
        // The highlight is always keyed to the limit-up line.
        Line<DataEntry> capititalInfLine = data.getLineByLabel(Label.MAKEMONEYEFFECT_LIMITUP);
        if(capititalInfLine == null){
            return;
        }
        List<DataEntry> lineData = capititalInfLine.getPoints();
        int highlightIndex = computeXIndex(e.getX());
        // The touch index is clamped to the limit-up point range; for example, with 50 points an
        // index of 70 becomes 49.
        highlight = new Highlight(MathUtil.between(0, lineData.size() - 1, highlightIndex), 0);
        invalidate();
    }

    /**
     * Reached only through `drawExtra` after `shouldDraw` has passed. It draws from the content
     * bottom to the top at the highlighted index.
     */
    protected void drawHighlight(Canvas canvas) {
        if(highlight == null){
            return;
        }
        Line<DataEntry> capititalInfLine = data.getLineByLabel(Label.MAKEMONEYEFFECT_LIMITUP);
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

    /**
     * Measured unconstrained and laid out at its natural size before drawing, so the width used
     * for placement matches the current content.
     */
    private void drawMarkerView(Canvas canvas) {
        if(highlight == null){
            return;
        }
        if(makeMoneyEffectInfoView == null){
            return;
        }
        int xIndex = highlight.getXIndex();
        makeMoneyEffectInfoView.refreshContent(new Entry(0, xIndex), highlight, null);
        makeMoneyEffectInfoView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        makeMoneyEffectInfoView.layout(0, 0, makeMoneyEffectInfoView.getMeasuredWidth(), makeMoneyEffectInfoView.getMeasuredHeight());
        float offsetX = 0;
        // Indices below 120 put the box against the right content edge; larger ones leave it at x
        // = 0.
        if(xIndex < 120) {
            offsetX = getContentWidth() - makeMoneyEffectInfoView.getWidth();
        }
        makeMoneyEffectInfoView.draw(canvas, offsetX, 0);
    }

    @Override
    protected boolean shouldDraw() {
        // At least one line is needed, otherwise `onDraw` takes the empty-chart path.
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }
}
