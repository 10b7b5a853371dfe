// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Slices as arcs from the rotation angle, values inside them, the hole and the center text. */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    protected Paint mEntryLabelsPaint;
    protected Paint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() { return mHolePaint; }
    public Paint getPaintTransparentCircle() { return mTransparentCirclePaint; }
    public Paint getPaintCenterText() { return mCenterTextPaint; }
    public Paint getPaintEntryLabels() { return mEntryLabelsPaint; }

    /**
     * Returns the configured space as is; the library returns 0 when automatic slice-spacing
     * disabling is on and the smallest slice is too thin for it.
     */
    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible() || set.getEntryCount() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float rotation = mChart.getRotationAngle();
        float sliceSpaceAngle = radius > 0 ? getSliceSpace(set) / (Utils.FDEG2RAD * radius) : 0f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            if (Math.abs(set.getEntryForIndex(j).getY()) <= 0f) continue;
            float start = j == 0 ? 0f : absoluteAngles[j - 1] * mAnimator.getPhaseX();
            float sweep = drawAngles[j] - (drawAngles[j] > sliceSpaceAngle ? sliceSpaceAngle : 0f);
            float shift = mChart.needsHighlight(j) ? set.getSelectionShift() : 0f;
            RectF box = new RectF(center.x - radius - shift, center.y - radius - shift, center.x + radius + shift, center.y + radius + shift);
            mRenderPaint.setColor(set.getColor(j));
            c.drawArc(box, rotation + (start + sliceSpaceAngle / 2f) * mAnimator.getPhaseY(), sweep * mAnimator.getPhaseY(), true, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!set.isDrawValuesEnabled() && !drawLabels) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? radius - (radius - radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        applyValueTextStyle(set);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry entry = set.getEntryForIndex(j);
            float start = j == 0 ? 0f : absoluteAngles[j - 1] * mAnimator.getPhaseX();
            float angle = mChart.getRotationAngle() + (start + drawAngles[j] / 2f) * mAnimator.getPhaseY();
            float cos = (float) Math.cos(Math.toRadians(angle)), sin = (float) Math.sin(Math.toRadians(angle));
            float x = labelRadius * cos + center.x;
            float y = labelRadius * sin + center.y;
            float value = mChart.isUsePercentValuesEnabled() && sum != 0 ? entry.getY() / sum * 100f : entry.getY();
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            if (set.isDrawValuesEnabled() && valueOutside) {
                // A line from inside the slice out past the edge, then sideways; the value at its end.
                float hole = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
                float r1 = hole + (radius - hole) * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float part2 = radius * set.getValueLinePart2Length() * (set.isValueLineVariableLength() ? Math.abs(sin) : 1f);
                float x2 = r2 * cos + center.x, y2 = r2 * sin + center.y;
                float x3 = cos >= 0 ? x2 + part2 : x2 - part2;
                mValueLinePaint.setColor(set.getValueLineColor());
                mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
                c.drawLine(r1 * cos + center.x, r1 * sin + center.y, x2, y2, mValueLinePaint);
                c.drawLine(x2, y2, x3, y2, mValueLinePaint);
                Paint.Align align = mValuePaint.getTextAlign();
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                drawValue(c, set.getValueFormatter(), value, entry, 0, cos >= 0 ? x3 + 4f : x3 - 4f, y2 + lineHeight / 3f, set.getValueTextColor(j));
                mValuePaint.setTextAlign(align);
            } else if (set.isDrawValuesEnabled()) {
                drawValue(c, set.getValueFormatter(), value, entry, 0, x, y, set.getValueTextColor(j));
                y += lineHeight;
            }
            // Entry labels are always drawn at the inside label point; the library's separate
            // position setting for entry labels (outside the slice) is not read.
            if (drawLabels && entry.getLabel() != null) c.drawText(entry.getLabel(), x, y, mEntryLabelsPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            float transparent = radius * mChart.getTransparentCircleRadius() / 100f;
            float hole = radius * mChart.getHoleRadius() / 100f;
            if (transparent > hole) c.drawCircle(center.x, center.y, transparent, mTransparentCirclePaint);
            c.drawCircle(center.x, center.y, hole, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            // Only explicit line breaks split the text; the library also wraps it to fit the hole.
            String[] lines = text.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = center.y - lineHeight * (lines.length - 1) / 2f + Utils.calcTextHeight(mCenterTextPaint, "Q") / 2f;
            for (String line : lines) {
                c.drawText(line, center.x, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // Highlighted slices are drawn shifted out by drawData.
    }
}
