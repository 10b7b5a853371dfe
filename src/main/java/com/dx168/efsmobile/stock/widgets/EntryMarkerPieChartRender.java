/*
 * Draws each pie slice's value as a floating marker view placed just inside the rim at the slice's
 * middle angle, instead of the library's plain value text. drawValues walks every entry of every
 * data set in order, uses the chart's drawAngles and absoluteAngles to find the slice midpoint,
 * and picks one of four marker layouts by the quadrant that angle falls in. getMarketPosOffset
 * turns a quadrant-local angle into an x/y offset from the center on a circle of radius (chart
 * radius − entryMarkerOffset). The marker view is shared and re-inflated for every entry, so it
 * must be set on the chart before the first draw.
 */
package com.dx168.efsmobile.stock.widgets;

import android.graphics.Canvas;

import com.dx168.efsmobile.R;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Renderer installed by EntryMarkerPieChat.init; it reads the marker view and its optional
 * four-layout list from the chart on every drawValues pass.
 */
public class EntryMarkerPieChartRender extends PieChartRenderer {

    private final EntryMarkerPieChat mChart;

    /**
     * Distance pulled in from the chart radius when placing markers, in the same units as
     * getRadius(); the default 10 puts markers on a circle 10 units inside the rim.
     */
    private int entryMarkerOffset = 10;

    public EntryMarkerPieChartRender(EntryMarkerPieChat chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
    }

    /**
     * Replaces the library's value text with one marker per entry whose Y is non-zero; entry
     * labels are not drawn separately here.
     */
    @Override
    public void drawValues(Canvas c) {

        MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius
        float r = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();

        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // Half the ring thickness when a hole is drawn: r = 200 and a 50% hole give (200 − 100) /
        // 2 = 50.
        float roundedRadius = (r - (r * mChart.getHoleRadius() / 100)) / 2;
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // Without a hole the label circle sits at 64% of the radius (r − 0.36r); with a hole the
        // next branch moves it to the middle of the ring.
        float labelRadiusOffset = r / 10f * 3.6f;

        // The extra rotation below is the arc length roundedRadius expressed as degrees at radius
        // r: 50 × 360 / (2π × 200) ≈ 14.3°, so markers follow rounded slice ends.
        if (mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;

            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {

                // Add curved circumference to value label position
                rotationAngle += roundedRadius * 360 / (Math.PI * 2 * r);
            }
        }

        // Used only to turn the pixel slice gap into an angle below; marker placement itself uses
        // getMarketPosOffset's radius.
        final float labelRadius = r - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        boolean drawXVals = mChart.isDrawEntryLabelsEnabled();

        float angle;
        int xIndex = 0;

        c.save();

        for (int i = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            if (!dataSet.isDrawValuesEnabled() && !drawXVals)
                continue;

            applyValueTextStyle(dataSet);

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            float sliceSpace = getSliceSpace(dataSet);

            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int j = 0; j < entryCount; j++) {
                PieEntry entry = dataSet.getEntryForIndex(j);

                // xIndex counts entries across all data sets handled so far and indexes the
                // chart-wide angle arrays; a slice starts where the previous one's absolute angle
                // ends, scaled by the X animation phase.
                if (xIndex == 0) {
                    angle = 0.f;
                } else {
                    angle = absoluteAngles[xIndex - 1] * phaseX;
                }

                final float sliceAngle = drawAngles[xIndex];
                // Converts the pixel gap between slices into degrees at labelRadius so the marker
                // is centered on the visible part of the slice.
                float sliceSpaceMiddleAngle = sliceSpace / (Utils.FDEG2RAD * labelRadius);

                // offset needed to center the drawn text in the slice
                float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2.f) / 2.f;

                // Moves from slice start to its middle: sliceAngle 90 and a 2° gap give (90 − 1) /
                // 2 = 44.5°.
                angle = angle + angleOffset;

                float transformedAngle = rotationAngle + angle * phaseY;

                float x, y;

                // Java's % keeps the sign, so the angle lands in (−360, 360); the branches below
                // expect 0–360, measured clockwise from the right with screen y growing downward.
                transformedAngle = transformedAngle % 360;

                EntryMarkerView entryMarketView = mChart.getEntryMarketView();
                // MeasureSpec value 0 is UNSPECIFIED, letting the view take its content size; the
                // second, third and fourth quadrant branches re-measure after refreshContent so
                // the width and height used for offsets match the new layout and text.
                entryMarketView.measure(0, 0);
                List<Integer> markerLayoutResList = entryMarketView.getMarkerLayoutResList();

                // Lower-right quadrant: the marker's top-left corner sits on the rim point, so no
                // size correction is needed.
                if (transformedAngle >= 0 && transformedAngle <= 90) {
                    int layoutRes = R.layout.marker_fist_quadrant;
                    if (markerLayoutResList != null) {
                        // List positions 0–3 map to quadrants one to four; setFourQuadrantLayout
                        // guarantees exactly four entries.
                        layoutRes = markerLayoutResList.get(0);
                    }
                    entryMarketView.setupLayoutResource(layoutRes);
                    float[] pos = getMarketPosOffset(transformedAngle);
                    x = center.x + pos[0];
                    y = center.y + pos[1];
                } else if (transformedAngle > 90 && transformedAngle <= 180) {
                    int layoutRes = R.layout.marker_second_quadrant;
                    if (markerLayoutResList != null) {
                        layoutRes = markerLayoutResList.get(1);
                    }
                    entryMarketView.setupLayoutResource(layoutRes);
                    entryMarketView.refreshContent(entry, null);
                    entryMarketView.measure(0, 0);
                    float[] pos = getMarketPosOffset(180 - transformedAngle);
                    // Lower-left quadrant: the mirrored angle 180 − a gives the offset, and
                    // subtracting the measured width puts the marker's right edge on the rim
                    // point.
                    x = center.x - pos[0] - entryMarketView.getMeasuredWidth();
                    y = center.y + pos[1];
                } else if (transformedAngle > 180 && transformedAngle <= 270) {
                    int layoutRes = R.layout.marker_third_quadrant;
                    if (markerLayoutResList != null) {
                        layoutRes = markerLayoutResList.get(2);
                    }
                    entryMarketView.setupLayoutResource(layoutRes);
                    entryMarketView.refreshContent(entry, null);
                    entryMarketView.measure(0, 0);
                    float[] pos = getMarketPosOffset(transformedAngle - 180);
                    x = center.x - pos[0] - entryMarketView.getMeasuredWidth();
                    // Upper-left quadrant: both width and height are subtracted so the
                    // bottom-right corner touches the rim point.
                    y = center.y - pos[1] - entryMarketView.getMeasuredHeight();
                } else {
                    int layoutRes = R.layout.marker_fourth_quadrant;
                    if (markerLayoutResList != null) {
                        layoutRes = markerLayoutResList.get(3);
                    }
                    entryMarketView.setupLayoutResource(layoutRes);
                    entryMarketView.refreshContent(entry, null);
                    entryMarketView.measure(0, 0);
                    float[] pos = getMarketPosOffset(360 - transformedAngle);
                    x = center.x + pos[0];
                    // Upper-right quadrant: only the height is subtracted, so the bottom-left
                    // corner touches the rim point.
                    y = center.y - pos[1] - entryMarketView.getMeasuredHeight();
                }

                // Zero-valued entries get no marker, but xIndex still advances below so later
                // slices keep their angles.
                if (entry.getY() != 0) {
                    entryMarketView.refreshContent(entry, null);
                    entryMarketView.draw(c, x, y);
                }

                xIndex++;
            }

            // Returns the pooled MPPointF objects obtained with getInstance and
            // getCenterCircleBox.
            MPPointF.recycleInstance(iconsOffset);
        }

        MPPointF.recycleInstance(center);
        c.restore();
    }

    /**
     * Expects an angle in degrees between 0 and 90 and returns unsigned {dx, dy} on a circle of
     * radius R; callers apply the signs per quadrant.
     */
    private float[] getMarketPosOffset(double angle) {
        float[] point = new float[2];
        float R = mChart.getRadius() - entryMarkerOffset;
        // 0° and 90° are handled directly because dividing by tan 0 and evaluating tan 90° would
        // not give a usable result.
        if (angle == 0) {
            point[0] = R;
            point[1] = 0;
        } else if (angle == 90) {
            point[0] = 0;
            point[1] = R;
        } else {
            // With t = tan a this yields dy = R·sin a and dx = dy / t = R·cos a; for R = 100 and a
            // = 30°, dy = √(10000 × (1/3) / (4/3)) = 50 and dx = 50 / 0.577 ≈ 86.6.
            point[1] = (float) Math.sqrt(Math.pow(R, 2) * Math.pow(Math.tan(angle * (Math.PI / 180)), 2) / (Math.pow(Math.tan(angle * (Math.PI / 180)), 2) + 1));
            point[0] = (float) (point[1] / Math.tan(angle * (Math.PI / 180)));
        }
        return point;
    }

    /**
     * Takes effect on the next drawValues pass; larger values pull markers toward the center.
     */
    public void setEntryMarketOffset(int offset) {
        this.entryMarkerOffset = offset;
    }
}
