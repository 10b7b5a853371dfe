/*
 * Draws one or more lines from the chart data in `data` inside a content rectangle managed by a
 * `ViewPortHandler`. Two `AxisRenderer`s supply the value range and the grid. `setData` stores new
 * data and marks both renderers as not calculated. `onDraw` then recalculates them before
 * `drawAxisAndChart` moves the canvas to the content origin and draws the grid, the lines, the
 * left labels and the subclass's `drawExtra`, in that order. `computePx` spaces points evenly by
 * index and `computePy` maps values linearly between the left axis min and max. Touches go through
 * a `GestureDetector`: a long press turns highlight mode on, a single tap turns it off, and drags
 * while it is on go to the chart gesture listener.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.util.ViewPortHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.renderer.LeftAxisRenderer;
import com.dx168.efsmobile.chart.renderer.RightAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BaseChartView<T extends LineChartData<DataEntry>>
        extends ViewGroup
        implements ILineChartDataProvider<LineChartData<DataEntry>>, IChartViewInterface {

    /**
     * Current chart data. Null means there is nothing to draw: `shouldDraw` fails and `onDraw`
     * takes the `drawEmptyChart` path.
     */
    protected T data;
    /**
     * One `Path` is shared by every `drawLine` call. It is reset after each line is stroked so one
     * line's segments never join the next.
     */
    protected Path path = new Path();

    // axis
    protected AxisRenderer leftAxisRenderer;
    protected AxisRenderer rightAxisRenderer;
    protected ViewPortHandler viewPortHandler;

    /**
     * Refreshed from `getLineColorType` on every `drawAxisAndChart` call and handed to
     * `drawCenterDashLines`.
     */
    protected int lineColorType;
    /**
     * Point chosen for highlighting by subclasses. Null means no highlight; `hideHighlight` clears
     * it.
     */
    protected Highlight highlight;
    protected Paint highlightPaint;
    protected Paint linePaint;

    // Theme
    private int gridColor = ThemeConfig.themeConfig.polyline.grid_color;
    private int borderColor = ThemeConfig.themeConfig.polyline.border_color;

    protected Context mContext;

    /**
     * Set by a long press and cleared by a single tap up. While it is true, `ACTION_MOVE` events
     * are forwarded to the gesture listener.
     */
    private boolean showingHighlight;

    private IChartGestureListener chartGestureListener;

    /**
     * When false, `onTouchEvent` bypasses the detector, so no long press, double tap or tap
     * callbacks fire.
     */
    private boolean hasGestureDetector = true;

    public BaseChartView(Context context) {
        this(context, null);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * `mContext` is assigned before `init` because `init` calls the overridable
     * `createLeftAxisRender`/`createRightAxisRender`, which read it. `setWillNotDraw(false)` is
     * required because a `ViewGroup` skips `onDraw` by default.
     */
    public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
        setWillNotDraw(false);
    }

    /**
     * Subclasses override this to use a different left renderer. It runs from `init` inside the
     * constructor, so an override must not rely on its own class's fields.
     */
    protected AxisRenderer createLeftAxisRender() {
        return new LeftAxisRenderer(mContext, 1, this, getContext().getResources().getDimensionPixelSize(R.dimen.min_label_text_size));
    }

    protected AxisRenderer createRightAxisRender() {
        return new RightAxisRenderer(mContext, 1, this, getContext().getResources().getDimensionPixelSize(R.dimen.min_label_text_size));
    }

    /**
     * The left renderer must exist before the viewport is restrained, because its bottom label
     * height decides how much space is reserved at the bottom.
     */
    protected void init() {
        Utils.init(getContext());
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        leftAxisRenderer = createLeftAxisRender();
        leftAxisRenderer.setBorderColor(borderColor);
        leftAxisRenderer.setLineColor(gridColor);
        rightAxisRenderer = createRightAxisRender();
        rightAxisRenderer.setBorderColor(borderColor);
        rightAxisRenderer.setLineColor(gridColor);
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setColor(Color.BLACK);
        viewPortHandler = new ViewPortHandler();
        // Reserves the bottom axis label height plus 4dp below the content. Left, top and right
        // offsets stay at zero until `setViewPortOffsets` replaces all four values.
        viewPortHandler.restrainViewPort(0, 0 ,0, leftAxisRenderer.getBottomLabelHeight() + SysUtils.dp2px(getContext(), 4));
    }

    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /**
     * 获取chartData
     *
     * @return chartData ChartData 对象
     */
    public T getData() {
        return data;
    }

    /**
     * 设置数据
     *
     * @param data ChartData
     */
    public void setData(T data) {
        // Marking both renderers uncalculated makes the next `onDraw` recompute their ranges from
        // the new data. `postInvalidate` lets this be called from a non-UI thread.
        this.data = data;
        leftAxisRenderer.setNotCalculated();
        rightAxisRenderer.setNotCalculated();
        postInvalidate();
    }

    /**
     * 获取 内容宽度
     *
     * @return 内容宽度
     */
    public float getContentWidth() {
        return viewPortHandler.contentWidth();
    }

    /**
     * 一个格子的高度
     *
     * @return cell height
     */
    public float getCellHeight() {
        // Content height divided by the gaps between the left axis horizontal lines. For example,
        // 5 lines over 200px give 4 gaps of 50px. This assumes at least two lines.
        return getContentHeight() / (leftAxisRenderer.getHorizontalLinesNumber() - 1);
    }

    /**
     * 获取 内容高度
     *
     * @return 内容高度
     */
    public float getContentHeight() {
        return viewPortHandler.contentHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out over the whole view, from (0,0) to width by height. Children get
        // no individual placement.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    final protected void onDraw(Canvas canvas) {
        // `onDraw` is final, so subclasses customise drawing through `shouldDraw`,
        // `drawEmptyChart`, `drawChart` and `drawExtra`.
        if (!shouldDraw()) {
            drawEmptyChart(canvas, getWidth(), getHeight());
            return;
        }
        // Axis ranges are recalculated only after `setData` or `clear` has marked a renderer
        // stale, not on every frame.
        if (!leftAxisRenderer.isCalculated()) {
            leftAxisRenderer.calculate();
        }

        if (!rightAxisRenderer.isCalculated()) {
            rightAxisRenderer.calculate();
        }
        drawAxisAndChart(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes of zero, or of 10000 pixels and up, are ignored, so the viewport keeps its
        // previous canvas dimensions.
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            viewPortHandler.setCanvasDimens(w, h);
        }
    }

    /**
     * Default empty-state drawing does nothing; subclasses may override it.
     */
    protected void drawEmptyChart(Canvas canvas, float viewWidth, float viewHeight){
        
    }

    /**
     * 如果没有数据返回false
     */
    protected boolean shouldDraw(){
        return data != null;
    }

    /**
     * After the translate, (0,0) is the top-left of the content area, which is the space
     * `computePx` and `computePy` return. Grid lines go under the data lines, and labels and
     * extras go on top. `save`/`restore` keeps the offset from leaking into later drawing.
     */
    protected void drawAxisAndChart(Canvas canvas) {
        canvas.save();
        canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop());
        lineColorType = getLineColorType();
        leftAxisRenderer.drawCenterDashLines(canvas, lineColorType);
        leftAxisRenderer.drawAxisLines(canvas);
        drawChart(canvas);
        leftAxisRenderer.drawAxisLabel(canvas);
        drawExtra(canvas);
        canvas.restore();
    }

    /**
     * Drops the data and marks the left renderer for recalculation. `onDraw` draws the empty chart
     * until `setData` is called again.
     */
    public void clear(){
        data = null;
        leftAxisRenderer.setNotCalculated();
        postInvalidate();
    }

    protected abstract void drawExtra(Canvas canvas);

    /**
     * The value passed to `drawCenterDashLines` on each draw; subclasses override it to supply
     * another.
     */
    protected int getLineColorType() {
        return -2;
    }

    /**
     * Even spacing by index. For example, a 300px content width with 240 bottom-axis points puts
     * index 120 at x = 150.
     */
    protected float computePx(int pointIndex){
        int totalPoints = leftAxisRenderer.getTotalPointsOfBottomAxis();
        return getContentWidth() / totalPoints * pointIndex;
    }

    /**
     * Linear map with the axis max at the top. For example, with min 0, max 10 and a 200px height,
     * y = 7.5 gives (10 - 7.5) / 10 × 200 = 50. A flat range (max equals min) puts every point at
     * mid-height.
     */
    protected float computePy(float y){
        float totalValue = leftAxisRenderer.getMax() - leftAxisRenderer.getMin();
        if (totalValue == 0) {
            return viewPortHandler.contentHeight() / 2;
        }else{
            float value = leftAxisRenderer.getMax() - y;
            return viewPortHandler.contentHeight() * value / totalValue;
        }
    }

    /**
     * Maps a touch x over the full view width to a point index. For example, a 360px width with
     * 240 points maps x = 180 to index 120. The result is not clamped; callers clamp it to their
     * data size.
     */
    protected int computeXIndex(float px) {
        int totalPoints = leftAxisRenderer.getTotalPointsOfBottomAxis();
        return (int) (px * totalPoints / getWidth());
    }

    /**
     * Uses `invalidate`, so it must run on the UI thread.
     */
    public void hideHighlight() {
        highlight = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. If it does not consume the event, the `View`
        // default handling gets a chance.
        boolean result = false;
        if(hasGestureDetector){
            result = gestureDetector.onTouchEvent(event);
        }
        // While a highlight is showing, the parent is told not to intercept so a scrolling
        // container cannot take over the drag, and each move updates the highlight through the
        // listener.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            if(showingHighlight && chartGestureListener != null){
                getParent().requestDisallowInterceptTouchEvent(true);
                chartGestureListener.showHighlight(event);
            }
        }
        if(!result){
            result =  super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * This field initializer runs after the `ViewGroup` constructor and before `init`, so
     * `getContext()` is already available.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from `onDown` claims the gesture, so the detector goes on to receive
            // the moves and ups that produce long presses and taps.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(chartGestureListener != null){
                chartGestureListener.onDoubleClick();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Only the first long press reports a position. Parent interception is disabled on
            // every long press, even when highlight mode is already on.
            if(!showingHighlight){//show highlight
                showingHighlight = true;
                if(chartGestureListener != null){
                    chartGestureListener.showHighlight(e);
                }
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap always asks the listener to hide the highlight, even if highlight mode
            // was not on.
            if(showingHighlight){//hide highlight
                showingHighlight = false;
            }
            if(chartGestureListener != null){
                chartGestureListener.hideHighlight();
            }
            return super.onSingleTapUp(e);
        }
    });

    public void setChartGestureListener(IChartGestureListener chartGestureListener){
        this.chartGestureListener = chartGestureListener;
    }

    public void setHasGestureDetector(boolean hasGestureDetector) {
        this.hasGestureDetector = hasGestureDetector;
    }

    protected void drawChart(Canvas c) {
        // Subclasses may tighten `shouldDraw`, for example to require a non-empty line list.
        if (!shouldDraw()) {
            return;
        }
        for (Line line : data.getLines()) {
            // Each line is stroked with its own color; width and style come from `init`.
            linePaint.setColor(line.getColor());
            drawLine(c, line);
        }
    }

    /**
     * Draws nothing for a null line or an empty point list. The x position comes from the point
     * index, not from any x value stored in the entries.
     */
    protected void drawLine(Canvas canvas, Line<DataEntry> dataLine) {
        List<DataEntry> lineData = null;
        if (dataLine != null) {
            lineData = dataLine.getPoints();
        }

        if (ArrayUtils.isEmpty(lineData)) {
            return;
        }
        path.moveTo(computePx(0), computePy(lineData.get(0).yValue));

        float yMax = Float.MAX_VALUE;
        for (int i = 1; i < lineData.size(); i++) {
            float px = computePx(i);
            float py = computePy(lineData.get(i).yValue);
            if (yMax > py) {
                yMax = py;
            }
            path.lineTo(px, py);
        }
        canvas.drawPath(path, linePaint);
        path.reset();
    }

    @Override
    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public AxisRenderer getLeftAxisRenderer() {
        return leftAxisRenderer;
    }

    /**
     * Does nothing if the left renderer is null.
     */
    public void setLeftAxisDrawCenterDashLine(boolean drawCenterDashLine) {
        AxisRenderer axisRenderer = leftAxisRenderer;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawCenterDashLine(drawCenterDashLine);
    }

    public void setLeftAxisDrawRightLabel(boolean drawRightLabel) {
        AxisRenderer axisRenderer = leftAxisRenderer;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightLabel(drawRightLabel);
    }

    /**
     * Ignored if `highlightPaint` has not been created.
     */
    public void setHighLightPaintColor(@ColorInt int color) {
        Paint paint = highlightPaint;
        if (paint == null) {
            return;
        }
        paint.setColor(color);
    }

}
