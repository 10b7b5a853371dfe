/*
 * Draws a chart View's crosshair labels: a boxed value label at the left or right edge, and a
 * boxed date label in the bottom bar. Each label is a filled rectangle, then the same rectangle
 * stroked as a border, then the text. The theme colours are read when the renderer is built. Both
 * methods shift the box so it stays inside the chart.
 */
package com.nortevio.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;

public class HighlightLabelRenderer {
    private static int highlightTextSize = 11;
    private final int hightTextColor = ThemeConfig.themeConfig.kline.high_light_text;
    private final int hightBgColor = ThemeConfig.themeConfig.kline.high_light_bg;
    private final int hightBorderColor = ThemeConfig.themeConfig.kline.high_light_frame;
    /**
     * highlightBgStrokeWidth is converted from dp for the edge margin. It is also used raw as the
     * border's pixel width and as the gap above bottomY.
     */
    private static int highlightBgStrokeWidth = 1;
    private final Paint highlightTextPaint;
    private final Paint highlightBgPaint;
    private final Paint highlightBorderPaint;
    private View chart;
    private AxisRenderer axisRenderer;

    public HighlightLabelRenderer(View chart, AxisRenderer axisRenderer) {
        this.chart = chart;
        this.axisRenderer = axisRenderer;
        highlightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightTextPaint.setColor(hightTextColor);
        highlightTextPaint.setTypeface(FontCustomUtil.getDinMediumFont(chart.getContext()));
        highlightTextPaint.setTextSize(SysUtils.dp2px(chart.getContext(), highlightTextSize));
        highlightBgPaint = new Paint();
        highlightBgPaint.setColor(hightBgColor);
        highlightBgPaint.setStyle(Paint.Style.FILL);
        highlightBorderPaint = new Paint();
        highlightBorderPaint.setColor(hightBorderColor);
        highlightBorderPaint.setStrokeWidth(highlightBgStrokeWidth);
        highlightBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Centres the box vertically on y and puts it against the edge opposite x: past the view's
     * middle it goes to the left edge, otherwise to the right. If the top would be above 0,
     * yOffset (negative) moves the box down until its top equals borderWidth. If the bottom would
     * pass bottomLimit, the box moves up to end borderWidth above it. Example: top −5 and
     * borderWidth 2 give yOffset −7, so the drawn top is 2.
     */
    public void drawLeftOrRightHighlightLabel(Canvas canvas, float x, float y, String label) {
        if (TextUtils.isEmpty(label)) return;
        float maxWidth = chart.getWidth();
        float borderWidth = SysUtils.dp2px(chart.getContext(), highlightBgStrokeWidth);
        float bottomLimit = chart.getHeight() - (axisRenderer == null ? 0 : axisRenderer.getBottomLabelHeight());
        float paddingHorizontal = SysUtils.dp2px(chart.getContext(), 6);
        float paddingVertical = SysUtils.dp2px(chart.getContext(), 2);
        int textHeight = Utils.calcTextHeight(highlightTextPaint, label);
        int textWidth = Utils.calcTextWidth(highlightTextPaint, label);
        float top = y - paddingVertical - textHeight / 2f;
        float bottom = y + paddingVertical + textHeight / 2f;
        float yOffset = 0;
        if (top < 0) {
            yOffset = top - borderWidth;
        } else if (bottom > bottomLimit) {
            yOffset = bottom - bottomLimit + borderWidth;
        }
        if (x > maxWidth / 2) {
            canvas.drawRect(0, top - yOffset, textWidth + paddingHorizontal * 2, bottom - yOffset, highlightBgPaint);
            canvas.drawRect(0, top - yOffset, textWidth + paddingHorizontal * 2, bottom - yOffset, highlightBorderPaint);
            // The baseline is y plus half the text height, shifted with the box, which centres the
            // glyphs at y.
            canvas.drawText(label, paddingHorizontal, y + textHeight / 2f - yOffset, highlightTextPaint);
        } else {
            float textStart = maxWidth - textWidth;
            canvas.drawRect(textStart - paddingHorizontal * 2, top - yOffset, maxWidth, bottom - yOffset, highlightBgPaint);
            canvas.drawRect(textStart - paddingHorizontal * 2, top - yOffset, maxWidth, bottom - yOffset, highlightBorderPaint);
            canvas.drawText(label, textStart - paddingHorizontal, y + textHeight / 2f - yOffset, highlightTextPaint);
        }
    }


    /**
     * Centres the date box horizontally on textLeftPos and fills the bar from bottomY minus the
     * bar height down to highlightBgStrokeWidth above bottomY. When a padded edge would cross
     * either side of the view, xOffset slides the box to leave borderWidth at that edge, as the
     * vertical shift does above.
     */
    public void drawBottomHighlightLabel(Canvas canvas, float textLeftPos, float topMarkerY, String bottomDate, float bottomY) {
        if (TextUtils.isEmpty(bottomDate)) return;
        float maxWidth = chart.getWidth();
        float borderWidth = SysUtils.dp2px(chart.getContext(), highlightBgStrokeWidth);
        int paddingHorizontal = (int) SysUtils.dp2px(chart.getContext(), 6);
        int textHeight = Utils.calcTextHeight(highlightTextPaint, bottomDate);
        int textWidth = Utils.calcTextWidth(highlightTextPaint, bottomDate);
        float barHeight = chart.getContext().getResources().getDimension(R.dimen.quote_avg_bottom_bar_height);
        float top = bottomY - barHeight;
        float right = textLeftPos + textWidth / 2f;
        float xOffset = 0;
        float leftXPos = textLeftPos - textWidth / 2f;
        if (leftXPos - paddingHorizontal < 0) {
            xOffset = leftXPos - paddingHorizontal - borderWidth;
        } else if (right + paddingHorizontal > maxWidth) {
            xOffset = right + paddingHorizontal - maxWidth + borderWidth;
        }
        canvas.drawRect(leftXPos - paddingHorizontal - xOffset, top, right + paddingHorizontal - xOffset, bottomY - highlightBgStrokeWidth, highlightBgPaint);
        canvas.drawRect(leftXPos - paddingHorizontal - xOffset, top, right + paddingHorizontal - xOffset, bottomY - highlightBgStrokeWidth, highlightBorderPaint);
        // The baseline sits half the bar's spare height above bottomY, centring the text in the
        // bar.
        canvas.drawText(bottomDate, textLeftPos - xOffset - textWidth / 2f, bottomY - ((barHeight - textHeight) / 2f), highlightTextPaint);
    }
}
