/*
 * Holds the paint, offsets and value formatter shared by index label renderers, all derived from a
 * Y axis and the viewport at construction. Subclasses supply drawData. The static factory always
 * builds an IndexLabelRenderer. The digit setters act on the one formatter instance that
 * getValueFormatter returns.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.formatter.DefaultValueFormatter;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

public abstract class IndexLabelRendererBase {
    protected static final float spaceBetweenLabel = 15f;  //标签间的间距
    protected final YAxis leftAxis;
    protected float yPos;
    protected float topOffset; //预留的上边距 10
    protected float leftOffset; //预留的左边距
    protected float paintHeight;    //绘笔的高度
    protected DefaultValueFormatter valueFormatter;  //Y轴文字formatter
    protected static final int DEFAULT_DIGITS = 2;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexLabelRendererBase(final String indexTag, YAxis yAxis, ViewPortHandler viewPortHandler) {
        paint.setTypeface(yAxis.getTypeface());
        paint.setTextSize(yAxis.getTextSize());
        paintHeight = Utils.calcTextHeight(paint, "A");
        topOffset = viewPortHandler.offsetTop() + 10f;
        leftOffset = viewPortHandler.offsetLeft() + yAxis.getXOffset();
        leftAxis = yAxis;
        yPos = topOffset;
        // yPos = topOffset + 0.8 × the height of "A" at the axis text size.
        yPos += Utils.calcTextHeight(paint, "A") * 2 / 2.5f;
        // The formatter picks a DataHelper call by indexTag: "MA" uses setNum, "成交量" uses
        // setVolume after truncating the value to long, and any other tag uses setFormatBigNum.
        valueFormatter = new DefaultValueFormatter(DEFAULT_DIGITS) {
            @Override
            public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
                if (TextUtils.equals("MA", indexTag)) {
                    return DataHelper.setNum(null, value);
                } else if (TextUtils.equals("成交量", indexTag)) {
                    return DataHelper.setVolume(null, (long) value);
                } else {
                    return DataHelper.setFormatBigNum(null, value);
                }
            }

        };
    }

    public static IndexLabelRendererBase getIndexLabelRenderer(String indexTag, YAxis yAxis, ViewPortHandler viewPortHandler) {
        IndexLabelRendererBase renderer;
        renderer = new IndexLabelRenderer(indexTag, yAxis, viewPortHandler);
        return renderer;
    }

    public void setFormatDigits(int digits) {
        valueFormatter.withDigits(digits);
    }

    /**
     * Sets the digits back to DEFAULT_DIGITS, which is 2.
     */
    public void resetFormatDigits() {
        valueFormatter.withDigits(DEFAULT_DIGITS);
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The implementation starts at offsetX plus leftOffset, fits the row to chartWidth, and places
     * the baseline from textY. It reserves more width when isActualValue is true.
     */
    public abstract void drawData(Context context, Canvas canvas, List<IndexLabel> list, float offsetX, float textY,
                                  float chartWidth, boolean isActualValue);
}
