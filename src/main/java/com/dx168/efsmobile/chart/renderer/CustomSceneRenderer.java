/*
 * Draws labelled marker flags on top of a line chart after the normal line rendering. Each entry
 * of a data set labelled "custom" gets a coloured dot if its data is a QuoteWrap with both static
 * and dynamic data. Up to about ten of those dots also get a box with the instrument name and its
 * formatted up/down value, joined to the dot by a vertical pole. drawData rebuilds flagDataList on
 * every pass, and computeRect and adjustRect place each box on the canvas and clear of boxes
 * already placed. drawHighlighted then reuses that list to redraw a touched entry's flag in solid
 * colour. Colours follow the sign of the up/down value: red above zero, green below zero, and a
 * neutral colour at zero.
 */
package com.dx168.efsmobile.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.chart.CustomSceneChart;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneRenderer extends LineChartRenderer {
    private static final int FG_RED = 0xfff0082c;
    private static final int FG_GREEN = 0xff2fa931;
    private static final int FG_DEFAULT = 0xff2a4159;
    /**
     * The background colours keep the foreground RGB at 0x33 alpha, so box fills are translucent
     * unless highlighted.
     */
    private static final int BG_RED = 0x33f0082c;
    private static final int BG_GREEN = 0x332fa931;
    private static final int BG_DEFAULT = 0x332a4159;
    /**
     * Sizes below are in dp and go through Utils.convertDpToPixel at each use.
     */
    private static final int AREA_GAP = 5;
    private static final int AREA_PADDING_H = 4;
    private static final int AREA_PADDING_V = 2;
    private static final int LINE_WIDTH = 1;
    private static final int TEXT_SIZE = 11;
    private static final int LINE_MIN_LENGTH = 10;
    private boolean isHighlighted;
    private static final float DOT_RADIUS = 2.5f;
    /**
     * Scratch buffer reused for every entry's value-to-pixel conversion, which avoids an
     * allocation per point.
     */
    private float[] originDotBuffer = new float[2];

    private Paint flagPaint;
    private static final int MAX_FLAG_COUNT = 10;
    /**
     * Rebuilt by each drawCustomFlags call in left-to-right order; adjustRect reads it for
     * collisions and drawHighlighted reads it for matching.
     */
    private List<CustomSceneWrapper> flagDataList = new ArrayList<>();
    private Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public CustomSceneRenderer(Context context, LineDataProvider chart, ChartAnimator animator,
                               ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        textPaint.setTypeface(FontCustomUtil.getDinMediumFont(context));
        textPaint.setTextSize(Utils.convertDpToPixel(TEXT_SIZE));
        flagPaint = new Paint();
        flagPaint.setStrokeWidth(Utils.convertDpToPixel(LINE_WIDTH));
    }

    public void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        super.drawHighlighted(c, indices);
        LineData lineData = mChart.getLineData();

        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            // Entries without attached data never received a wrapper, so there is nothing to
            // redraw.
            if (e.getData() == null || !isInBoundsX(e, set)) {
                continue;
            }
            if (flagDataList == null || flagDataList.isEmpty())
                continue;
            for (CustomSceneWrapper wrapper : flagDataList) {
                // Reference comparison: a wrapper holds the very QuoteWrap object stored in the
                // entry's data.
                if (e.getData() == wrapper.quoteWrap) {
                    if (wrapper.rect != null) {
                        drawDotAndPole(c, wrapper);
                        drawFlag(c, wrapper, true);
                    } else {
                        // This dot was drawn without a box. A temporary box is built with
                        // isCheckFit false, so computeRect always returns a rect, falling back to
                        // the unadjusted placement. It is cleared right after drawing so the dot
                        // keeps showing no flag.
                        float backgroundWidth = Math.max(textPaint.measureText(wrapper.name),
                                textPaint.measureText(wrapper.value))
                                + Utils.convertDpToPixel(AREA_PADDING_H) * 2.0f;
                        float backgroundHeight = Utils.convertDpToPixel(TEXT_SIZE) * 2.0f
                                + Utils.convertDpToPixel(AREA_PADDING_V) * 2.0f;
                        wrapper.rect = computeRect(c, wrapper, backgroundWidth, backgroundHeight, false);

                        drawDotAndPole(c, wrapper);
                        drawFlag(c, wrapper, true);

                        wrapper.rect = null;
                    }
                }
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        // Lines are drawn first so dots, poles and boxes paint over them.
        super.drawData(c);

        LineData lineData = mChart.getLineData();
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            // Only data sets with this exact label are decorated; all others are drawn as plain
            // lines.
            if (TextUtils.equals(dataSet.getLabel(), "custom")) {
                drawCustomFlags(c, dataSet);
            }
        }
    }

    /**
     * Walks the visible index range left to right, drawing each qualifying dot and pole at once
     * and deferring the boxes to a final loop.
     */
    private void drawCustomFlags(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() == 0) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        originDotBuffer[0] = 0;
        originDotBuffer[1] = 0;
        // Cleared before placement because adjustRect tests each new box against the boxes added
        // earlier in this same pass.
        flagDataList.clear();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        // Inclusive last index of the visible range.
        int maxIndex = mXBounds.range + mXBounds.min;
        // Spreads at most about MAX_FLAG_COUNT flags over the range. For example, a visible range
        // of 90 gives an interval of 10, so a new flag is tried at list sizes 0, 10, 20 and so on. A
        // flag that doesn't fit leaves showFlagCount unchanged, so the next dot tries again.
        float maxFlagInterval = mXBounds.range / (float) (MAX_FLAG_COUNT - 1);
        int showFlagCount = 0;
        for (int j = mXBounds.min; j <= maxIndex; j++) {
            Entry entry = dataSet.getEntryForIndex(j);
            if (entry.getData() == null || !(entry.getData() instanceof QuoteWrap))
                continue;
            QuoteWrap quoteWrap = (QuoteWrap) entry.getData();
            if (quoteWrap.staticData == null || quoteWrap.dyna == null)
                continue;
            originDotBuffer[0] = entry.getX();
            originDotBuffer[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(originDotBuffer);

            // Entries are in x order, so once one lies past the right edge every later one does
            // too.
            if (!mViewPortHandler.isInBoundsRight(originDotBuffer[0])) {
                break;
            }
            if (!mViewPortHandler.isInBoundsLeft(originDotBuffer[0])
                    || !mViewPortHandler.isInBoundsY(originDotBuffer[1])) {
                continue;
            }
            float dotRadius = Utils.convertDpToPixel(DOT_RADIUS);
            // Clamps the centre so the whole dot stays on the canvas; with a 5 px radius, x = 2
            // becomes 5.
            originDotBuffer[0] = Math.min(Math.max(originDotBuffer[0], dotRadius), c.getWidth() - dotRadius);
            originDotBuffer[1] = Math.min(Math.max(originDotBuffer[1], dotRadius), c.getHeight() - dotRadius);
            CustomSceneWrapper wrapper = new CustomSceneWrapper(quoteWrap, originDotBuffer[0], originDotBuffer[1]);
            String text = quoteWrap.staticData.getInstrumentName();
            // Names longer than four characters that are wider than the four-character sample plus
            // 8 px keep their first three characters followed by an ellipsis.
            if (text.length() > 4 && textPaint.measureText(text)
                    > textPaint.measureText("四个汉字") + 8.0f) {
                text = text.substring(0, 3) + "…";
            }
            // The up/down value is rounded to four decimals as a string, parsed back to float and
            // passed to the chart's shared formatter.
            String value = CustomSceneChart.updownValueFormatter.getFormattedValue(
                    Float.parseFloat(BigDecimalUtil.format(quoteWrap.dyna.getUpdown(), 4)), null);
            wrapper.name = text;
            wrapper.value = value;
            if ((int) (flagDataList.size() / maxFlagInterval) >= showFlagCount) {
                float backgroundWidth = Math.max(textPaint.measureText(text), textPaint.measureText(value))
                        + Utils.convertDpToPixel(AREA_PADDING_H) * 2.0f;
                float backgroundHeight = Utils.convertDpToPixel(TEXT_SIZE) * 2.0f
                        + Utils.convertDpToPixel(AREA_PADDING_V) * 2.0f;
                // With isCheckFit true this returns null when neither side has room, and the dot
                // then stays without a box.
                Rect r = computeRect(c, wrapper, backgroundWidth, backgroundHeight, true);
                if (r != null) {
                    showFlagCount++;
                }
                wrapper.rect = r;
            }

            // Every qualifying dot is drawn and listed, boxed or not. The boxes are drawn in the
            // later loop so they sit above all dots and poles.
            drawDotAndPole(c, wrapper);
            flagDataList.add(wrapper);
        }
        for (CustomSceneWrapper customSceneWrapper : flagDataList) {
            drawFlag(c, customSceneWrapper, false);
        }
    }

    private void drawDotAndPole(Canvas c, CustomSceneWrapper wrapper) {
        // Draws the dot, and the pole only when the wrapper has a box.
        double v = wrapper.quoteWrap.dyna.getUpdown();
        int fgColor = FG_RED;
        if (v < 0) fgColor = FG_GREEN;
        else if (v == 0) fgColor = FG_DEFAULT;
        flagPaint.setColor(fgColor);
        c.drawCircle(wrapper.xPos, wrapper.yPos, Utils.convertDpToPixel(DOT_RADIUS), flagPaint);
        Rect r = wrapper.rect;
        if (r == null) return;
        // The pole ends at the box's top edge when the dot lies below the box centre, else at its
        // bottom edge.
        c.drawLine(wrapper.xPos, wrapper.yPos, wrapper.xPos,
                wrapper.yPos > r.centerY() ? r.top : r.bottom, flagPaint);
    }

    /**
     * Highlighted flags get a solid foreground fill with white text; normal flags get the
     * translucent fill with foreground-coloured text. Paint colours are set even when there is no
     * box.
     */
    private void drawFlag(Canvas c, CustomSceneWrapper wrapper, boolean isHighlighted) {
        double v = wrapper.quoteWrap.dyna.getUpdown();
        int bgColor = BG_RED;
        if (v < 0) bgColor = BG_GREEN;
        else if (v == 0) bgColor = BG_DEFAULT;
        int fgColor = FG_RED;
        if (v < 0) fgColor = FG_GREEN;
        else if (v == 0) fgColor = FG_DEFAULT;
        flagPaint.setColor(isHighlighted ? fgColor : bgColor);
        textPaint.setColor(isHighlighted ? Color.WHITE : fgColor);

        Rect r = wrapper.rect;
        if (r == null) return;
        c.drawRect(r, flagPaint);
        // The name's baseline sits one text size below the top, and the value's baseline sits two
        // vertical paddings above the bottom.
        c.drawText(wrapper.name, r.left + Utils.convertDpToPixel(AREA_PADDING_H),
                r.top + Utils.convertDpToPixel(TEXT_SIZE), textPaint);
        c.drawText(wrapper.value, r.left + Utils.convertDpToPixel(AREA_PADDING_H),
                r.bottom - 2 * Utils.convertDpToPixel(AREA_PADDING_V), textPaint);
    }

    /**
     * Places the box to the right of the dot, or ending at the dot if it would cross the right
     * canvas edge. It goes above the dot when the dot is in the lower half of the canvas, else
     * below it, with a gap of LINE_MIN_LENGTH. Example: canvas height 800, yPos 600, height 60,
     * gap 20 gives top 520 and bottom 580. If adjustRect fails, the opposite side is tried.
     */
    private Rect computeRect(Canvas c, CustomSceneWrapper wrapper, float width, float height, boolean isCheckFit) {
        float extraHeight = Utils.convertDpToPixel(LINE_MIN_LENGTH);
        boolean isUp = wrapper.yPos > c.getHeight() / 2.0f;
        Rect rect = new Rect();
        rect.left = (int) wrapper.xPos;
        rect.right = rect.left + (int) width;
        if (rect.right > c.getWidth()) {
            rect.right = rect.left;
            rect.left = rect.right - (int) width;
        }
        rect.top = (int) (isUp ? wrapper.yPos - extraHeight - height : wrapper.yPos + extraHeight);
        rect.bottom = rect.top + (int) height;

        // Copies are passed because adjustRect moves the rect it is given, and rect must stay as
        // the fallback.
        Rect validRect = new Rect(rect);
        if (!adjustRect(c, (int) height, isUp, validRect)) {
            validRect = new Rect(rect);
            validRect.top = (int) (!isUp ? wrapper.yPos - extraHeight - height : wrapper.yPos + extraHeight);
            validRect.bottom = validRect.top + (int) height;
            if (!adjustRect(c, (int) height, !isUp, validRect)) {
                // When both sides fail, checked placement gives no box, while unchecked placement
                // still returns the first unadjusted position.
                return isCheckFit ? null : rect;
            }
        }
        return validRect;
    }

    /**
     * Scans placed boxes from newest to oldest, skipping those that end at or left of the new
     * box's left edge. Each remaining box is padded vertically by AREA_GAP. On a hit, the new box
     * is moved just past that box and the scan restarts. It returns whether the final box lies
     * vertically within the canvas. heightMap is the box height.
     */
    private boolean adjustRect(Canvas c, int heightMap, boolean isUp, Rect rect) {
        int height = c.getHeight();
        int areaGap = (int) Utils.convertDpToPixel(AREA_GAP);
        for (int i = flagDataList.size() - 1; i >= 0; i--) {
            CustomSceneWrapper wrapper = flagDataList.get(i);
            if (wrapper.rect == null || wrapper.rect.right <= rect.left) continue;

            // intersect overwrites the rect it is called on, hence the copy.
            Rect validRect = new Rect(wrapper.rect);
            validRect.top -= areaGap;
            validRect.bottom += areaGap;
            if (validRect.intersect(rect)) {
                // Moving down: with other bottom 300, gap 10 and height 60, bottom becomes 370 and
                // top becomes 310.
                rect.bottom = isUp ? wrapper.rect.top - areaGap : (wrapper.rect.bottom + heightMap + areaGap);
                rect.top = rect.bottom - heightMap;
                return adjustRect(c, heightMap, isUp, rect);
            }
        }
        return rect.top >= 0 && rect.bottom <= height;
    }

    /**
     * Per-dot state for one drawing pass: pixel position, the two label strings and the box, which
     * is null when no flag is shown.
     */
    public static class CustomSceneWrapper {
        private String name = "";
        private String value = "";
        private QuoteWrap quoteWrap;

        private Rect rect;
        private float xPos, yPos;

        CustomSceneWrapper(QuoteWrap q, float x, float y) {
            quoteWrap = q;
            xPos = x;
            yPos = y;
        }

        public boolean isShowingFlag() {
            return rect != null;
        }
    }
}
