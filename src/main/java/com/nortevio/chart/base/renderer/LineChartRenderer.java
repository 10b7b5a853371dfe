/*
 * Draws each visible, non-empty line data set of a LineDataProvider. Entries become pixel pairs
 * through the transformer of the set's axis, and are then optionally filled, stroked as a polyline
 * and marked with circles. The animator's phaseX limits how many entries are drawn and phaseY
 * scales their values, so the line grows from left to right and up from zero. The single render
 * paint is set up again for each of these steps.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.interfaces.LineDataProvider;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected final int mChartTag;
    protected LineDataProvider mChart;

    public LineChartRenderer(int chartTag, LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChartTag = chartTag;
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        // No line data means nothing is drawn; it is not an error.
        if (lineData == null) return;
        for (LineDataSet set : lineData.getDataSets()) {
            // Hidden sets and sets with no entries are skipped.
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set, lineData);
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet dataSet, LineData lineData) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float[] pts = toPixels(dataSet, trans);
        // The fill is drawn before the stroke, so the line lies on top of it.
        if (dataSet.isDrawFilledEnabled()) drawFilled(c, dataSet, pts, lineData, trans);

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        // A path needs at least two points (four floats); a single point only gets its circle, if
        // circles are enabled.
        if (pts.length >= 4) c.drawPath(linePath(pts, false), mRenderPaint);
        // Cleared so the dash does not carry over to circles or to later sets, which reuse the
        // same paint.
        mRenderPaint.setPathEffect(null);

        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            float radius = dataSet.getCircleSize();
            // Circles use the line color set above for the stroke.
            for (int i = 0; i < pts.length; i += 2) c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
        }
    }

    private float[] toPixels(LineDataSet dataSet, Transformer trans) {
        List<Entry> entries = dataSet.getYVals();
        // ceil shows at least one entry for any positive phase. For example, 10 entries at phaseX
        // 0.25 give ceil(2.5) = 3 points. Phase 0 gives an empty array.
        int count = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            // x is the entry index. y is scaled by phaseY before the array is converted to pixels
            // in place.
            pts[i * 2] = entries.get(i).getXIndex();
            pts[i * 2 + 1] = entries.get(i).getVal() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    /**
     * When reverse is set, points are walked from last to first. The first point visited is a
     * moveTo and the rest are lineTo; an empty array gives an empty path.
     */
    private Path linePath(float[] pts, boolean reverse) {
        Path path = new Path();
        int n = pts.length / 2;
        for (int k = 0; k < n; k++) {
            int i = reverse ? n - 1 - k : k;
            if (k == 0) path.moveTo(pts[i * 2], pts[i * 2 + 1]);
            else path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        return path;
    }

    /** Fills down to the content bottom, or to the line named by setDrawFilledToLineLabel. */
    protected void drawFilled(Canvas c, LineDataSet dataSet, float[] pts, LineData lineData, Transformer trans) {
        // Fewer than two points leave nothing to fill.
        if (pts.length < 4) return;
        Path path = linePath(pts, false);
        String toLabel = dataSet.getDrawFilledToLineLabel();
        // The fill target is found by label within the same line data.
        LineDataSet other = toLabel == null ? null : lineData.getDataSetByLabel(toLabel, false);
        // The target needs at least two entries. Otherwise, or if no set has that label, the fill
        // falls back to the content bottom.
        if (other != null && other.getEntryCount() > 1) {
            float[] otherPts = toPixels(other, trans);
            int n = otherPts.length / 2;
            // The target's points are added from last to first, so the path runs forward along
            // this line and back along the other, enclosing the band between them. The target is
            // converted with this set's transformer, and phaseX also limits its count.
            for (int i = n - 1; i >= 0; i--) path.lineTo(otherPts[i * 2], otherPts[i * 2 + 1]);
        } else {
            // Drops from the last point to the content bottom, then runs back under the first
            // point. close joins that to the start.
            path.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            path.lineTo(pts[0], mViewPortHandler.contentBottom());
        }
        path.close();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(dataSet.getFillColor());
        c.drawPath(path, mRenderPaint);
    }
}
