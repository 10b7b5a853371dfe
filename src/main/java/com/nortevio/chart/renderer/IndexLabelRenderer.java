/*
 * Draws a row of coloured index labels at the top of a chart. It shrinks the shared paint's text
 * size when the row would not fit in the chart width minus a reserved space, then restores the
 * size.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

public class IndexLabelRenderer extends IndexLabelRendererBase {

    IndexLabelRenderer(String indexTag, YAxis leftAxis, ViewPortHandler viewPortHandler) {
        super(indexTag, leftAxis, viewPortHandler);
    }

    @Override
    public void drawData(Context context, Canvas canvas, List<IndexLabel> indexLabels,
                         float offsetX, float textY, float chartWidth, boolean isActualValue) {
        float xPos = offsetX + leftOffset;
        float textSize = paint.getTextSize();
        // sumWidth starts at the left position and adds each label's width plus spaceBetweenLabel,
        // the same advance the drawing loop uses.
        float sumWidth = xPos;
        for (IndexLabel item : indexLabels) {
            sumWidth += Utils.calcTextWidth(paint, item.text) + spaceBetweenLabel;
        }
        float lastLabelSpace = isActualValue ? SysUtils.dp2px(context, 120) : SysUtils.dp2px(context, 60);
        float availableWidth = chartWidth - lastLabelSpace;
        if (sumWidth > availableWidth && availableWidth > 0) {//如果文字总宽度超出了可用宽度，文字按比例减小
            // Scales linearly: available 300 px, total 400 px and size 30 px give 22.5 px. The
            // loop measures widths again at the new size.
            paint.setTextSize(availableWidth * textSize / sumWidth);
        }
        for (int i = 0; i < indexLabels.size(); i++) {
            String entry = indexLabels.get(i).text;
            xPos += spaceBetweenLabel;
            paint.setColor(indexLabels.get(i).color);
            canvas.drawText(entry, xPos, (paintHeight + textY) / 2, paint);
            xPos += Utils.calcTextWidth(paint, entry);
        }
        // Restoring the size stops the shrink from carrying over to the next draw.
        paint.setTextSize(textSize);
    }
}
