/*
 * Draws DKX trend tags and shaded triangles over the price chart. DKX and its moving average are
 * computed over the whole list and scanned bar by bar for crossings between the two. An upward DKX
 * cross gets a tick and D bitmap below the bar's low; a downward cross gets a tick and K bitmap
 * above its high. The closes of the last up and down cross and the price extreme reached since are
 * kept in three small arrays. Each new opposite cross closes a triangle from the previous cross,
 * through the extreme, to the current close, and clears the older point. x positions are measured
 * from start.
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

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.DKX;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * 绘制 多空趋势
 */
public class DkqsRenderer {
    /**
     * Reused for each triangle; it is reset before every crossing.
     */
    private Path path;
    private DashPathEffect effect1, effect2;
    private float len;
    // 画笔
    private Paint paint;
    // 坐标
    private Transformer trans;
    /**
     * Each bitmap is assigned only when the theme drawable is a BitmapDrawable.
     */
    private Bitmap tagDPoint, tagKPoint;
    private final ThemeConfig.DkqsSetting setting;

    public DkqsRenderer(Context context, Transformer trans){
        this.trans = trans;
        this.path = new Path();

        effect1 = new DashPathEffect(new float[]{3, 1}, 0);
        effect2 = new DashPathEffect(new float[2], 0);

        setting = ThemeConfig.themeConfig.dkqsSetting;
        len = Utils.convertDpToPixel(6.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // FILL style fills the triangles; the ticks use the 1dp stroke width.
        paint.setStrokeWidth(Utils.convertDpToPixel(1));

        Drawable d = ContextCompat.getDrawable(context, setting.tagDPoint);
        if ( d instanceof BitmapDrawable) {
            tagDPoint = ((BitmapDrawable) d).getBitmap();
        }

        d = ContextCompat.getDrawable(context, setting.tagKPoint);
        if ( d instanceof BitmapDrawable) {
            tagKPoint = ((BitmapDrawable) d).getBitmap();
        }
    }

    public void drawDkqsData(Canvas canvas, List<QuoteData> datas, int start, int end) {
        if( ArrayUtils.isEmpty(datas) ){
            return;
        }

        // Indices i are absolute positions in datas, since both series cover the whole list rather
        // than start..end.
        float[] DkxList = DKX.computeDkx(datas);
        float[] MaDkxList = DKX.computeMaDkx(DkxList);
        // Each array holds value coordinates: [0] is the chart x (NaN means unset) and [1] is a
        // price.
        float[] topPoint = new float[]{Float.NaN, 0}; // 顶点坐标
        float[] upPoint = new float[]{Float.NaN, 0}; // 买入点
        float[] downPoint = new float[]{Float.NaN, 0}; // 卖出点
        int lastIndex = MaDkxList.length - 1;

        for( int i = 0 ; i < MaDkxList.length ; i++ ){
            // Bars where the moving average is still NaN, during its warm-up, are skipped.
            if ( Double.isNaN(MaDkxList[i]) ) continue;
            double dkx1 = DkxList[i], dkx2, maDkx1 = MaDkxList[i], maDkx2;
            boolean cross1, cross2, needShowTag;

            if( i < lastIndex ){
                dkx2 = DkxList[Math.min(i + 1, MaDkxList.length - 1)];
                maDkx2 = MaDkxList[Math.min(i + 1, MaDkxList.length - 1)];

                // Example: at i, MADKX 10.2 and DKX 10.1; at i+1, MADKX 10.3 and DKX 10.4. That
                // sets cross1 (DKX moves above); cross2 is the reverse.
                cross1 = maDkx1 >= dkx1 && maDkx2 < dkx2;
                cross2 = maDkx1 <= dkx1 && maDkx2 > dkx2;
                needShowTag = true;
            }else{
                // A single bar has nothing to compare with, so nothing is drawn.
                if(( i - 1 ) < 0 )return;

                // On the last bar with the lines apart, there is no next bar, so no tag is drawn.
                // The flag is chosen to close an open triangle: a pending down point gives cross1,
                // a pending up point gives cross2, otherwise it returns.
                if( maDkx1 != dkx1 ){
                    if (Float.isNaN(upPoint[0]) && Float.isNaN(downPoint[0])) return;

                    if (Float.isNaN(upPoint[0])) {
                        cross1 = true;
                        cross2 = false;
                    } else if (Float.isNaN(downPoint[0])) {
                        cross1 = false;
                        cross2 = true;
                    } else {
                        return;
                    }
                    needShowTag = false;
                }else{
                    // When the lines meet on the last bar, both flags come from whether DKX was
                    // above MADKX on the previous bar; if so, the cross1 branch handles it with a
                    // tag.
                    dkx2 = DkxList[i - 1];
                    maDkx2 = MaDkxList[i - 1];

                    cross1 = dkx2 > maDkx2;
                    cross2 = maDkx2 < dkx2;
                    needShowTag = true;
                }
            }

            QuoteData point1 = datas.get(i);
            // Between crossings the extreme follows the highest high while an up point is pending
            // and the lowest low while a down point is pending.
            if( !Float.isNaN(topPoint[0]) ){
                if( Float.isNaN(downPoint[0]) && point1.getHigh() >= topPoint[1] ){
                    topPoint[0] = i - start;
                    topPoint[1] = point1.getHigh();
                }
                if( Float.isNaN(upPoint[0]) && point1.getLow() <= topPoint[1] ){
                    topPoint[0] = i - start;
                    topPoint[1] = point1.getLow();
                }
            }

            if (!cross1 && !cross2) {
                continue;
            }

            // x counts from start, so the first visible bar is at 0 and earlier bars are negative.
            float x = i - start;
            float[] v1 = new float[]{x, point1.getHigh(), x, point1.getLow()};
            trans.pointValuesToPixel(v1);

            // Alpha is set back to opaque before each crossing is drawn.
            paint.setAlpha(255);
            path.reset();
            if( cross1 ){
                if(needShowTag) {
                    paint.setColor(setting.colorD);
                    paint.setPathEffect(effect1);
                    canvas.drawLine(v1[0], v1[3], v1[0], v1[3] + len, paint);

                    paint.setPathEffect(effect2);
                    // The bitmap is centred horizontally on the bar.
                    v1[0] -= tagDPoint.getWidth() / 2f;
                    canvas.drawBitmap(tagDPoint, v1[0], v1[3] + len, paint);
                }

                upPoint[0] = x;
                upPoint[1] = point1.getClose();
                if( !Float.isNaN(downPoint[0]) ){
                    // All three arrays are converted to pixels in place, which is why they are
                    // refilled in value coordinates after the triangle.
                    trans.pointValuesToPixel(upPoint);
                    trans.pointValuesToPixel(downPoint);
                    trans.pointValuesToPixel(topPoint);

                    path.moveTo(downPoint[0], downPoint[1]);
                    path.lineTo(topPoint[0], topPoint[1]);
                    path.lineTo(upPoint[0], upPoint[1]);
                    path.close();
                    paint.setColor(setting.shapeColorK);
                    canvas.drawPath(path, paint);
                    // upPoint is reassigned in value space after the in-place conversion, and the
                    // down point is cleared so the next triangle starts here.
                    upPoint[0] = x;
                    upPoint[1] = point1.getClose();
                    downPoint[0] = Float.NaN;
                    downPoint[1] = 0f;
                }

                // The new extreme starts at this bar's high; topPoint[0] is set to x after the
                // branch.
                topPoint[1] = point1.getHigh();
            }else{
                if(needShowTag) {
                    paint.setColor(setting.colorK);
                    paint.setPathEffect(effect1);
                    canvas.drawLine(v1[0], v1[1] - len, v1[0], v1[1], paint);

                    paint.setPathEffect(effect2);
                    v1[0] -= tagDPoint.getWidth() / 2f;
                    canvas.drawBitmap(tagKPoint, v1[0], v1[1] - len - tagKPoint.getHeight(), paint);
                }

                // This mirrors the up-cross case: the triangle runs from the up point through the
                // extreme to this close, in shapeColorD.
                downPoint[0] = x;
                downPoint[1] = point1.getClose();
                if( !Float.isNaN(upPoint[0]) ){
                    trans.pointValuesToPixel(upPoint);
                    trans.pointValuesToPixel(downPoint);
                    trans.pointValuesToPixel(topPoint);

                    path.moveTo(upPoint[0], upPoint[1]);
                    path.lineTo(topPoint[0], topPoint[1]);
                    path.lineTo(downPoint[0], downPoint[1]);
                    path.close();
                    paint.setColor(setting.shapeColorD);
                    canvas.drawPath(path, paint);
                    // downPoint is restored to value coordinates, and upPoint is cleared so only
                    // one side stays pending.
                    downPoint[0] = x;
                    downPoint[1] = point1.getClose();
                    upPoint[0] = Float.NaN;
                    upPoint[1] = 0f;
                }

                // The new extreme starts at this bar's low.
                topPoint[1] = point1.getLow();
            }
            // topPoint is already set here, so the extreme tracking above runs from the next bar
            // on.
            topPoint[0] = x;
        }
    }
}
