/*
 * Abstract base for chart views: a ViewGroup that draws its own content instead of relying on
 * children. The constructor reads XML attributes, then init builds the paints, the subclass's axis
 * renderer, the highlight label renderer and the viewport offsets. setData and clear mark the axis
 * as not calculated and schedule a redraw. onDraw then either draws the empty state or calculates
 * the axis lazily and paints grid, chart, labels and highlight in a fixed order. Touches go
 * through a GestureDetector: a long press enters highlight mode, moves stream to the listener
 * while that mode lasts, and a single tap leaves it.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.renderer.HighlightLabelRenderer;
import com.nortevio.chart.util.ViewPortHandler;

public abstract class ChartView<T extends ChartData> extends ViewGroup implements IChartViewInterface {
    protected final int LABLE_Y_OFFSET = 5;
    private final String TAG = getClass().getSimpleName();

    protected T data;
    protected AxisRenderer axisRenderer;
    protected HighlightLabelRenderer highLightLabelRenderer;
    protected Paint highlightPaint;
    protected Paint linePaint;
    protected Paint greenPaint;
    protected Paint redPaint;
    protected Paint equalPaint;
    protected Path path = new Path();
    protected Highlight highlight;
    protected int labelTextSize;
    protected Context context;
    /**
     * Uniform canvas scale applied in drawAxisAndChart; the default of 1 draws at natural size.
     */
    protected float scaleFactor = 1;
    /**
     * Refreshed from getLineColorType on every draw and handed to drawCenterDashLines.
     */
    protected int  lineColorType;

    /**
     * Starts from the theme and is pushed into the axis renderer in init, so a value stored by
     * setGridColor also survives a later renderer setup.
     */
    protected int  gridColor = ThemeConfig.themeConfig.kline.grid_color;
    protected int borderColor = ThemeConfig.themeConfig.kline.border_color;
    /**
     * Read from the drawEmptyChart XML attribute (default true); decides whether drawEmptyChart
     * runs when shouldDraw returns false.
     */
    private boolean drawEmptyChart;
    protected int chartTag;
    protected float prePrice;
    protected ViewPortHandler viewPortHandler;

    protected boolean drawLineLabel = true;
    protected boolean drawSideLabel = true;
    protected boolean drawBottomLabel = false;
    protected boolean useDefaultDashColor = true;
    public static final int TAG_AVG_ONE = 1;
    public static final int TAG_AVG_FIVE = 2;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs, defStyleAttr);
        init();
        setWillNotDraw(false);
    }

    public void setDrawSideLabel(boolean drawSideLabel) {
        this.drawSideLabel = drawSideLabel;
    }

    public void setDrawBottomLabel(boolean drawBottomLabel) {
        this.drawBottomLabel = drawBottomLabel;
    }

    public boolean isUseDefaultDashColor() {
        return useDefaultDashColor;
    }

    public void setUseDefaultDashColor(boolean useDefaultDashColor) {
        this.useDefaultDashColor = useDefaultDashColor;
    }

    /**
     * True from a long press until setShowingHighlight runs; while true, every ACTION_MOVE is
     * forwarded to the gesture listener.
     */
    private boolean showingHighlight;

    /**
     * Despite its name this only clears the flag, and it notifies the listener's hideHighlight
     * even when the flag was already false.
     */
    public void setShowingHighlight() {
        if (showingHighlight) {
            showingHighlight = false;
        }
        if (chartGestureListener != null) {
            chartGestureListener.hideHighlight();
        }
    }

    public boolean isShowingHighlight() {
        return showingHighlight;
    }

    public void setDrawLineLabel(boolean drawLineLabel) {
        this.drawLineLabel = drawLineLabel;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    /**
     * Field initializers run after the superclass constructor returns, so getContext() is already
     * set here, before initAttrs and init run.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (chartGestureListener != null) {
                chartGestureListener.onDoubleClick();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Only the first long press of a highlight session notifies the listener. The parent
            // is always told not to intercept, so a scrolling container cannot take over the
            // following moves.
            if (!showingHighlight) {
                showingHighlight = true;
                if (chartGestureListener != null) {
                    chartGestureListener.showHighlight(e);
                }
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            setShowingHighlight();
            return super.onSingleTapUp(e);
        }

        // Returning true on down makes the detector's onTouchEvent report the gesture as consumed,
        // so this view keeps getting the events that later become long presses and taps.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

    });

    protected abstract AxisRenderer createAxisRender();

    private boolean hasGestureDetector = true;

    /**
     * When false, onTouchEvent never feeds the detector, so taps, double taps and long presses are
     * ignored; move forwarding still works if highlight mode is already on.
     */
    public void setHasGestureDetector(boolean hasGestureDetector) {
        this.hasGestureDetector = hasGestureDetector;
    }

    /**
     * These setters forward straight to the axis renderer and silently do nothing while it is
     * null.
     */
    public void setHorizontalLinesNumber(int num) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setHorizontalLinesNumber(num);
    }

    public void setDrawBottomCenterLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawBottomCenterLabel(b);
    }

    public void setDrawBottomLabels(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawBottomLabels(b);
    }

    public void setDrawRightLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightLabel(b);
    }

    public void setDrawRightCenterLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightCenterLabel(b);
    }

    public void setDrawLeftLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftLabel(b);
    }

    public void setDrawLeftCenterLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftCenterLabel(b);
    }

    public void setDrawRightOtherCenterLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightOtherCenterLabel(b);
    }

    public void setDrawLeftOtherCenterLabel(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftOtherCenterLabel(b);
    }

    public void setDrawCenterDashLine(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawCenterDashLine(b);
    }

    public void setDrawHorizontalLine(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawHorizontalLine(b);
    }

    public void setDrawVerticalLine(boolean b) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawVerticalLine(b);
    }

    /**
     * The color is stored before the null check, so it is kept even when no renderer exists yet.
     */
    public void setGridColor(int color) {
        gridColor = color;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setLineColor(gridColor);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setBorderColor(borderColor);
    }

    /**
     * Runs from the constructor, so createAxisRender is called before any subclass field
     * initializers have run. The highlight label renderer needs the axis renderer, and the
     * viewport offsets need its bottom label height, which fixes the order of these steps.
     */
    protected void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(1);
        redPaint.setColor(getResources().getColor(R.color.common_quote_red));

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(1);
        greenPaint.setColor(getResources().getColor(R.color.common_quote_green));

        equalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        equalPaint.setStyle(Paint.Style.STROKE);
        equalPaint.setStrokeWidth(1);
        equalPaint.setColor(getResources().getColor(R.color.common_quote_default));

        // The renderer is created once per view; the colors read from the theme or from setters
        // are applied immediately.
        axisRenderer = createAxisRender();
        axisRenderer.setBorderColor(borderColor);
        axisRenderer.setLineColor(gridColor);

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setColor(Color.WHITE);
        highLightLabelRenderer = new HighlightLabelRenderer(this, axisRenderer);

        viewPortHandler = new ViewPortHandler();
        // The bottom offset leaves room for bottom labels plus a 4dp gap. For example, a 30px
        // label height at density 2 gives 30 + 8 = 38px.
        setViewPortOffsets(5f, 1f, 0f, axisRenderer.getBottomLabelHeight() + SysUtils.dp2px(getContext(), 4f));
    }

    /**
     * 设置图表的绘制区域与ViewGroup边缘的距离
     *
     * @param left   left offset in pixels
     * @param top    top offset in pixels
     * @param right  right offset in pixels
     * @param bottom bottom offset in pixels
     */
    public void setViewPortOffsets(final float left, final float top,
                                   final float right, final float bottom) {
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    public void setHighLightColor(int color) {
        highlightPaint.setColor(color);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // attrs is null when the one-argument constructor is used, and then every getter below
        // falls back to its default. recycle runs in finally so the TypedArray is returned even if
        // a lookup throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0);
        try {
            drawEmptyChart = typedArray.getBoolean(R.styleable.ChartView_drawEmptyChart, true);
            // Defaults to TAG_AVG_ONE when the attribute is absent.
            chartTag = typedArray.getInt(R.styleable.ChartView_chartTag, TAG_AVG_ONE);
            // Falls back to the label_text_size dimension resource when no size is given in XML.
            labelTextSize = typedArray.getDimensionPixelSize(R.styleable.ChartView_labelTextSize, getResources().getDimensionPixelOffset(R.dimen.label_text_size));
        } finally {
            typedArray.recycle();
        }
    }

    public T getData() {
        return data;
    }

    /**
     * Marking the axis as not calculated makes the next onDraw recompute it for the new data.
     * postInvalidate lets callers run off the UI thread.
     */
    public void setData(T data) {
        this.data = data;
        axisRenderer.setNotCalculated();
        postInvalidate();
    }

    public float getContentWidth() {
        return viewPortHandler.contentWidth();
    }

    /**
     * Height of one band between horizontal grid lines: N lines leave N-1 gaps. For example, 400px
     * of content with 5 lines gives 100px.
     */
    public float getCellHeight() {
        return getContentHeight() / (axisRenderer.getHorizontalLinesNumber() - 1);
    }

    public float getContentHeight() {
        return viewPortHandler.contentHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is stretched over the whole view, with no padding or measuring of its own.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    final protected void onDraw(Canvas canvas) {
        // With no drawable data the axis is neither calculated nor drawn; only the optional empty
        // state is painted.
        if (!shouldDraw()) {
            if (drawEmptyChart) {
                drawEmptyChart(canvas);
            }
            return;
        }

        // The axis is calculated only once per setData/clear cycle, not on every frame.
        if (!axisRenderer.isCalculated()) {
            axisRenderer.calculate();
        }

        drawAxisAndChart(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes that are not positive or are 10000 or larger are ignored, so the viewport keeps
        // its previous canvas dimensions.
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            viewPortHandler.setCanvasDimens(w, h);
        }
    }

    /**
     * 默认当有组件的数据都不为空时，才会绘制轴和表格请在subclass重载此方法 自定义绘图逻辑。
     *
     * @return
     */
    protected boolean shouldDraw() {
        return data != null;
    }

    /**
     * 如果shouldDraw返回false，且drawEmptyChart为true，将绘制空白组件
     *
     * @param canvas
     */
    protected abstract void drawEmptyChart(Canvas canvas);

    protected void drawAxisAndChart(Canvas canvas) {
        // save and restore keep the scale and translation from leaking into later drawing on this
        // canvas. The order of the steps is the z-order: grid under the chart, labels over it,
        // highlight on top.
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor);

        canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop() * scaleFactor);
        lineColorType = getLineColorType();
        axisRenderer.drawCenterDashLines(canvas, lineColorType);
        axisRenderer.drawAxisLines(canvas);
        drawChart(canvas);
        axisRenderer.drawAxisLabel(canvas);
        drawExtra(canvas);
        canvas.restore();
    }

    protected void drawExtra(Canvas canvas) {
        drawHighlight(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas);

    /**
     * Same reset as setData with null, so onDraw falls through to the empty-chart path.
     */
    public void clear() {
        data = null;
        axisRenderer.setNotCalculated();
        postInvalidate();
    }

    /**
     * Even spacing across the content width. For example, 300px over 60 points puts index 10 at
     * 300 / 60 * 10 = 50px.
     */
    protected float computePx(int index) {
        int totalPointsOfBottomAxis = axisRenderer.getTotalPointsOfBottomAxis();
        return getContentWidth() / totalPointsOfBottomAxis * index;
    }

    /**
     * Maps the axis max to 0 (top) and the min to the content height. For example, with max 110,
     * min 90 and a height of 200, the value 105 gives 200 * 5 / 20 = 50. A flat range puts every
     * value at mid-height.
     */
    protected float computePy(float value) {
        float span = axisRenderer.getMax() - axisRenderer.getMin();
        if (span == 0) {
            return viewPortHandler.contentHeight() / 2;
        }
        float offset = axisRenderer.getMax() - value;
        float result = viewPortHandler.contentHeight() * offset / span;
        return result;
    }

    /**
     * Uses the full view width split into points-1 intervals and truncates the result. For
     * example, a 600px width and 61 points give 10px per step, so x = 25 maps to index 2.
     */
    protected int computeXIndex(float x) {
        int totalPointsOfBottomAxis = axisRenderer.getTotalPointsOfBottomAxis();
        int xIndex = (int) (x / ((float) getWidth() / (totalPointsOfBottomAxis - 1)));
        return xIndex;
    }

    /**
     * Clearing highlight and invalidating lets the next drawHighlight run without it; invalidate
     * must be called on the UI thread.
     */
    public void hideHighlight() {
        highlight = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so the detector is not fed at all when it is disabled.
        boolean ret = hasGestureDetector && gestureDetector.onTouchEvent(event);
        // Moves are forwarded whatever the detector returned, so dragging after a long press
        // updates the highlight continuously.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (showingHighlight && chartGestureListener != null) {
                //禁止父组件拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                chartGestureListener.showHighlight(event);
            }
        }
        return ret || super.onTouchEvent(event);
    }

    /**
     * Default type passed to drawCenterDashLines; subclasses override it to choose the dash line
     * coloring.
     */
    protected int getLineColorType() {
        return -2;
    }

    private IChartGestureListener chartGestureListener;

    /**
     * May be null; every callback site checks for null before calling it.
     */
    public void setChartGestureListener(IChartGestureListener chartGestureListener) {
        this.chartGestureListener = chartGestureListener;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }
}
