/*
 * Draws each visible, non-empty bar set as filled rectangles, one per entry, through the
 * transformer of the set's axis side. Each bar fills its x index slot minus the bar space, reaches
 * from zero to its value scaled by the y animation phase, and takes its color from
 * BarDataSet.getColorOf.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.interfaces.BarDataProvider;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    /**
     * Reused for every bar so that drawing allocates nothing per entry.
     */
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : barData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float halfSpace = dataSet.getBarSpace() / 2f;
        // The x phase limits how many entries are drawn; 10 entries at phase 0.35 draw the first
        // 4.
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getYVals().get(i);
            float val = e.getVal();
            if (Float.isNaN(val)) continue;
            float x = e.getXIndex();
            // With bar space 0.15 and x index 3, left is 2.575 and right is 3.425 in value space.
            // A value of -2 at full y phase gives top 0 and bottom -2 before transformation.
            mBarRect.set(x - 0.5f + halfSpace, Math.max(val, 0f) * mAnimator.getPhaseY(),
                    x + 0.5f - halfSpace, Math.min(val, 0f) * mAnimator.getPhaseY());
            trans.rectValueToPixel(mBarRect);
            if (!mViewPortHandler.isInBoundsX(mBarRect.right) && !mViewPortHandler.isInBoundsX(mBarRect.left)) continue;
            // A zero bar still shows as a hairline.
            if (mBarRect.height() < 1f) mBarRect.top = mBarRect.bottom - 1f;
            mRenderPaint.setColor(dataSet.getColorOf(e));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }
}
