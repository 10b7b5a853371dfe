/*
 * A candlestick series whose value range spans each entry's low to high instead of a single value.
 * It also holds the candle styling: shadow width, body space, and the colors and paint styles for
 * rising, falling and flat candles.
 */
package com.nortevio.chart.base.data;

import android.graphics.Paint;

import com.nortevio.chart.base.utils.Utils;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private float mShadowWidth = 3f;
    private float mBodySpace = 0.1f;
    private int mIncreasingColor = 0xFFFF0000, mDecreasingColor = 0xFF00AA00, mImmobileColor = 0xFF888888;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE, mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * calcMinMax in DataSet calls these overrides, so the axis range covers each candle's whole
     * shadow.
     */
    @Override
    protected float getEntryMin(CandleEntry e) { return e.getLow(); }

    @Override
    protected float getEntryMax(CandleEntry e) { return e.getHigh(); }

    /**
     * The width is converted when it is set, not when it is read. The default of 3 is stored
     * unconverted.
     */
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    public float getShadowWidth() { return mShadowWidth; }
    /**
     * Clamped to 0..0.45; for example, 0.6 becomes 0.45.
     */
    public void setBodySpace(float space) { mBodySpace = Math.max(0f, Math.min(0.45f, space)); }
    public float getBodySpace() { return mBodySpace; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    public int getIncreasingColor() { return mIncreasingColor; }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    public int getDecreasingColor() { return mDecreasingColor; }
    public void setImmobileColor(int color) { mImmobileColor = color; }
    public int getImmobileColor() { return mImmobileColor; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
}
