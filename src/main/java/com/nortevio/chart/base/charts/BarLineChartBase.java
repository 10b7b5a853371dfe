/*
 * A view that turns ChartData into a drawn chart. notifyDataSetChanged computes the x range and
 * both axis ranges, then the offsets, then the value-to-pixel matrices of the two transformers.
 * onDraw recomputes the offsets and matrices every frame and draws in a fixed order: background,
 * grid, the clipped renderer data, highlights, labels, description, highlight labels and the
 * subclass hook. Touches pass through scale and gesture detectors to the OnChartGestureListener,
 * which performs the dragging and scaling itself. Highlights are kept as an array and appear on
 * the next draw.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.components.Legend;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.ChartData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.BarLineScatterCandleBubbleDataProvider;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.base.renderer.DataRenderer;
import com.nortevio.chart.base.renderer.HighlightType;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

/**
 * Chart with x indices and left/right value axes. Draws the grid, the data through mRenderer, the
 * axis labels and the highlight, and reports touches to the OnChartGestureListener. The chart tag
 * (attribute app:chartTag) is passed to onChartSingleTapped.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup
        implements BarLineScatterCandleBubbleDataProvider {

    /**
     * Null until setData gets a non-null value and again after clear; setData and clear keep
     * mDataNotSet equal to mData == null.
     */
    protected T mData;
    protected boolean mDataNotSet = true;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    /**
     * Not created in this class; subclasses assign it in init, and each call on it here checks for
     * null first.
     */
    protected DataRenderer mRenderer;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Legend mLegend;
    protected MarkerView mMarkerView;
    /**
     * Highlights drawn on every frame; null means none, and entries with an x index outside the
     * data are skipped.
     */
    protected Highlight[] mIndicesToHighlight;
    /**
     * The x span of the matrix unless the transformer's data number replaces it. calcXRange sets
     * it: 10 x values give 9.
     */
    protected float mDeltaX = 1f;
    /**
     * The x value at the left edge of the content.
     */
    protected float mXChartMin = 0f;
    protected String mDescription = "";
    protected int mMaxVisibleCount = 100;
    protected boolean mDrawBorders = false;
    protected boolean mClipHighLightToContent = false;
    protected boolean mDrawHighLowValue = true;
    protected HighlightType mHighlightType = HighlightType.CROSS;
    protected OnChartGestureListener mGestureListener;
    /**
     * Kept between 0 and 0.999 by its setter.
     */
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected Paint mGridBackgroundPaint, mBorderPaint, mHighlightPaint, mAxisPaint, mLabelPaint;

    /**
     * Read once in the constructor; it is 0 when there are no attributes or the attribute is
     * absent.
     */
    private final int mChartTag;
    private boolean mCustomViewPortEnabled;
    /**
     * The left, top, right and bottom offsets that replace the measured ones after
     * setViewPortOffsets.
     */
    private final float[] mCustomOffsets = new float[4];
    private boolean mFullScreen;
    /**
     * The product of pinch span ratios since the last reset. It returns to 1 when the listener
     * changes the data spacing, or through resetScaleX.
     */
    private float mScaleX = 1f;
    /**
     * Set by a second pointer and cleared only by the next ACTION_DOWN; while set, moves are not
     * reported as drags.
     */
    private boolean mScaling;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChartTag = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "chartTag", 0);
        // init runs inside the constructor, so overrides in subclasses run before the subclass
        // field initializers do.
        init();
    }

    protected void init() {
        // A ViewGroup skips onDraw by default; without this call nothing would be drawn.
        setWillNotDraw(false);
        Utils.init(getContext());
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        // Both transformers share one ViewPortHandler, so they map to the same content rectangle
        // and differ only in their value ranges.
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed, so a double tap never reports
                // a single tap as well. The chart tag is passed along.
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e, mChartTag);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A span of zero or less would divide by zero. Without a listener or renderer the
                // scale is not accumulated at all.
                if (detector.getPreviousSpanX() <= 0 || mGestureListener == null || mRenderer == null) return true;
                // Example: a previous span of 200 and a current span of 220 give 1.1, and two such
                // events give 1.21.
                mScaleX *= detector.getCurrentSpanX() / detector.getPreviousSpanX();
                // Spacing read before the callback and compared afterwards, to tell whether the
                // listener acted on the scale.
                float before = mRenderer.xDistanceBetweenData();
                mGestureListener.onChartScale(mScaleX, 1f, BarLineChartBase.this);
                // The accumulated scale starts over once the listener has applied it.
                if (mRenderer.xDistanceBetweenData() != before) mScaleX = 1f;
                return true;
            }
        });
    }

    /******************************** data ********************************/

    public void setData(T data) {
        // A null value only marks the chart as empty and redraws, without recomputing anything.
        mData = data;
        mDataNotSet = data == null;
        if (data != null) notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the highlight; nothing is drawn until new data is set. */
    public void clear() {
        mData = null;
        mDataNotSet = true;
        mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * Order matters: axis ranges and label entries come first, because calculateOffsets measures
     * the formatted y labels. The matrix comes last, since it needs both the ranges and the
     * content area.
     */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        mXAxis.setValues(mData.getXVals());
        if (mRenderer != null) mRenderer.initBuffers();
        calculateOffsets();
        prepareValuePxMatrix();
    }

    protected void calcXRange() {
        mXChartMin = 0f;
        // A single x value or none still gives a span of 1, so the matrix never scales by zero.
        mDeltaX = Math.max(mData.getXValCount() - 1, 1);
    }

    protected void calcMinMax() {
        calcXRange();
        computeAxisRange(mAxisLeft, getYMinOfLeftAxis(), getYMaxOfLeftAxis());
        float minRight = mData.getYMin(YAxis.AxisDependency.RIGHT), maxRight = mData.getYMax(YAxis.AxisDependency.RIGHT);
        // When the right-axis minimum exceeds its maximum, the right axis reuses the left axis
        // bounds just computed.
        if (minRight > maxRight) {
            minRight = mAxisLeft.mAxisMinimum;
            maxRight = mAxisLeft.mAxisMaximum;
        }
        computeAxisRange(mAxisRight, minRight, maxRight);
    }

    protected float getYMinOfLeftAxis() {
        return mData.getYMin(YAxis.AxisDependency.LEFT);
    }

    protected float getYMaxOfLeftAxis() {
        return mData.getYMax(YAxis.AxisDependency.LEFT);
    }

    /**
     * Example without start at zero: values 10 to 20 with 10 percent space at top and bottom give
     * a range of 10, an axis from 9 to 21 and a stored range of 12. With start at zero, values 5
     * to 20 give a minimum of 0 that receives no bottom space. Equal values 5 and 5 become 4 to 6.
     * NaN or inverted input becomes 0 to 0 and then -1 to 1, or 0 to 1 with start at zero.
     */
    private void computeAxisRange(YAxis axis, float min, float max) {
        if (min > max || Float.isNaN(min) || Float.isNaN(max)) {
            min = 0f;
            max = 0f;
        }
        if (axis.isStartAtZeroEnabled()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (max == min) {
            max += 1f;
            if (!axis.isStartAtZeroEnabled()) min -= 1f;
        }
        float range = max - min;
        axis.mAxisMaximum = max + range / 100f * axis.getSpaceTop();
        axis.mAxisMinimum = axis.isStartAtZeroEnabled() && min == 0f ? 0f : min - range / 100f * axis.getSpaceBottom();
        axis.mAxisRange = axis.mAxisMaximum - axis.mAxisMinimum;
        axis.computeEntries();
    }

    protected void prepareValuePxMatrix() {
        int dataNumber = mLeftAxisTransformer.getDataNumber();
        // When not in full screen and the transformer has a positive data number, that number of
        // slots spans the width. Example: data number 60 with 200 values shows 60 slots; otherwise
        // the whole x range fits.
        float deltaX = !mFullScreen && dataNumber > 0 ? dataNumber : mDeltaX;
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, deltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, deltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    /******************************** layout ********************************/

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        // Once set, the custom offsets replace the measured ones in every later calculateOffsets
        // call.
        mCustomViewPortEnabled = true;
        mCustomOffsets[0] = left;
        mCustomOffsets[1] = top;
        mCustomOffsets[2] = right;
        mCustomOffsets[3] = bottom;
        calculateOffsets();
        invalidate();
    }

    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        // The sides hold the outside y labels, and the top or bottom holds the x labels, depending
        // on the x axis position.
        float left = yAxisOutsideWidth(mAxisLeft), right = yAxisOutsideWidth(mAxisRight), top = 0f, bottom = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            labelPaint(mXAxis.getTextSize(), mXAxis.getTypeface());
            // The height of one line of text with the y offset both above and below it.
            float height = Utils.calcTextHeight(mLabelPaint, "Q") + mXAxis.getYOffset() * 2;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom = height;
            else top = height;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float yAxisOutsideWidth(YAxis axis) {
        // Disabled axes, hidden labels and labels drawn inside the chart need no room outside the
        // content.
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        labelPaint(axis.getTextSize(), axis.getTypeface());
        float max = 0f;
        // The widest formatted label, so the axis entries must already be computed, which
        // calcMinMax does.
        for (int i = 0; i < axis.mEntryCount; i++) max = Math.max(max, Utils.calcTextWidth(mLabelPaint, axis.getFormattedLabel(i)));
        return max + axis.getXOffset() * 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Dimensions are set first, because the offsets and the matrix below are derived from
        // them.
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        // The matrix needs axis ranges, which exist only once data has been set.
        if (mData != null) prepareValuePxMatrix();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Left empty on purpose: the marker view is measured and laid out by hand when the highlight
     * labels are drawn.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /******************************** drawing ********************************/

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing, not even the background, is drawn until data is set.
        if (mDataNotSet || mData == null) return;
        // Recomputed every frame, so changes to axis settings, the data number or full screen take
        // effect without notifyDataSetChanged.
        calculateOffsets();
        prepareValuePxMatrix();
        RectF content = mViewPortHandler.getContentRect();
        canvas.drawRect(content, mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(content, mBorderPaint);
        drawYGridLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGridLines(canvas, mAxisRight, mRightAxisTransformer);
        drawXAxisLine(canvas);

        // Data is clipped to the content rectangle; the save and restore keep the clip off the
        // labels drawn later.
        int save = canvas.save();
        canvas.clipRect(content);
        if (mRenderer != null) mRenderer.drawData(canvas);
        canvas.restoreToCount(save);

        save = canvas.save();
        // Highlight lines may extend past the content unless clipping is enabled.
        if (mClipHighLightToContent) canvas.clipRect(content);
        drawHighlights(canvas);
        canvas.restoreToCount(save);

        // Labels are drawn after the data and highlights so that they sit on top.
        drawYLabels(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYLabels(canvas, mAxisRight, mRightAxisTransformer);
        drawXLabels(canvas);
        drawDescription(canvas);
        drawHighlightLabels(canvas);
        onDrawExtra(canvas);
    }

    /** Hook for subclasses, drawn last. */
    protected void onDrawExtra(Canvas canvas) {
    }

    private void labelPaint(float size, android.graphics.Typeface typeface) {
        mLabelPaint.setTextSize(size);
        mLabelPaint.setTypeface(typeface);
    }

    private void drawYGridLines(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mAxisPaint.setColor(axis.getGridColor());
        mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
        // Only entries whose pixel y falls within the content bounds get a grid line.
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsY(y)) continue;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            // The axis line sits on the content edge of the axis's own side.
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        labelPaint(axis.getTextSize(), axis.getTypeface());
        mLabelPaint.setColor(axis.getTextColor());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float x;
        // Outside labels end an x offset before the content edge. Inside labels start an x offset
        // within it, aligned toward the content.
        if (left) {
            mLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = inside ? mViewPortHandler.contentLeft() + axis.getXOffset() : mViewPortHandler.contentLeft() - axis.getXOffset();
        } else {
            mLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = inside ? mViewPortHandler.contentRight() - axis.getXOffset() : mViewPortHandler.contentRight() + axis.getXOffset();
        }
        // The height of a digit is used for vertical placement.
        float textHeight = Utils.calcTextHeight(mLabelPaint, "8");
        float gap = Utils.convertDpToPixel(2f);
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsY(y)) continue;
            float baseline;
            if (inside) {
                // Inside labels sit on their grid line, or just below it at the top edge.
                baseline = y - gap;
                if (baseline - textHeight < mViewPortHandler.contentTop()) baseline = y + textHeight + gap;
            } else {
                // Outside labels are centred vertically on their grid line.
                baseline = y + textHeight / 2f;
            }
            c.drawText(axis.getFormattedLabel(i), x, baseline + axis.getYOffset(), mLabelPaint);
        }
        // The shared paint goes back to left alignment, which drawXLabels relies on because it
        // computes left edges.
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            List<String> values = mXAxis.getValues();
            for (int i = 0; i < values.size(); i++) {
                // Vertical grid lines appear only at x indices with a non-empty label.
                if (values.get(i) == null || values.get(i).isEmpty()) continue;
                // The left transformer gives the x pixel; both transformers share the same x
                // mapping.
                float x = mLeftAxisTransformer.getPixelX(i);
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
    }

    /** Non-empty x values at their index; labels at the edges are kept inside the chart. */
    private void drawXLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        labelPaint(mXAxis.getTextSize(), mXAxis.getTypeface());
        mLabelPaint.setColor(mXAxis.getTextColor());
        float textHeight = Utils.calcTextHeight(mLabelPaint, "Q");
        // At the bottom, the baseline lies one text height plus the offset below the content; at
        // the top, it lies the offset above the content.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() + textHeight
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        List<String> values = mXAxis.getValues();
        for (int i = 0; i < values.size(); i++) {
            String label = values.get(i);
            if (label == null || label.isEmpty()) continue;
            float width = Utils.calcTextWidth(mLabelPaint, label);
            float px = mLeftAxisTransformer.getPixelX(i);
            // The in-bounds test uses the label centre before clamping, so a label whose index is
            // off-screen is skipped entirely.
            if (!mViewPortHandler.isInBoundsX(px)) continue;
            float x = px - width / 2f;
            // Example: content from 40 to 400 and width 30; a label at px 45 starts at 30 and is
            // clamped to 40, and one at px 395 starts at 380 and is clamped to 370.
            x = Math.max(mViewPortHandler.contentLeft(), Math.min(x, mViewPortHandler.contentRight() - width));
            c.drawText(label, x, y, mLabelPaint);
        }
    }

    private void drawDescription(Canvas c) {
        if (mDescription == null || mDescription.isEmpty()) return;
        labelPaint(Utils.convertDpToPixel(9f), null);
        mLabelPaint.setColor(Color.BLACK);
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned near the bottom-right corner, 10 px inside the offsets.
        c.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10f, getHeight() - mViewPortHandler.offsetBottom() - 10f, mLabelPaint);
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** The highlighted entry: the first highlightable data set with an entry at the x index. */
    protected DataSet<? extends Entry> getDataSetForHighlight(Highlight h) {
        // Data sets are tried in list order, so an earlier set wins when several have an entry at
        // the index.
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.isHighlightEnabled() && set.getEntryForXIndexWithNull(h.getXIndex()) != null) return set;
        }
        return null;
    }

    private void drawHighlights(Canvas c) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            // Out-of-range indices are skipped. Without a matching set, only a gray vertical line
            // is drawn.
            if (h.getXIndex() < 0 || h.getXIndex() >= mData.getXValCount()) continue;
            DataSet<? extends Entry> set = getDataSetForHighlight(h);
            mHighlightPaint.setColor(set != null ? set.getHighLightColor() : Color.GRAY);
            float x = mLeftAxisTransformer.getPixelX(h.getXIndex());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set != null && mHighlightType == HighlightType.CROSS) {
                // The horizontal line uses the transformer of the set's own axis, so right-axis
                // sets cross at their own value.
                float y = getTransformer(set.getAxisDependency()).getPixelY(set.getEntryForXIndexWithNull(h.getXIndex()).getVal());
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }

    private void drawHighlightLabels(Canvas c) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            DataSet<? extends Entry> set = getDataSetForHighlight(h);
            if (set == null) continue;
            Entry e = set.getEntryForXIndexWithNull(h.getXIndex());
            // The entry's position is converted to pixels with the transformer of its set's axis.
            float[] pos = new float[]{h.getXIndex(), e.getVal()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            // The runtime type picks the overload; without the cast every entry would reach the
            // Entry version.
            if (e instanceof CandleEntry) drawHighlightLabel(c, (CandleEntry) e, pos[0], pos[1]);
            else drawHighlightLabel(c, e, pos[0], pos[1]);
            if (mMarkerView != null) {
                mMarkerView.refreshContent(e, h, pos);
                // The marker is measured unconstrained and laid out at its own size every time,
                // because onLayout does nothing.
                mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                mMarkerView.draw(c, pos[0], mViewPortHandler.contentTop());
            }
        }
    }

    /** Labels of a highlighted value; subclasses draw them. */
    public void drawHighlightLabel(Canvas canvas, Entry entry, float x, float y) {
    }

    public void drawHighlightLabel(Canvas canvas, CandleEntry entry, float x, float y) {
    }

    /******************************** highlight ********************************/

    /** The x index under the touch point, clamped to the data; null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Returns null when there is no data or when there are zero x values.
        if (mData == null || mData.getXValCount() == 0) return null;
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        // Rounded to the nearest index and clamped. Example: 3.6 becomes 4, -0.7 becomes 0, and
        // anything past the end becomes the last index.
        int xIndex = Math.round(pts[0]);
        xIndex = Math.max(0, Math.min(xIndex, mData.getXValCount() - 1));
        return new Highlight(xIndex, 0);
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void showHighlight(MotionEvent e, BarLineChartBase chart) {
        // Replaces any existing highlights with a single one; without data the highlights are left
        // unchanged.
        Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
        if (h != null) highlightValues(new Highlight[]{h});
    }

    public void hideHighlight() {
        // Null clears the highlights on the next draw.
        highlightValues(null);
    }

    /******************************** touch ********************************/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or data, the default view handling applies and no gestures are
        // reported.
        if (mGestureListener == null || mData == null) return super.onTouchEvent(event);
        // Both detectors see every event before the switch below.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts out as a possible drag.
                mScaling = false;
                mGestureListener.onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a scale; drags stay suppressed until the
                // next ACTION_DOWN, even after one finger lifts.
                mScaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaling && event.getPointerCount() == 1) mGestureListener.onChartDragging(event, this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mGestureListener.onUp(event);
                break;
        }
        // Every event is consumed once a listener and data are present.
        return true;
    }

    /******************************** accessors ********************************/

    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // Any value other than RIGHT, null included, gives the left transformer.
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public int getChartTag() { return mChartTag; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * Any value other than LEFT gives the right axis.
     */
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public void setMarkerView(MarkerView v) { mMarkerView = v; }
    public void setHighlightType(HighlightType type) { mHighlightType = type; }
    public void setDescription(String desc) { mDescription = desc; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    /**
     * The width is given in dp.
     */
    public void setBorderWidth(float width) { mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width)); }
    public void setBorderColor(int color) { mBorderPaint.setColor(color); }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public void setClipHighLightToContent(boolean clip) { mClipHighLightToContent = clip; }
    /** Whether candle charts mark the highest and the lowest price. */
    public void setDrawHighLowValue(boolean enabled) { mDrawHighLowValue = enabled; }
    public boolean isDrawHighLowValueEnabled() { return mDrawHighLowValue; }
    /**
     * Example: 1.2 becomes 0.999, and -0.1 becomes 0.
     */
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef)); }

    /** In full screen the data fills the width even when the transformer has a data number. */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        // Applies at once only when data is present; otherwise the next draw applies it.
        if (mData != null) prepareValuePxMatrix();
    }

    public void resetScaleX() {
        // Starts the pinch accumulation over from 1.
        mScaleX = 1f;
    }
}
