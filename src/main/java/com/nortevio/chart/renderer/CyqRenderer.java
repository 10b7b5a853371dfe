/*
 * Draws horizontal bars through the base MPAndroidChart renderer, but only when the user holds a
 * given permission key. For bars whose entry data is a CyqEntryData, it replaces the usual values
 * with its own labels. Each such bar is covered in white, then a dashed line in the bar's colour
 * runs from the bar's left edge to the chart's right edge. A badge with the formatted value, in
 * the entry's bgColor with white text, sits at the right edge. drawValues reads the bar rectangles
 * from mBarBuffers, which the base drawData fills. When the permission check returns early, those
 * buffers are not refilled for that pass.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.CyqEntryData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 筹码分布
 */
public class CyqRenderer extends HorizontalBarChartRenderer {
    /**
     * textPadding (5dp) pads each side of the badge text; bgHeight (13dp) is the badge height.
     */
    private final float textPadding;
    private final float bgHeight;
    private final Context mContext;

    public CyqRenderer(Context context, BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mContext = context;

        this.textPadding = Utils.convertDpToPixel(5);
        this.bgHeight = Utils.convertDpToPixel(13);

        mValuePaint.setTypeface(FontCustomUtil.getDinMediumFont(context));
    }

    @Override
    public void drawData(Canvas c) {
        // 权限控制，判断是否有绘制CYQ的权限
        if (!UserPermissionHelper.hasPermission(mContext, "HZFW.cmfb")) {
            // Without permission no bars are drawn for this pass; the check uses the context
            // passed to the constructor.
            return;
        }

        super.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        List<IBarDataSet> dataSets = mChart.getBarData().getDataSets();
        for (int i = 0; i < mChart.getBarData().getDataSetCount(); i++) {
            IBarDataSet dataSet = dataSets.get(i);

            applyValueTextStyle(dataSet);
            // The height of the sample text "10" stands in for the label height when centring text
            // in the badge.
            float talleyHeigh = Utils.calcTextHeight(mValuePaint, "10");

            IValueFormatter formatter = dataSet.getValueFormatter();
            BarBuffer buffer = mBarBuffers[i];
            // The buffer holds four floats per bar (left, top, right, bottom). phaseX limits the
            // scan to the animated part: 40 floats at phase 0.5 gives j < 20, so the first 5 bars.
            for (int j = 0; j < buffer.buffer.length * mAnimator.getPhaseX(); j += 4) {
                // The scan stops at the first bar whose top is outside the top bound; bars outside
                // the X or bottom bounds are only skipped.
                if (!mViewPortHandler.isInBoundsTop(buffer.buffer[j + 1])) {
                    break;
                }

                if (!mViewPortHandler.isInBoundsX(buffer.buffer[j])
                        || !mViewPortHandler.isInBoundsBottom(buffer.buffer[j + 1])) {
                    continue;
                }

                // Four floats per bar, so j / 4 is the entry index in the data set.
                int pos = j / 4;

                BarEntry barEntry = dataSet.getEntryForIndex(pos);
                Object data = barEntry.getData();
                if (data instanceof CyqEntryData) {
                    CyqEntryData cyqEntryData = (CyqEntryData) data;
                    // 价格不进行绘制
                    if (cyqEntryData.entryId == R.id.cyq_common_price) {
                        continue;
                    }

                    // The bar's vertical centre in pixels, used as the badge's bottom edge;
                    // centerY below is the same value.
                    float value = (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2;
                    String valueWithFormat = formatter.getFormattedValue(
                            barEntry.getX(), barEntry, i, mViewPortHandler);

                    float valueWidth = Utils.calcTextWidth(mValuePaint, valueWithFormat);
                    float centerY = (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2;
                    // The bar's thickness becomes the stroke width, so the white line covers the
                    // whole bar.
                    float width = buffer.buffer[j + 3] - buffer.buffer[j + 1];

                    mRenderPaint.setStrokeWidth(width);
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawLine(buffer.buffer[j], centerY, buffer.buffer[j + 2], centerY, mRenderPaint);
                    int color = dataSet.getColor(pos);
                    mRenderPaint.setColor(color);
                    // A 10-on, 10-off dash runs to the chart's right edge and is cleared
                    // afterwards so later strokes of mRenderPaint are solid.
                    mRenderPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                    c.drawLine(buffer.buffer[j], centerY, mChart.getWidth(), centerY, mRenderPaint);
                    mRenderPaint.setPathEffect(null);


                    // draw bg
                    mRenderPaint.setColor(cyqEntryData.bgColor);
                    // The value paint's colour is saved here and restored after the label, so the
                    // white text colour does not carry over.
                    int textColor = mValuePaint.getColor();
                    // A centre less than bgHeight from the top pins the badge to y 1..bgHeight+1.
                    // For example, with bgHeight 39px and text height 21, the baseline is
                    // (39+21)/2+1 = 31.
                    if (value < this.bgHeight) {
                        c.drawRect(mChart.getWidth() - valueWidth - (this.textPadding * 2), 1,
                                mChart.getWidth(), this.bgHeight + 1, this.mRenderPaint);

                        mRenderPaint.setColor(color);
                        mValuePaint.setColor(Color.WHITE);
                        c.drawText(valueWithFormat, mChart.getWidth() - valueWidth - this.textPadding,
                                (this.bgHeight + talleyHeigh) / 2 + 1, this.mValuePaint);
                    } else {
                        // Otherwise the badge spans value-bgHeight+1 to value+1. For value 200,
                        // bgHeight 39 and text height 21, that is 162..201 with the baseline at
                        // 200-9+1 = 192.
                        c.drawRect(mChart.getWidth() - valueWidth - (this.textPadding * 2), value - this.bgHeight + 1,
                                mChart.getWidth(), value + 1, this.mRenderPaint);

                        mRenderPaint.setColor(color);
                        mValuePaint.setColor(Color.WHITE);
                        c.drawText(valueWithFormat, mChart.getWidth() - valueWidth - this.textPadding,
                                value - (this.bgHeight - talleyHeigh) / 2 + 1, this.mValuePaint);
                    }
                    mValuePaint.setColor(textColor);
                }
            }
        }
    }
}
