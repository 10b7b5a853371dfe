// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): a View that keeps the added
// comments, runs a play clock, and draws each comment at its time, scrolling right to left on a free line (or fixed at the
// top), through the context's cache stuffer; it reports prepared/shown/finished to the callback.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private DanmakuContext context;
    private DrawHandler.Callback callback;
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus danmakus = new Danmakus();
    private final List<BaseDanmaku> onScreen = new ArrayList<>();
    private boolean prepared, running, visible = true, finishedReported;
    private long base;
    private float lineH;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getView() {
        return this;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Items are drawn straight from the stuffer each frame, so there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        IDanmakus parsed = parser == null ? null : parser.getDanmakus();
        if (parsed != null) for (BaseDanmaku d : new ArrayList<>(parsed.getCollection())) addDanmaku(d);
        prepared = true;
        timer.update(0);
        post(() -> {
            if (prepared && callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        if (!prepared) return;
        timer.update(position);
        resumeClock();
    }

    public void pause() {
        if (running) timer.update(now());
        running = false;
    }

    public void resume() {
        if (prepared && !running) resumeClock();
    }

    private void resumeClock() {
        base = SystemClock.uptimeMillis() - timer.currMillisecond;
        running = true;
        postInvalidateOnAnimation();
    }

    public boolean isPaused() {
        return !running;
    }

    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        item.state = 0;
        item.line = -1;
        danmakus.addItem(item);
        finishedReported = false;
        if (running) postInvalidateOnAnimation();
    }

    /** Marks the item to be measured again (e.g. after its image arrived); may be called off the UI thread. */
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        // The remeasure flag is ignored in this stub: any non-null item has its size reset and is
        // measured again on the next frame, whereas DanmakuFlameMaster measures again only when
        // remeasure is true and otherwise just redraws.
        if (item != null) item.paintWidth = item.paintHeight = -1;
        postInvalidate();
    }

    /** Takes the comments now on screen off it. */
    public void clear() {
        for (BaseDanmaku d : onScreen) leave(d);
        onScreen.clear();
        invalidate();
    }

    /** Stops and forgets everything; prepare must be called again. */
    public void release() {
        clear();
        danmakus.getCollection().clear();
        running = prepared = false;
        timer.update(0);
    }

    private long now() {
        return running ? SystemClock.uptimeMillis() - base : timer.currMillisecond;
    }

    private void leave(BaseDanmaku d) {
        d.state = 2;
        BaseCacheStuffer.Proxy proxy = context == null ? null : context.mDisplayer.getCacheStuffer().getProxy();
        if (proxy != null) proxy.releaseResource(d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!prepared || context == null) return;
        long t = now();
        timer.update(t);
        if (callback != null && running) callback.updateTimer(timer);
        boolean pending = false;
        for (BaseDanmaku d : danmakus.getCollection()) {
            if (d.getTime() > t) {
                pending = true;
                break;
            }
            if (d.state == 0) {
                if (t < d.getTime() + d.duration) enter(d, t);
                else d.state = 2;
            }
        }
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            BaseDanmaku d = onScreen.get(i);
            if (t >= d.getTime() + d.duration || t < d.getTime()) {
                onScreen.remove(i);
                leave(d);
            }
        }
        if (visible) {
            for (BaseDanmaku d : onScreen) {
                context.mDisplayer.measure(d);
                context.mDisplayer.draw(d, canvas, left(d, t), d.line * lineHeight());
            }
        }
        if (running) {
            if (!danmakus.isEmpty() && !pending && onScreen.isEmpty()) {
                if (!finishedReported && callback != null) {
                    finishedReported = true;
                    callback.drawingFinished();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void enter(BaseDanmaku d, long t) {
        BaseCacheStuffer.Proxy proxy = context.mDisplayer.getCacheStuffer().getProxy();
        if (proxy != null) proxy.prepareDrawing(d, false);
        context.mDisplayer.measure(d);
        lineH = Math.max(lineH, d.paintHeight);
        if (context.duplicateMergingEnabled) {
            for (BaseDanmaku o : onScreen) {
                if (String.valueOf(o.text).equals(String.valueOf(d.text))) {
                    d.state = 2;
                    return;
                }
            }
        }
        Integer max = context.maximumLines.get(d.getType());
        int lines = Math.max(1, Math.min(max != null && max > 0 ? max : Integer.MAX_VALUE, getHeight() / lineHeight()));
        boolean noOverlap = Boolean.TRUE.equals(context.overlappingPrevented.get(d.getType()));
        for (int line = 0; line < lines; line++) {
            if (fits(d, line, t)) {
                show(d, line);
                return;
            }
        }
        if (noOverlap) d.state = 2;
        else show(d, 0);
    }

    private void show(BaseDanmaku d, int line) {
        d.line = line;
        d.state = 1;
        onScreen.add(d);
        if (callback != null) callback.danmakuShown(d);
    }

    private boolean fits(BaseDanmaku d, int line, long t) {
        int w = getWidth();
        for (BaseDanmaku o : onScreen) {
            if (o.line != line) continue;
            if (d.getType() != BaseDanmaku.TYPE_SCROLL_RL || o.getType() != BaseDanmaku.TYPE_SCROLL_RL) return false;
            // The earlier one must have fully entered, and must leave before the new one catches up with it.
            if (left(o, t) + o.paintWidth >= w) return false;
            long otherLeaves = o.getTime() + o.duration;
            if (otherLeaves - t > d.duration * w / (w + Math.max(d.paintWidth, 1))) return false;
        }
        return true;
    }

    private float left(BaseDanmaku d, long t) {
        if (d.getType() != BaseDanmaku.TYPE_SCROLL_RL) return (getWidth() - d.paintWidth) / 2;
        float progress = (t - d.getTime()) / (float) Math.max(d.duration, 1);
        return getWidth() - progress * (getWidth() + d.paintWidth);
    }

    private int lineHeight() {
        return Math.max(1, (int) (lineH > 0 ? lineH : 30 * getResources().getDisplayMetrics().density));
    }
}
