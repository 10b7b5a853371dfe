/*
 * Draws buy and sell markers over a candlestick chart. drawGoldBsData walks the quotes and pairs
 * each matched signal with the one before it. It converts each pair from values to pixels through
 * the Transformer. It then draws either a gradient triangle plus an arrow with a lettered circle
 * (drawGoldBsPoint, drawArrow) or only the lettered circle (drawGoldBsTag). Buy markers sit below
 * the price and sell markers above it, pushed out by fixed pixel offsets. The three Paint fields
 * and mFillPath are reused, so each call overwrites the shader, colour and path left by the
 * previous one.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.data.quote.GoldBsData;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoldBsRenderer {

    private final Context context;
    private final ThemeConfig.GoldBsSetting goldBsSetting;
    private final float yOffset = 0;    //y轴偏移量
    private final float lineOffset = 10; //蜡烛图顶部、底部与连接三角形的斜边的距离
    private final float circleOffset = 15; //圆形圆心与三角形的顶点距离
    /**
     * H and L are the arrowhead's depth and half-width in pixels. awrad = atan(16.5/25) ≈ 0.583
     * rad (about 33.4°) is the half-angle at the tip. arraow_len = sqrt(25² + 16.5²) ≈ 29.95 px is
     * the length of each slanted side of the head.
     */
    private final float H = 25;
    private final float L = 16.5f;
    private final double awrad = Math.atan(L / H);
    private final double arraow_len = Math.sqrt(H * H + L * L);
    private final Path mFillPath = new Path();
    private final Transformer transformer;
    private float radius; //多空标记的半径
    private float textHeight; //多空文字高度的1/2

    private final Paint textPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint arrowPaint = new Paint();

    public GoldBsRenderer(Context context, Transformer transformer) {
        this.context = context;
        this.transformer = transformer;
        this.goldBsSetting = ThemeConfig.themeConfig.goldBsSetting;
        setPaintDefaultStyle();
    }

    /**
     * Sets paint styles and derives the size fields once from dp values. textHeight is half the
     * measured height of "B"; it is added to a circle's centre Y so the letter's baseline drops
     * and the glyph sits centred in the circle.
     */
    private void setPaintDefaultStyle() {
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setStrokeWidth(2);
        shadowPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SysUtils.dp2px(context, 11));
        radius = SysUtils.dp2px(context, 7.5f);
        textHeight = Utils.calcTextHeight(textPaint, "B") / 2f;
    }

    /**
     * Both Y values move down by lineOffset for a buy and up for a sell, since canvas Y grows
     * downward. The triangle's corners are (endX, startY), (endX, endY) and (startX, startY), a
     * right triangle whose hypotenuse is the arrow shaft. For start (100, 400) and end (200, 300)
     * on a buy, the Y values become 410 and 310 and the corners are (200, 410), (200, 310) and
     * (100, 410).
     */
    public void drawGoldBsPoint(boolean isBuy, Canvas canvas, float startX, float startY, float endX, float endY) {
        startY = isBuy ? startY + lineOffset : startY - lineOffset;  //按买卖方向偏移
        endY = isBuy ? endY + lineOffset : endY - lineOffset;
        int[] colors = isBuy ? new int[]{goldBsSetting.buy_start_color,
                goldBsSetting.buy_end_color} : new int[]{goldBsSetting.sell_start_color, goldBsSetting.sell_end_color};
        // The gradient runs vertically from the end Y to the start Y, so the first colour lies at
        // the arrow tip and the second at the start level, clamped beyond both.
        LinearGradient linearGradient = new LinearGradient(endX, endY, endX, startY, colors, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(linearGradient);
        // The shared path must be reset each call or earlier triangles would be filled again.
        mFillPath.reset();
        mFillPath.moveTo(endX - yOffset, startY);
        mFillPath.lineTo(endX - yOffset, endY);
        mFillPath.lineTo(startX, startY);
        mFillPath.close();
        canvas.drawPath(mFillPath, shadowPaint);
        //画斜箭头
        arrowPaint.setColor(isBuy ? goldBsSetting.buy_arrow_color : goldBsSetting.sell_arrow_color);
        drawArrow(arrowPaint, isBuy, canvas, startX, startY, endX, endY);
    }

    /**
     * Draws only the lettered circle, for a pair that got no arrow. The centre moves lineOffset +
     * circleOffset + radius away from the price, below for a buy and above for a sell; with a 20
     * px radius that is 10 + 15 + 20 = 45 px.
     */
    public void drawGoldBsTag(boolean isBuy, Canvas canvas, float startX, float startY) {
        startY = isBuy ? startY + lineOffset : startY - lineOffset;  //按买卖方向偏移
        //画顶部圆，支持买卖点颜色传入
        arrowPaint.setColor(isBuy ? goldBsSetting.buy_arrow_color : goldBsSetting.sell_arrow_color);
        startY = isBuy ? startY + circleOffset + radius : startY - circleOffset - radius;
        canvas.drawCircle(startX, startY, radius, arrowPaint);
        String text = isBuy ? "B" : "S";
        canvas.drawText(text, startX, startY + textHeight, textPaint);
    }

    /**
     * Draws the shaft from start to end, a triangular head at end, and the lettered circle beside
     * start. The head's two base points come from rotating the shaft vector by plus and minus
     * awrad, rescaling it to arraow_len and subtracting it from the tip. This keeps the head the
     * same size and angle for any shaft length or direction.
     */
    private void drawArrow(Paint paint, boolean isBuy, Canvas canvas, float startX, float startY, float endX, float endY) {
        //获取箭头两点坐标
        float aPointHeight = isBuy ? circleOffset + radius : -circleOffset - radius;
        double[] lVec = rotateVec(endX - startX, endY - startY, awrad, true, arraow_len);
        double[] rVec = rotateVec(endX - startX, endY - startY, -awrad, true, arraow_len);
        double aPoxX = endX - lVec[0];
        double aPoxY = endY - lVec[1];
        double bPoxX = endX - rVec[0];
        double bPoxY = endY - rVec[1];

        //箭头三个点坐标
        int musicSPointX = Double.valueOf(aPoxX).intValue();
        int musicSPointY = Double.valueOf(aPoxY).intValue();
        int musicTPointX = Double.valueOf(bPoxX).intValue();
        int musicTPointY = Double.valueOf(bPoxY).intValue();
        canvas.drawLine(startX, startY, endX, endY, paint);
        Path path = new Path();
        path.moveTo(endX, endY);
        path.lineTo(musicSPointX, musicSPointY);
        path.lineTo(musicTPointX, musicTPointY);
        path.close();
        //画顶部圆，支持买卖点颜色传入
        startY += aPointHeight;
        canvas.drawCircle(startX, startY, radius, paint);
        String text = isBuy ? "B" : "S";
        canvas.drawText(text, startX, startY + textHeight, textPaint);
        canvas.drawPath(path, paint);
    }

    /**
     * @param oldX           传入值
     * @param oldY           传入值
     * @param clockWiseAngle 表示顺时针旋转角度，单位弧度
     * @param isEqualLen     是否等长（如果是等长则用到newLengtht）
     * @param newLengtht     如果是等长，则需要传入此变量，表示长度
     * @return 等长时返回旋转后的向量，x，y；否则返回0向量
     */
    private double[] rotateVec(float oldX, float oldY, double clockWiseAngle, boolean isEqualLen, double newLengtht) {
        // Uses x' = x·cos − y·sin and y' = x·sin + y·cos. When isEqualLen is set, the result is
        // divided by its own length and multiplied by newLengtht. A zero-length input makes that
        // division give NaN.
        double xR = 0;
        double yR = 0;
        double[] newData = new double[2];
        xR = oldX * Math.cos(clockWiseAngle) - oldY * Math.sin(clockWiseAngle);
        yR = oldX * Math.sin(clockWiseAngle) + oldY * Math.cos(clockWiseAngle);
        if (isEqualLen) { // 如果是固定长度
            double proportion = Math.sqrt(xR * xR + yR * yR);
            newData[0] = xR / proportion * newLengtht;
            newData[1] = yR / proportion * newLengtht;
        }
        return newData;
    }

    /**
     * An extra point is added on the last quote's trading day, typed opposite to the last signal,
     * so the final real signal still gets a pair reaching the latest candle. It goes into a copy
     * of goldBsDatas, leaving the caller's list unchanged. Days are compared as start-of-day epoch
     * seconds.
     */
    public void drawGoldBsData(Canvas canvas, List<QuoteData> quoteDataList, List<GoldBsData> goldBsDatas,
                               int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(quoteDataList) || ArrayUtils.isEmpty(goldBsDatas)) {
            return;
        }
        GoldBsData addLastPoint = new GoldBsData();
        addLastPoint.TradeDay = ArrayUtils.getLastData(quoteDataList).getTradingDay()
                .withTimeAtStartOfDay().getMillis() / 1000;
        addLastPoint.Type = ArrayUtils.getLastData(goldBsDatas).isBuy() ? "S" : "B";
        List<GoldBsData> goldPoints = new ArrayList<>(goldBsDatas);
        goldPoints.add(addLastPoint);
        float[] positions = new float[4];
        float[] previous = new float[2];
        int length = quoteDataList.size();
        boolean hasPrevious = false;
        // For each quote, the inner loop uses the first signal on the same day and then breaks, so
        // at most one signal is used per candle; quotes with no signal are passed over.
        for (int i = 0; i < length; i++) {
            QuoteData item = quoteDataList.get(i);
            for (GoldBsData goldBsData : goldPoints) {
                long unixTimeDay = item.getTradingDay()
                        .withTimeAtStartOfDay().getMillis() / 1000;
                if (unixTimeDay != goldBsData.TradeDay) {
                    continue;
                }
                boolean isBuy = goldBsData.isBuy();
                if (!hasPrevious) { //如果是第一个黄金点,保存黄金点Y坐标，等下个黄金点出现时绑定绘制
                    // X is stored as an index relative to startIndex. A buy anchors at the candle
                    // low, a sell at the high.
                    previous[0] = i - startIndex;
                    previous[1] = isBuy ? item.getLow() : item.getHigh();
                    hasPrevious = true;
                } else { //第二个黄金点出现,与上一个绑定绘制
                    // The pair runs from the previous anchor to the current candle's opposite
                    // extreme: a buy ends at its high, a sell at its low. The current low or high
                    // is then saved as the next pair's start.
                    positions[0] = previous[0];
                    positions[1] = previous[1];
                    positions[2] = i - startIndex;
                    positions[3] = isBuy ? item.getHigh() : item.getLow();
                    previous[0] = i - startIndex;
                    previous[1] = isBuy ? item.getLow() : item.getHigh();
                    if (positions[2] < startIndex && positions[0] > endIndex) {
                        continue;
                    }
                    // Converts both points to pixels in place.
                    transformer.pointValuesToPixel(positions);
                    // An arrow is drawn only when the start pixel Y is less than the end's for a
                    // buy end, or greater for a sell end; otherwise only the start tag is drawn.
                    // Either way !isBuy is passed, so the start is styled as the opposite side of
                    // the current point.
                    if (isBuy && positions[1] < positions[3] || !isBuy && positions[1] > positions[3]) {
                        drawGoldBsPoint(!isBuy, canvas, positions[0], positions[1], positions[2], positions[3]);
                    } else {
                        drawGoldBsTag(!isBuy, canvas, positions[0], positions[1]);
                    }
                }
                break;
            }
        }
    }

}
