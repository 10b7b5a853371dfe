/*
 * Draws each visible candle set in two stages. First, the shadow and body buffers turn every entry
 * into four value coordinates, which the axis transformer maps to pixels. Then a loop draws a
 * shadow line and a body for each entry. Buffers are sized per data set in initBuffers and rebuilt
 * in drawDataSet when they are missing or too small.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.buffer.CandleBodyBuffer;
import com.nortevio.chart.base.buffer.CandleShadowBuffer;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.interfaces.CandleDataProvider;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

/**
 * Draws shadows and bodies (rising, falling or flat colors) and marks the highest high and the
 * lowest low of the visible candles with their values.
 */
public class CandleStickChartRenderer extends DataRenderer {
    protected CandleDataProvider mChart;
    /**
     * A separate paint for extreme labels, so their text settings do not touch the render paint.
     */
    protected Paint extremeValuePaint;
    private CandleShadowBuffer[] mShadowBuffers;
    private CandleBodyBuffer[] mBodyBuffers;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        extremeValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extremeValuePaint.setColor(0xFF666666);
        extremeValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    @Override
    public void initBuffers() {
        CandleData candleData = mChart.getCandleData();
        // With no candle data both arrays are empty, and drawData returns before using them.
        int count = candleData == null ? 0 : candleData.getDataSetCount();
        mShadowBuffers = new CandleShadowBuffer[count];
        mBodyBuffers = new CandleBodyBuffer[count];
        for (int i = 0; i < count; i++) {
            CandleDataSet set = candleData.getDataSetByIndex(i);
            // Four floats per entry, which drawDataSet reads as two points: (j, j+1) and (j+2,
            // j+3).
            mShadowBuffers[i] = new CandleShadowBuffer(set.getValueCount() * 4);
            mBodyBuffers[i] = new CandleBodyBuffer(set.getValueCount() * 4);
        }
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) return;
        for (CandleDataSet set : candleData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        int dataSetIndex = mChart.getCandleData().getIndexOfDataSet(dataSet);
        // Rebuilt when there are no buffers yet, when the index falls outside them, or when the
        // set has outgrown its buffer. For example, a set grown from 50 to 60 entries needs 240
        // floats but has only 200.
        if (mBodyBuffers == null || dataSetIndex < 0 || dataSetIndex >= mBodyBuffers.length
                || mBodyBuffers[dataSetIndex].size() < dataSet.getEntryCount() * 4) {
            initBuffers();
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        List<CandleEntry> entries = dataSet.getYVals();
        CandleShadowBuffer shadow = mShadowBuffers[dataSetIndex];
        CandleBodyBuffer body = mBodyBuffers[dataSetIndex];
        shadow.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        // Phases and limits are set before feed fills the buffer. pointValuesToPixel then receives
        // the same array that the drawing loop reads.
        shadow.limitFrom(0);
        shadow.limitTo(entries.size());
        shadow.feed(entries);
        trans.pointValuesToPixel(shadow.buffer);
        body.setBodySpace(dataSet.getBodySpace());
        body.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        body.limitFrom(0);
        body.limitTo(entries.size());
        body.feed(entries);
        trans.pointValuesToPixel(body.buffer);

        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        // Only the first part of the entries is drawn; 20 entries at x phase 0.5 draw 10 candles.
        int count = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        for (int i = 0; i < count; i++) {
            CandleEntry e = entries.get(i);
            int j = i * 4;
            int color;
            Paint.Style style;
            // A flat candle, where close equals open, uses the immobile color and is always
            // filled.
            if (e.getClose() > e.getOpen()) {
                color = dataSet.getIncreasingColor();
                style = dataSet.getIncreasingPaintStyle();
            } else if (e.getClose() < e.getOpen()) {
                color = dataSet.getDecreasingColor();
                style = dataSet.getDecreasingPaintStyle();
            } else {
                color = dataSet.getImmobileColor();
                style = Paint.Style.FILL;
            }
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLine(shadow.buffer[j], shadow.buffer[j + 1], shadow.buffer[j + 2], shadow.buffer[j + 3], mRenderPaint);
            float left = body.buffer[j], right = body.buffer[j + 2];
            float top = Math.min(body.buffer[j + 1], body.buffer[j + 3]);
            float bottom = Math.max(body.buffer[j + 1], body.buffer[j + 3]);
            // A body less than one pixel tall is drawn as a stroked line at its top, so it stays
            // visible.
            if (bottom - top < 1f) {
                c.drawLine(left, top, right, top, mRenderPaint);
            } else {
                mRenderPaint.setStyle(style);
                c.drawRect(left, top, right, bottom, mRenderPaint);
            }
        }
        if (mChart.isDrawHighLowValueEnabled()) drawExtremeValues(c, dataSet, shadow.buffer, count);
    }

    private void drawExtremeValues(Canvas c, CandleDataSet dataSet, float[] shadow, int count) {
        if (count < 1) return;
        float left = mViewPortHandler.contentLeft();
        float right = left + mViewPortHandler.contentWidth();
        int maxIndex = -1, minIndex = -1;
        List<CandleEntry> entries = dataSet.getYVals();
        for (int i = 0; i < count; i++) {
            // Only candles whose shadow x lies inside the content area take part.
            if (shadow[i * 4] < left || shadow[i * 4] > right) continue;
            // On ties the earlier candle keeps the mark, because only a strictly higher high or
            // lower low replaces it.
            if (maxIndex < 0 || entries.get(i).getHigh() > entries.get(maxIndex).getHigh()) maxIndex = i;
            if (minIndex < 0 || entries.get(i).getLow() < entries.get(minIndex).getLow()) minIndex = i;
        }
        if (maxIndex < 0) return;
        // The high label is anchored at the shadow's first point, the low label at its second.
        drawExtreme(c, shadow[maxIndex * 4], shadow[maxIndex * 4 + 1], entries.get(maxIndex).getHigh(), false);
        drawExtreme(c, shadow[minIndex * 4 + 2], shadow[minIndex * 4 + 3], entries.get(minIndex).getLow(), true);
    }

    private void drawExtreme(Canvas c, float x, float y, float value, boolean below) {
        String text = String.format(Locale.getDefault(), "%.2f", value);
        float width = extremeValuePaint.measureText(text);
        float line = Utils.convertDpToPixel(8f);
        float textHeight = Utils.calcTextHeight(extremeValuePaint, text);
        // The text goes on the side with more room.
        boolean toRight = x < mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2f;
        // With content from 0 to 1000 pixels, a mark at x 300 points right and one at x 700 points
        // left.
        float end = toRight ? x + line : x - line;
        c.drawLine(x, y, end, y, extremeValuePaint);
        // A 2-pixel gap follows the line end; on the left side the text width is subtracted so the
        // text ends at the gap.
        float textX = toRight ? end + 2f : end - 2f - width;
        // The baseline is half a text height below the point. The low label's baseline is capped
        // at the content bottom, and the high label's baseline is kept at least one text height
        // below the content top.
        float textY = below ? Math.min(y + textHeight / 2f, mViewPortHandler.contentBottom())
                : Math.max(y + textHeight / 2f, mViewPortHandler.contentTop() + textHeight);
        c.drawText(text, textX, textY, extremeValuePaint);
    }
}
