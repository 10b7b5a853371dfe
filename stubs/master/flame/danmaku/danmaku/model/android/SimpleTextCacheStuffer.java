// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): draws a comment as one line of text, stroked when the context's style asks for it.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    private static void apply(BaseDanmaku d, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        paint.setTextSize((d.textSize > 0 ? d.textSize : 25) * config.scaleTextSize);
    }

    @Override
    public void measure(BaseDanmaku d, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        apply(d, paint, config);
        String text = d.text == null ? "" : d.text.toString();
        d.paintWidth = paint.measureText(text) + 2 * d.padding + config.strokeWidth;
        d.paintHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top + 2 * d.padding + config.strokeWidth;
    }

    @Override
    public void drawDanmaku(BaseDanmaku d, Canvas canvas, float left, float top, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        apply(d, paint, config);
        String text = d.text == null ? "" : d.text.toString();
        float x = left + d.padding, y = top + d.padding - paint.getFontMetrics().top;
        // Only the stroke style changes the drawing, so the shadow style draws plain text here,
        // while the library draws a shadow behind the text.
        if (config.style == IDisplayer.DANMAKU_STYLE_STROKEN) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.strokeWidth);
            paint.setColor(d.textShadowColor != 0 ? d.textShadowColor : 0xff000000);
            canvas.drawText(text, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(d.textColor);
        canvas.drawText(text, x, y, paint);
        if (d.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(d.borderColor);
            canvas.drawRect(left, top, left + d.paintWidth, top + d.paintHeight, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
