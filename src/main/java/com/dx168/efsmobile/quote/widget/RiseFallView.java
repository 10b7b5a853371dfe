/*
 * Draws a thin horizontal bar split into three coloured segments, ordered rize, equal, fall from
 * left to right, with each item's label under its segment. Each segment's width is its item's
 * number as a share of the three numbers' sum. setData stores the three items and requests a
 * redraw, and onDraw adds nothing of its own until all three are set. When the sum is zero the bar
 * uses a fixed 15%, 70%, 15% split so the labels still appear. Sizes are kept in dp and converted
 * with Utils, which init prepares before the first conversion.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.annimon.stream.Stream;
import com.nortevio.chart.base.utils.Utils;
import com.dx168.efsmobile.quote.entity.ColorItem;

public class RiseFallView extends View {
    private ColorItem rize;
    private ColorItem fall;
    private ColorItem equal;

    /**
     * Bar height in pixels (5 dp); it is also the top of the label band.
     */
    private float lineHight;
    /**
     * Label size in dp, converted to pixels on every draw, so a new value shows on the next
     * redraw.
     */
    private float textSize = 12;
    /**
     * Total horizontal inset for a label; half of it is applied on the aligned side.
     */
    private float textPadding;

    private Paint pPaint;
    private Rect pRect;
    private TextPaint pTextPaint;




    public RiseFallView(Context context)
    {
        super(context);
        init(context);
    }

    public RiseFallView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public RiseFallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Utils has to be initialised with a context before convertDpToPixel is called below.
        Utils.init(context);
        lineHight = Utils.convertDpToPixel(5);
        textPadding = Utils.convertDpToPixel(10);
        pPaint = new Paint();
        pRect = new Rect();
        pTextPaint = new TextPaint();
    }

    public void setData(ColorItem rize, ColorItem fall, ColorItem equal) {
        this.rize = rize;
        this.fall = fall;
        this.equal = equal;
        initData();
    }




    public void initData() {
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied all three items.
        if (rize == null || fall == null || equal == null) {
            super.onDraw(canvas);
            return;
        }
        pTextPaint.setTextSize(Utils.convertDpToPixel(textSize));
        pTextPaint.setColor(0xff000000);
        pTextPaint.setAntiAlias(true);
        pPaint.setTextSize(Utils.convertDpToPixel(textSize));

        // Sums the three numbers; with exactly three elements the reduce always yields a value, so
        // get() has one to return.
        float total = Stream.of(rize,fall,equal)
                .map(ColorItem::getNumber)
                .reduce((i1,i2)-> i1+i2)
                .get();
        if (total == 0) {
            drawZero(canvas);
            super.onDraw(canvas);
            return;
        }
        // Example: width 300 and numbers 2, 1, 3 give total 6, so segments of 100, 50 and 150
        // pixels starting at 0, 100 and 150.
        float rizeWidth = getWidth() * (float) rize.getNumber() / total ;
        float equalWidth = getWidth() * (float) equal.getNumber() / total ;
        float fallWidth = getWidth() * (float) fall.getNumber() / total ;

        float startX = 0;
        drawItem(canvas, rize, startX, startX + rizeWidth);
        startX += rizeWidth;

        drawItem(canvas, equal, startX, startX + equalWidth);
        startX += equalWidth;

        drawItem(canvas, fall, startX, startX + fallWidth);



        super.onDraw(canvas);
    }

    private void drawZero(Canvas canvas) {
        // Fixed split used when the sum is zero, where the proportional widths would divide by
        // zero.
        float rizeWidth = getWidth() * 0.15F ;
        float equalWidth = getWidth() * 0.7F ;
        float fallWidth = getWidth() * 0.15F ;

        float startX = 0;
        drawItem(canvas, rize, startX, startX + rizeWidth);
        startX += rizeWidth;

        drawItem(canvas, equal, startX, startX + equalWidth);
        startX += equalWidth;

        drawItem(canvas, fall, startX, startX + fallWidth);
    }

    private void drawItem(Canvas canvas, ColorItem item, float startX, float endX) {
        pTextPaint.setColor(item.getTextColor());
        pPaint.setColor(item.getColor());
        // Float edges are truncated to whole pixels; the bar runs from y 0 to lineHight.
        pRect.set((int) startX, 0, (int) endX, (int) lineHight);
        canvas.drawRect(pRect,pPaint);
        // The text baseline sits one text size below the bar, so the glyphs fall just under it.
        int textStartY = (int) (lineHight + pTextPaint.getTextSize());
        // Only LEFT and RIGHT gravities draw a label; any other gravity leaves the segment
        // unlabelled.
        if (item.getTextGravity() == Gravity.LEFT)
            canvas.drawText(item.getText(), startX + textPadding / 2, textStartY, pTextPaint);
        // Right alignment subtracts the measured text width from the segment end and keeps half
        // the padding as a margin.
        if (item.getTextGravity() == Gravity.RIGHT)
            canvas.drawText(item.getText(), endX - getTextLength(pTextPaint, item.getText()) - textPadding / 2, textStartY, pTextPaint);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Returns the pixel height of the text's tight bounding box for the given paint.
     */
    static public int calcTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Advance width of the text at the paint's current size, used for right alignment.
     */
    static public float getTextLength(Paint paint, String text) {
        return paint.measureText(text);
    }

}
