/*
 * Draws a row of text labels left to right with a fixed 5-unit gap, each in its own colour, using
 * one shared anti-aliased paint whose font and size come from the theme.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineLabel;

import java.util.List;

public class AvgLineLabelRenderer {

    /**
     * The paint field's initializer runs before this body even though it is declared below, so the
     * paint is ready to configure here.
     */
    public AvgLineLabelRenderer(Context context) {
        paint.setTypeface(FontCustomUtil.getDinMediumFont(context));
        paint.setTextSize(SysUtils.dp2px(context, ThemeConfig.themeConfig.kline.line_label_text_size));
    }

    /**
     * 两个label之间的距离
     */
    protected static final float SPACE_BETWEEN_LABEL = 5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void drawLabel(Canvas canvas, List<LineLabel> labels, float rectHeight) {
        if (ArrayUtils.isEmpty(labels)) {
            return;
        }

        // Font metrics give top as negative and bottom as positive relative to the baseline, so
        // bottom - top is the full line height.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;

        // Places the baseline so the text is vertically centred in a band of height rectHeight
        // that ends at the canvas origin, from -rectHeight to 0. Example: top -20, bottom 5 and
        // rectHeight 30 give textHeight 25 and baseline -(5 + 2.5) = -7.5.
        float y = -(metrics.bottom + (rectHeight - textHeight) / 2);

        float x = 0;
        for (LineLabel label : labels) {
            this.paint.setColor(label.color);
            canvas.drawText(label.text, x, y, this.paint);
            // Each label starts after the previous one's measured width plus SPACE_BETWEEN_LABEL;
            // the colour is set per label because the paint is shared.
            x += this.paint.measureText(label.text) + SPACE_BETWEEN_LABEL;
        }
    }
}
