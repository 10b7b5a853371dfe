// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): measures and draws comments on a Canvas through the cache stuffer.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer {
    public static class DisplayerConfig {
        public int style = IDisplayer.DANMAKU_STYLE_DEFAULT;
        public float strokeWidth = 3f;
        public float scaleTextSize = 1f;
    }

    public final DisplayerConfig config = new DisplayerConfig();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public void setCacheStuffer(BaseCacheStuffer stuffer) {
        cacheStuffer = stuffer != null ? stuffer : new SimpleTextCacheStuffer();
    }

    public void measure(BaseDanmaku d) {
        if (d.paintWidth < 0) cacheStuffer.measure(d, paint, config);
    }

    public void draw(BaseDanmaku d, Canvas canvas, float left, float top) {
        cacheStuffer.drawDanmaku(d, canvas, left, top, paint, config);
    }
}
