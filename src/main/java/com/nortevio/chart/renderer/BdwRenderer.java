/*
 * Draws a BDW line from BBI values for the bars start..end-1 and tags the points where its state
 * changes. Each segment is coloured by isRedPoint, which is true when MA5 is at or above MA20 at
 * that bar. drawBdwData draws the segments one by one and then calls drawBdwTagData. That method
 * replays the same state sequence to add tick-and-bitmap tags at each switch, plus one extra tag
 * per red stretch on a breakout. The breakout tag fires when a close exceeds the highest high of
 * the non-red stretch before it. All drawing shares one Paint, whose stroke width and path effect
 * are switched and then restored around each tick.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.BBI;
import com.nortevio.chart.index.MA;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.tools.BigDecimalUtil;

import java.util.List;

/**
 * 绘制BDW多空线
 */
public class BdwRenderer {
    /**
     * Holds only one two-point segment at a time, because pathValueToPixel rewrites it into pixels
     * in place.
     */
    private Path cubicPath;
    private Transformer trans;
    /**
     * effect1 (3 on, 1 off) dashes the short tag ticks; effect2 is put back on the paint after
     * every tick.
     */
    private DashPathEffect effect1, effect2;
    /**
     * Tick length in pixels (6.5dp), also the gap between a bar's high or low and its tag bitmap.
     */
    private float len;
    private Paint paint;
    private Bitmap tagBPoint, tagSPoint, tagPoint;
    private int colorB, colorS, colorTag;
    private final ThemeConfig.BdwSetting setting;

    public BdwRenderer(Context context, Transformer trans){
        this.trans = trans;

        effect1 = new DashPathEffect(new float[]{3, 1}, 0);
        effect2 = new DashPathEffect(new float[2], 0);

        len = Utils.convertDpToPixel(6.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2));

        cubicPath = new Path();
        // Colours are resolved once here, so this renderer keeps them until it is rebuilt.
        setting = ThemeConfig.themeConfig.bdwSetting;

        colorS = ContextCompat.getColor(context, setting.colorS);
        colorB = ContextCompat.getColor(context, setting.colorB);
        colorTag = ContextCompat.getColor(context, setting.colorTag);

        // Each tag bitmap is assigned only when the theme drawable is a BitmapDrawable.
        Drawable d = ContextCompat.getDrawable(context, setting.tagBPoint);
        if ( d instanceof BitmapDrawable) {
            tagBPoint = ((BitmapDrawable) d).getBitmap();
        }

        d = ContextCompat.getDrawable(context, setting.tagSPoint);
        if ( d instanceof BitmapDrawable) {
            tagSPoint = ((BitmapDrawable) d).getBitmap();
        }

        d = ContextCompat.getDrawable(context, setting.tagPoint);
        if ( d instanceof BitmapDrawable) {
            tagPoint = ((BitmapDrawable) d).getBitmap();
        }
    }
    /**
     * 绘制Bdw线
     */
    public void drawBdwData(Canvas canvas, List<QuoteData> datas, int start, int end) {
        int pLen = datas.size();
        // end is exclusive (end - 1 is passed to BBI): with size 100, start 90 and end 100, bars
        // 90..99 are used.
        if( start >= pLen || end > pLen ){
            return;
        }

        // bbiList[i] is drawn at chart x = i, so x counts from start.
        float[] bbiList = BBI.computeBbi(datas, start, end - 1);
        if( bbiList.length > 0) {
            cubicPath.reset();
            cubicPath.moveTo(0, bbiList[0]);
            boolean last = isRedPoint(datas, start);
            // Segment i-1 to i takes colorB or colorS from bar start + i - 1, which needs a
            // separate draw per segment.
            for( int i = 1 ; i < bbiList.length ; i++ ){
                int index = start + i - 1;
                boolean now = isRedPoint(datas, index);
                paint.setColor(now?colorB:colorS);

                // On a state switch with a defined previous BBI value, the 2dp stroke and effect2
                // are set before this segment.
                if (last != now) {
                    if (!Float.isNaN(bbiList[i - 1])) {
                        QuoteData point = datas.get(index);
                        float[] v = {i - 1, point.getHigh(), i - 1, point.getLow()};
                        trans.pointValuesToPixel(v);
                        paint.setStrokeWidth(Utils.convertDpToPixel(2));
                        paint.setPathEffect(effect2);
                    }
                }
                cubicPath.lineTo(i, bbiList[i]);
                // After the in-place pixel conversion, reset and moveTo put the path back in value
                // space for the next lineTo.
                trans.pathValueToPixel(cubicPath);
                canvas.drawPath(cubicPath, paint);
                cubicPath.reset();
                cubicPath.moveTo(i, bbiList[i]);

                last = now;
            }

            // Tags are drawn after all segments so they sit on top of the line.
            drawBdwTagData(canvas, datas, bbiList, start);
        }
    }

    private void drawBdwTagData(Canvas canvas, List<QuoteData> datas, float[] bbiList, int start) {
        QuoteData first = datas.get(start);
        boolean last = isRedPoint(datas, start);
        // barMax is the highest high of the latest non-red stretch; Float.MIN_VALUE means none,
        // tested with > at the breakout check.
        float barMax = Float.MIN_VALUE;

        if (!last) barMax = Math.max(barMax, first.getHigh());

        for (int i = 1; i < bbiList.length; i++) {
            int index = start + i;
            // Bar index-1 is the same bar drawBdwData used for segment i, so tags line up with the
            // colour changes.
            boolean now = isRedPoint(datas, index - 1);
            paint.setColor(now ? colorB : colorS);
            if (last != now) {
                if (!Float.isNaN(bbiList[i - 1])) {
                    QuoteData point = datas.get(index - 1);
                    float[] v = {i - 1, point.getHigh(), i - 1, point.getLow()};
                    trans.pointValuesToPixel(v);

                    float left = v[0] - tagSPoint.getWidth() * 1f / 2;
                    paint.setPathEffect(effect1);
                    paint.setStrokeWidth(Utils.convertDpToPixel(1));
                    // Red to non-red draws a tick up from the high with tagSPoint above it;
                    // non-red to red draws a tick down from the low with tagBPoint below it.
                    if (last) {
                        canvas.drawLine(v[0], v[1] - len, v[0], v[1], paint);
                        paint.setStrokeWidth(Utils.convertDpToPixel(2));
                        paint.setPathEffect(effect2);

                        canvas.drawBitmap(tagSPoint, left, v[1] - tagSPoint.getHeight() - len, paint);
                    } else {
                        canvas.drawLine(v[0], v[3], v[0], v[3] + len, paint);
                        paint.setStrokeWidth(Utils.convertDpToPixel(2));
                        paint.setPathEffect(effect2);
                        canvas.drawBitmap(tagBPoint, left, v[3] + len, paint);
                    }
                }
            }

            if (now) {
                // On entering a red stretch, barMax becomes the highest high of the non-red bars
                // ending at index-2, the bar before the first red one.
                if (!last) {
                    barMax = getMaxGreen(datas, index - 1 - 1);
                }

                QuoteData point2 = datas.get(index);
                // Example: barMax 10.5, bar index closes at 10.8, and bars index-1 and index+1 are
                // both red, giving a tag below bar index's low at x = i.
                if (barMax > Float.MIN_VALUE && point2.getClose() > barMax && i < bbiList.length - 1) {
                    if (isRedPoint(datas, index + 1) && isRedPoint(datas, index - 1)) {
                        float[] v = {i, point2.getLow()};
                        trans.pointValuesToPixel(v);
                        paint.setColor(colorTag);

                        paint.setPathEffect(effect1);
                        paint.setStrokeWidth(Utils.convertDpToPixel(1));
                        canvas.drawLine(v[0], v[1] , v[0], v[1] + len, paint);
                        paint.setStrokeWidth(Utils.convertDpToPixel(2));
                        paint.setPathEffect(effect2);

                        canvas.drawBitmap(tagPoint, v[0] - tagPoint.getWidth() * 1f / 2, v[1] + len, paint);

                        // barMax is refilled only on the next entry into red, so each red stretch
                        // gets at most one breakout tag.
                        barMax = Float.MIN_VALUE;
                    }
                }
            }
            last = now;
        }
    }

    /**
     * 是否处于强势/红点位
     */
    private boolean isRedPoint(List<QuoteData> datas, int index) {
        float v1 = MA.computeIndexData(index, datas, 5);
        float v2 = MA.computeIndexData(index, datas, 20);

        // If either average is NaN, for example with too little history, the bar is not red.
        if (!Float.isNaN(v1) && !Float.isNaN(v2)) {
            // Values are compared after scaling to two places, and equality counts as red.
            return BigDecimalUtil.scale(v1, 2) >= BigDecimalUtil.scale(v2, 2);
        }
        return false;
    }

    private float getMaxGreen(List<QuoteData> datas, int start) {
        if (start < 24) return Float.MIN_VALUE;

        float barMax = Float.MIN_VALUE;

        // Walks backward while bars are non-red, stopping at the first red bar or after index 24.
        // For example, 30 non-red with high 10.2, 29 non-red with high 10.5 and 28 red returns
        // 10.5.
        for (int k = start; k > 23; k--) {
            if (isRedPoint(datas, k)) return barMax;

            QuoteData point3 = datas.get(k);
            barMax = Math.max(barMax, point3.getHigh());
        }

        return barMax;
    }
}
