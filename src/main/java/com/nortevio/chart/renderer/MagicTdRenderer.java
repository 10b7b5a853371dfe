/*
 * Draws magic TD sequence badges on a candlestick chart. Each data method cuts a window of quotes,
 * runs MagicTdCaculator over it and converts each non-null result's bar position and low/high
 * prices to pixels through the shared Transformer. It then passes those pixels to a tag method,
 * which draws a short dashed connector, a badge bitmap and the count printed on the badge. A count
 * of 9 gets its own bitmaps and colors. The two paints and six bitmaps are built once in the
 * constructor and reused, so each draw call sets the color and path effect it needs before
 * drawing.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.MagicTdCaculator;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class MagicTdRenderer {
    private Context context;
    private Transformer transformer;

    private ThemeConfig.MagicTdSetting magicTdSetting;

    private Paint textPaint;
    private Paint linePaint;

    /**
     * Sizes measured once in the constructor. halfTextWidth stays 0, so with CENTER-aligned text
     * the count's x is the badge's center.
     */
    private float halfWidth;
    private float halfHeight;
    private float halfTextWidth;
    private float halfTextHeight;
    private float bitmapHeight;

    private Bitmap redBitmapA;
    private Bitmap redBitmapB;
    private Bitmap greenBitmapA;
    private Bitmap greenBitmapB;
    private Bitmap orangeBitmapA;
    private Bitmap orangeBitmapB;

    /**
     * Pixel gap between a bar's extreme and its badge, and the length of the dashed connector. The
     * average-line variant uses avgOffset, which is 0, so its badge touches the given point.
     */
    private final float klineOffset = 20f;
    private final float avgOffset = 0f;

    public MagicTdRenderer(Context context, Transformer transformer) {
        this.textPaint = new Paint();
        this.linePaint = new Paint();

        this.context = context;
        this.transformer = transformer;
        this.magicTdSetting = ThemeConfig.themeConfig.magicTdSetting;
        setPaintDefaultStyle();
        redBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_red_a)).getBitmap();
        redBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_red_b)).getBitmap();
        greenBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_green_a)).getBitmap();
        greenBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_green_b)).getBitmap();
        orangeBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_orange_a)).getBitmap();
        orangeBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_orange_b)).getBitmap();

        // Only redBitmapA is measured, yet these half sizes position whichever of the six bitmaps
        // is drawn.
        halfWidth = redBitmapA.getWidth() / 2f;
        bitmapHeight = redBitmapA.getHeight();
        halfHeight = bitmapHeight / 2;
        halfTextWidth = 0;
        halfTextHeight = Utils.calcTextHeight(textPaint, "8") / 2;
    }

    private void setPaintDefaultStyle() {
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setStrokeWidth(2);

        this.textPaint.setColor(0xff000000);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(SysUtils.dp2px(context, 10));
        this.textPaint.setTypeface(FontCustomUtil.getDinMediumFont(context));
    }

    /**
     * points holds pixel x, low y, the end x of the limit line and high y. Up tags put the badge
     * top at low y + 20, so a low at y 300 gives 320. Down tags put the badge's bottom 20 px short
     * of high y: a high at y 200 with a 30 px bitmap gives a top of 150.
     */
    public void drawKlineMagicTag(Canvas canvas, boolean isUp, int positionTag, float[] points) {
        float startX = points[0];
        float startY = points[1] + klineOffset;
        float startBottomY = points[3] - klineOffset - bitmapHeight;
        Bitmap bitmap;
        // 9 is the only count that gets the last-tag bitmaps and colors.
        boolean isLastTag = positionTag == 9 ? true : false;
        boolean isBelow;
        if (isUp) {
            bitmap = isLastTag ? redBitmapB : orangeBitmapB;
            isBelow = false;
        } else {
            bitmap = isLastTag ? greenBitmapA : orangeBitmapA;
            isBelow = true;
            startY = startBottomY;
        }

        linePaint.setPathEffect(new DashPathEffect(new float[]{2f, 2f}, 0f));
        linePaint.setColor(isLastTag ? isUp ? magicTdSetting.upColor : magicTdSetting.downColor : magicTdSetting.commonColor);
        // The connector runs 20 px from the bar extreme toward the badge. It is negative for the
        // high side and positive for the low side.
        float offset = isBelow ? -klineOffset : klineOffset;
        float lineY = isBelow ? points[3] : points[1];
        canvas.drawLine(points[0], lineY, points[0], lineY + offset, linePaint);

        // A count of 9 also draws a 10/10 dashed line at the extreme's y, from the bar to
        // points[2].
        if (isLastTag) {
            linePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0f));
            linePaint.setColor(isUp ? magicTdSetting.limitUpLineColor : magicTdSetting.limitDownLineColor);
            canvas.drawLine(points[0], lineY, points[2], lineY, linePaint);
        }
        // Cleared before the bitmap, so the dash effect does not remain on the shared paint.
        linePaint.setPathEffect(null);
        canvas.drawBitmap(bitmap, startX - halfWidth, startY, linePaint);

        this.textPaint.setColor(isLastTag ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        int offsetY = isBelow ? -5 : 3;
        // The baseline sits at badge top plus half the badge height plus half the text height,
        // which centers the digit vertically. It is then nudged by offsetY, depending on which
        // bitmap variant is drawn.
        canvas.drawText("" + positionTag, startX - halfTextWidth, startY + halfHeight + halfTextHeight + offsetY, textPaint);
    }

    /**
     * Like drawKlineMagicTag, but with no limit line and points[2] never read. For up tags
     * startBottomY takes startY's value, so a single variable places both variants.
     */
    public void drawMiniKlineMagicTag(Canvas canvas, boolean isUp, int positionTag, float[] points) {
        float startX = points[0];
        float startY = points[1] + klineOffset;
        float startBottomY = points[3] - klineOffset - bitmapHeight;
        Bitmap bitmap;
        boolean isLastTag = positionTag == 9 ? true : false;
        boolean isBelow;
        if (isUp) {
            bitmap = isLastTag ? redBitmapB : orangeBitmapB;
            isBelow = false;
            startBottomY = startY;
        } else {
            bitmap = isLastTag ? greenBitmapA : orangeBitmapA;
            isBelow = true;
        }

        linePaint.setPathEffect(new DashPathEffect(new float[]{2f, 2f}, 0f));
        linePaint.setColor(isLastTag ? isUp ? magicTdSetting.upColor : magicTdSetting.downColor : magicTdSetting.commonColor);
        float offset = isBelow ? -klineOffset : klineOffset;
        float lineY = isBelow ? points[3] : points[1];
        canvas.drawLine(points[0], lineY, points[0], lineY + offset, linePaint);

        linePaint.setPathEffect(null);
        canvas.drawBitmap(bitmap, startX - halfWidth, startBottomY, linePaint);
        this.textPaint.setColor(isLastTag ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        int offsetY = isBelow ? -5 : 3;
        canvas.drawText("" + positionTag, startX - halfTextWidth, startBottomY + halfHeight + halfTextHeight + offsetY, textPaint);
    }

    /**
     * Places a badge at a point on the average line, flipping it to the other side when it would
     * leave the canvas. For example, an up tag at y 590 with a 30 px bitmap on a 600 px canvas
     * would end at 620, so the A bitmap is drawn at 560 instead.
     */
    public void drawAvgMagicTdData(Canvas canvas, boolean isUp, int positionTag, float startX, float startY) {
        float avgStartBottomY = startY - avgOffset - bitmapHeight;
        float avgStartY = startY + avgOffset;
        Bitmap bitmap;
        boolean isLastTag = positionTag == 9 ? true : false;
        boolean isBelow = true;
        if (isUp) {
            if (avgStartY + bitmapHeight > canvas.getHeight()) {
                bitmap = isLastTag ? redBitmapA : orangeBitmapA;
            } else {
                bitmap = isLastTag ? redBitmapB : orangeBitmapB;
                avgStartBottomY = avgStartY;
                isBelow = false;
            }
        } else {
            // A down badge whose top would fall above y 0 is moved below the point and uses the B
            // bitmap.
            if (avgStartBottomY < 0) {
                bitmap = isLastTag ? greenBitmapB : orangeBitmapB;
                avgStartBottomY = avgStartY;
                isBelow = false;
            } else {
                bitmap = isLastTag ? greenBitmapA : orangeBitmapA;
            }
        }
        // Keeps the badge inside the right edge. With width 500 and halfWidth 15, a startX of 495
        // becomes 485.
        startX = startX + halfWidth > canvas.getWidth() ? canvas.getWidth() - halfWidth : startX;
        canvas.drawBitmap(bitmap, startX - halfWidth, avgStartBottomY, linePaint);
        textPaint.setColor(positionTag == 9 ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        int offsetY = isBelow ? -5 : 3;
        canvas.drawText("" + positionTag, startX - halfTextWidth, avgStartBottomY + halfHeight + halfTextHeight + offsetY, textPaint);
    }

    /**
     * The calculator sees up to 14 bars beyond each side of the visible range, so counts in
     * progress at the edges come out right.
     */
    public void drawMagicTdData(Canvas canvas, List<QuoteData> dataList, int minVisibleIndex, int maxVisibleIndex) {
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }

        // up to 14 extra bars on each side of the visible range are fed to the calculator
        int overlayMagicTDStart = Math.min(minVisibleIndex, 14);
        List<QuoteData> slideDataList = dataList.subList(Math.max(0, minVisibleIndex - 14), Math.min(maxVisibleIndex + 14, dataList.size()));
        MagicTdCaculator magicTdCaculator = new MagicTdCaculator();
        List<MagicTdData> magicTdDataList = magicTdCaculator.caculateKline(slideDataList);

        float[] magicPoints = new float[4];
        int size = ArrayUtils.getSize(magicTdDataList);
        for (int i = 0; i < size; i++) {
            MagicTdData magicTdData = magicTdDataList.get(i);
            if (magicTdData != null) {
                // Entry i is treated as bar i of the slice, and this yields its index relative to
                // minVisibleIndex. For minVisibleIndex 20 the slice starts at bar 6 and the offset
                // is 14, so i = 14 maps to 0. For minVisibleIndex 5 the slice starts at 0 and the
                // offset is 5.
                magicPoints[0] = (i - overlayMagicTDStart);
                magicPoints[1] = magicTdData.low;
                // End of the count-9 limit line: 20 bars to the right, capped at the list size,
                // converted to pixels with the other values.
                magicPoints[2] = Math.min(dataList.size(), magicPoints[0] + 20f);
                magicPoints[3] = magicTdData.high;
                transformer.pointValuesToPixel(magicPoints);
                drawKlineMagicTag(canvas, magicTdData.isUp, magicTdData.positionTag, magicPoints);
            }
        }
    }

    /**
     * Unlike drawMagicTdData, this always computes over the last 59 quotes. With 100 quotes, entry
     * 0 is bar 41, and x subtracts up to 14 for the visible start.
     */
    public void drawMiniMagicTdData(Canvas canvas, List<QuoteData> dataList, int minVisibleIndex) {
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }

        int overlayMagicTDStart = Math.min(minVisibleIndex, 14);
        List<QuoteData> slideDataList = dataList.subList(Math.max(0, dataList.size() - 59), dataList.size());
        MagicTdCaculator magicTdCaculator = new MagicTdCaculator();
        List<MagicTdData> magicTdDataList = magicTdCaculator.caculateKline(slideDataList);
        float[] magicPoints = new float[4];
        int size = ArrayUtils.getSize(magicTdDataList);
        for (int i = 0; i < size; i++) {
            MagicTdData magicTdData = magicTdDataList.get(i);
            if (magicTdData != null) {
                magicPoints[0] = (i - overlayMagicTDStart);
                magicPoints[1] = magicTdData.low;
                // NaN is harmless here because drawMiniKlineMagicTag never reads points[2].
                magicPoints[2] = Float.NaN;
                magicPoints[3] = magicTdData.high;
                transformer.pointValuesToPixel(magicPoints);
                drawMiniKlineMagicTag(canvas, magicTdData.isUp, magicTdData.positionTag, magicPoints);
            }
        }
    }
}
