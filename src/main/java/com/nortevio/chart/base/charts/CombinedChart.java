/*
 * Shows line, bar and candle data from one CombinedData through a CombinedChartRenderer created in
 * init. When bars or candles are present, the x range is widened by half a slot on each side so
 * that whole slots fit. The draw order defaults to bar, line, candle and can be replaced with any
 * non-empty array.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.interfaces.BarDataProvider;
import com.nortevio.chart.base.interfaces.CandleDataProvider;
import com.nortevio.chart.base.interfaces.LineDataProvider;
import com.nortevio.chart.base.renderer.CombinedChartRenderer;

/**
 * Candles, bars and lines in one chart, drawn in the draw order.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider, CandleDataProvider {

    // No initializer: init() runs from the super constructor and subclasses set it before that.
    protected DrawOrder[] mDrawOrder;

    public enum DrawOrder {
        BAR, LINE, CANDLE
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The default applies only while no order is set.
        if (mDrawOrder == null) mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.LINE, DrawOrder.CANDLE};
        super.init();
        // Created after super.init, which creates the animator and the view port handler that the
        // renderer needs.
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcXRange() {
        // Bars and candles take a whole slot, so the range gets half a slot on each side.
        if (getBarData() != null || getCandleData() != null) {
            // Example: 10 x values give a range from -0.5 to 9.5, a span of 10.
            mXChartMin = -0.5f;
            mDeltaX = Math.max(mData.getXValCount(), 1);
        } else {
            super.calcXRange();
        }
    }

    public void setDrawOrder(DrawOrder[] order) {
        // A null or empty order is ignored, and the previous order stays in place.
        if (order == null || order.length <= 0) return;
        mDrawOrder = order;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    @Override
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }

    @Override
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }

    @Override
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }

    /**
     * True only when line data exists and holds at least one data set.
     */
    public boolean hasLineData() { return getLineData() != null && getLineData().getDataSetCount() > 0; }
    /**
     * True only when bar data exists and holds at least one data set.
     */
    public boolean hasBarData() { return getBarData() != null && getBarData().getDataSetCount() > 0; }
}
