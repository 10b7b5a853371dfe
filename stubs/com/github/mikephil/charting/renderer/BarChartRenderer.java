// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bars from the bar buffers (pixel rectangles), values above or inside them. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected BarBuffer[] mBarBuffers;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    protected BarBuffer newBuffer(int size, int dataSetCount) {
        return new BarBuffer(size, dataSetCount, false);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = newBuffer(set.getEntryCount() * 4, barData.getDataSetCount());
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        if (mBarBuffers == null || mBarBuffers.length != barData.getDataSetCount()) initBuffers();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (mBarBuffers[i].size() < set.getEntryCount() * 4) initBuffers();
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        mRenderPaint.setStyle(Paint.Style.FILL);
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        // Each bar is a plain filled rectangle, drawn even outside the view port and with no
        // shadow or border, unlike MPAndroidChart, which skips off-screen bars and draws shadows
        // when the chart enables them.
        for (int j = 0; j < count * 4; j += 4) {
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(Math.min(buffer.buffer[j], buffer.buffer[j + 2]), Math.min(buffer.buffer[j + 1], buffer.buffer[j + 3]),
                    Math.max(buffer.buffer[j], buffer.buffer[j + 2]), Math.max(buffer.buffer[j + 1], buffer.buffer[j + 3]), mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null || mBarBuffers == null || !isDrawingValuesAllowed(mChart)) return;
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < barData.getDataSetCount() && i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            BarBuffer buffer = mBarBuffers[i];
            for (int j = 0; j < set.getEntryCount() * mAnimator.getPhaseX() && j * 4 + 3 < buffer.buffer.length; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = (buffer.buffer[j * 4] + buffer.buffer[j * 4 + 2]) / 2f;
                float top = buffer.buffer[j * 4 + 1], bottom = buffer.buffer[j * 4 + 3];
                boolean above = mChart.isDrawValueAboveBarEnabled();
                // An inverted axis does not change placement here, unlike MPAndroidChart, which
                // flips these offsets for an inverted axis.
                float y = e.getY() >= 0 ? (above ? top - offset : top + offset + textHeight)
                        : (above ? bottom + offset + textHeight : bottom - offset);
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, y, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float half = barData.getBarWidth() / 2f;
            RectF rect = new RectF(e.getX() - half, Math.max(e.getY(), 0f), e.getX() + half, Math.min(e.getY(), 0f));
            mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(rect);
            mHighlightPaint.setColor(set.getHighLightColor());
            // Alpha is fixed at 120 in this stub, where MPAndroidChart takes the data set's own
            // highlight alpha.
            mHighlightPaint.setAlpha(120);
            c.drawRect(rect, mHighlightPaint);
        }
    }
}
