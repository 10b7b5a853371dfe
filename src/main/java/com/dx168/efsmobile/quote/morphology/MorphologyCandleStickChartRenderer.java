/*
 * Draws the normal candlesticks and then highlights a window of `cycle` candles that ends on the
 * candle whose date matches the selected day. The highlight is a translucent band over the
 * window's full price range, plus a marker circle, a dashed leader line and a filled label box
 * with a white text tag, all at the window's last candle. setDayAndCycle stores the day, the cycle
 * and the dash length. initBuffers allocates a shadow buffer and a body buffer for each data set,
 * and drawDataSet refills them with only the window's entries after the base renderer has drawn
 * everything. When the label sits above the candle, drawDataSet also sets the top info view's
 * gravity to END or START, depending on whether the label box overlaps that view's measured area.
 */
package com.dx168.efsmobile.quote.morphology;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.buffer.CandleBodyBuffer;
import com.nortevio.chart.base.buffer.CandleShadowBuffer;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.interfaces.CandleDataProvider;
import com.nortevio.chart.base.renderer.CandleStickChartRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.List;

public class MorphologyCandleStickChartRenderer extends CandleStickChartRenderer {

    /**
     * Selected day in milliseconds; it is matched against each entry's dateTime through
     * DateUtil.formatTime, so only the formatted strings have to agree.
     */
    private long day;
    /**
     * Window length in candles; while it is 0 the window is empty, and drawDataSet returns before
     * drawing any highlight.
     */
    private int cycle;

    private CandleBodyBuffer[] mBodyBuffers;
    private CandleShadowBuffer[] mShadowBuffers;
    /**
     * Pixel length of the dashed leader line; 0 means drawDataSet works it out from the canvas on
     * its next call and keeps that value.
     */
    private float dashLength;

    public MorphologyCandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Uses the same 45 that MorphologyChart passes to its KlineChartGestureListener.
        mChart.getTransformer(YAxis.AxisDependency.LEFT).setDataNumber(45);
    }

    @Override
    public void initBuffers() {
        super.initBuffers();
        CandleData candleData = mChart.getCandleData();
        // Empty arrays, rather than null, let the length check in drawDataSet reject every data
        // set when there is no data.
        if (candleData == null) {
            mShadowBuffers = new CandleShadowBuffer[0];
            mBodyBuffers = new CandleBodyBuffer[0];
            return;
        }

        mShadowBuffers = new CandleShadowBuffer[candleData.getDataSetCount()];
        mBodyBuffers = new CandleBodyBuffer[candleData.getDataSetCount()];

        for (int i = 0; i < mShadowBuffers.length; i++) {
            CandleDataSet set = candleData.getDataSetByIndex(i);
            // Four floats per entry, for the four buffer values the highlight code reads for each
            // candle.
            mShadowBuffers[i] = new CandleShadowBuffer(set.getValueCount() * 4);
            mBodyBuffers[i] = new CandleBodyBuffer(set.getValueCount() * 4);
        }
    }

    @Override
    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        // Set before super draws, so the base candles and bodyBuffers (through getBodySpace) use
        // the same body spacing.
        dataSet.setBodySpace(0.25f);
        super.drawDataSet(c, dataSet);
        if (mBodyBuffers == null) {
            return;
        }
        if (dataSet.getEntryCount() < 1) {
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        int dataSetIndex = mChart.getCandleData().getIndexOfDataSet(dataSet);
        if (dataSetIndex < 0) {
            return;
        }
        // Data sets added after the last initBuffers have no buffer slot and are skipped.
        if(dataSetIndex > mBodyBuffers.length - 1){
            return;
        }
        List<CandleEntry> values = dataSet.getYVals();
        // If no entry matches the day, the window falls back to the first min(cycle, size)
        // entries.
        int end = Math.min(cycle, values.size());
        int start = 0;
        // find the selected day; the highlighted range is the cycle ending on it
        for (int i = 1; i <= values.size(); i++) {
            if (TextUtils.equals(DateUtil.formatTime(day), DateUtil.formatTime(values.get(i - 1).dateTime))) {
                end = i;
                // Example: cycle 5 and a match at i = 12 give start 7 and end 12, so entries 7 to
                // 11; a match at i = 3 clamps start to 0.
                start = Math.max(0, i - cycle);
                break;
            }
        }

        // Float count for the window, and one past the last candle's values in both buffers: 5
        // candles give 20, so the last candle sits at 16 to 19.
        int index = (end - start) * 4;
        if (index <= 0) {
            return;
        }

        if (mShadowBuffers == null) {
            return;
        }
        if (dataSetIndex >= mShadowBuffers.length) {
            return;
        }
        CandleShadowBuffer shadowBuffers = mShadowBuffers[dataSetIndex];
        if (shadowBuffers == null) {
            return;
        }

        shadowBuffers.setPhases(phaseX, phaseY);
        // The code reads the window's values from buffer position 0 up to index, for entries start
        // to end.
        shadowBuffers.limitFrom(start);
        shadowBuffers.limitTo(end);
        shadowBuffers.feed(values);
        trans.pointValuesToPixel(shadowBuffers.buffer);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());

        CandleBodyBuffer bodyBuffers = mBodyBuffers[dataSetIndex];
        bodyBuffers.setBodySpace(dataSet.getBodySpace());
        bodyBuffers.setPhases(phaseX, phaseY);
        bodyBuffers.limitFrom(start);
        bodyBuffers.limitTo(end);
        bodyBuffers.feed(values);
        trans.pointValuesToPixel(bodyBuffers.buffer);

        Paint.Style style = mRenderPaint.getStyle();
        int color = mRenderPaint.getColor();

        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(0xFF2184FF);
        // The last candle's body values at index-4 and index-2 are used as horizontal edges (their
        // average is centerX, and lowY is the band's right edge), and those at index-3 and index-1
        // as vertical positions.
        float closeX = bodyBuffers.buffer[index - 4];
        float extremeX = shadowBuffers.buffer[index - 4];
        float openY = bodyBuffers.buffer[index - 3];
        float lowY = bodyBuffers.buffer[index - 2];

        float highY = bodyBuffers.buffer[index - 1];
        float radius = Utils.convertDpToPixel(4);

        float gap = Utils.convertDpToPixel(4);
        float dash = Utils.convertDpToPixel(3);
        float width = Utils.convertDpToPixel(24);
        float height = Utils.convertDpToPixel(11.5f);
        float offset = Utils.convertDpToPixel(12);

        float centerX = (lowY + closeX) / 2;
        // In pixel space a smaller y is higher on screen, so the min over shadow[i+1] is the
        // window's top and the max over shadow[i+3] is its bottom.
        float highestY = Float.MAX_VALUE;
        float lowestY = Float.MIN_VALUE;
        for (int i = 0; i < index; i += 4) {
            highestY = Math.min(shadowBuffers.buffer[i + 1], highestY);
            lowestY = Math.max(lowestY, shadowBuffers.buffer[i + 3]);
        }
        int originColor = mRenderPaint.getColor();
        mRenderPaint.setColor(0x29F0082C);
        // The band runs from the first candle's left value to lowY and reaches offset (12dp)
        // beyond the window's top and bottom.
        c.drawRect(bodyBuffers.buffer[0], highestY - offset, lowY, lowestY + offset, mRenderPaint);
        mRenderPaint.setColor(originColor);

        // The higher of the two body y values, which is where the marker sits above the candle.
        float tmpKKEY = Math.min(openY, highY);
        float l = centerX - width / 2f;
        float r = centerX + width / 2f;

        // Keeps the label box on the canvas: with a 72px width and centerX 5, l would be -31, so
        // the box becomes 0 to 72.
        if (l < 0) {
            l = 0;
            r = width;
        } else if (r > c.getWidth()) {
            r = c.getWidth();
            l = r - width;
        }

        // Type 1 leaves this 0, so it takes the larger of the free space above the body and below
        // it, each less the circle radius and box height.
        if (dashLength == 0) {
            dashLength = Math.max(tmpKKEY - radius - height, c.getHeight() - radius - height - Math.max(openY, highY));
        }
        float y = tmpKKEY - radius;
        // If a label above the body would cross the canvas top, the circle, line and box are drawn
        // below the body's lower edge instead.
        if (y - dashLength - height < 0) {
            float tmp = Math.max(openY, highY) + radius;
            c.drawCircle(centerX, tmp, radius, mRenderPaint);
            // The dash effect is set only for the leader line and cleared before the box, so the
            // box edges are drawn solid.
            mRenderPaint.setPathEffect(new DashPathEffect(new float[]{gap, dash}, 0));
            c.drawLine(extremeX, tmp, extremeX, tmp + dashLength, mRenderPaint);
            mRenderPaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
            c.drawRect(l, tmp + dashLength, r, tmp + dashLength + height, mRenderPaint);
            drawTag(c, (l + r) / 2f, tmp + dashLength + height / 2f, extremeValuePaint);
        } else {
            c.drawCircle(centerX, y, radius, mRenderPaint);
            mRenderPaint.setPathEffect(new DashPathEffect(new float[]{gap, dash}, 0));
            c.drawLine(extremeX, y - dashLength, extremeX, y, mRenderPaint);
            mRenderPaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
            float div = y - dashLength;
            float div2 = y - dashLength - height;
            c.drawRect(l, div2, r, div, mRenderPaint);
            drawTag(c, (l + r) / 2f, y - dashLength - height / 2f, extremeValuePaint);
            // This cast needs mChart to be a MainKlineChartView; it is reached only when the label
            // is drawn above the candle.
            KlineTopInfoView topInfoView = ((MainKlineChartView) mChart).getKlineTopInfoView();
            if (topInfoView.isShown()) {
                FrameLayout.LayoutParams layoutParams;
                // A label box that starts inside the info view's measured width and ends inside
                // its measured height moves the info view to END; any other position sets START.
                if (l < topInfoView.getMeasuredWidth() && div2 < topInfoView.getMeasuredHeight()) {
                    layoutParams = (FrameLayout.LayoutParams) topInfoView.getLayoutParams();
                    layoutParams.gravity = Gravity.END;
                } else {
                    layoutParams = (FrameLayout.LayoutParams) topInfoView.getLayoutParams();
                    layoutParams.gravity = Gravity.START;
                }
            }
        }
        // Restores the style and color saved before the highlight, which is the STROKE style set
        // for the shadows.
        mRenderPaint.setStyle(style);
        mRenderPaint.setColor(color);
    }

    /**
     * Centres a fixed label on (centerX, centerY) at 10dp, then puts back the paint's color and
     * text size so extremeValuePaint is left unchanged; the baseline offset of textSize/3 roughly
     * centres the glyphs vertically.
     */
    private void drawTag(Canvas c, float centerX, float centerY, Paint paint) {
        int originColor = paint.getColor();
        paint.setColor(Color.WHITE);

        float originTextSize = paint.getTextSize();
        float textSize = Utils.convertDpToPixel(10);
        paint.setTextSize(textSize);

        String str = "入选";
        c.drawText(str, centerX - paint.measureText(str) / 2, centerY + textSize / 3f, paint);

        paint.setTextSize(originTextSize);
        paint.setColor(originColor);
    }

    /**
     * Day arrives in seconds and is stored in milliseconds; type 1 resets dashLength to 0 so it is
     * worked out again from the canvas, and any other type fixes it at 30dp.
     */
    public void setDayAndCycle(long day, int type, int cycle) {
        this.day = day * 1000L;
        this.cycle = cycle;
        dashLength = (type == 1 ? 0f : Utils.convertDpToPixel(30));
    }
}
