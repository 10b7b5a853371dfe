// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): creates comments with the context's on-screen duration.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private static final long BASE_DURATION = 3800;
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku d = new BaseDanmaku(type);
        d.duration = type == BaseDanmaku.TYPE_SCROLL_RL ? (long) (BASE_DURATION * context.scrollSpeedFactor) : BASE_DURATION;
        return d;
    }
}
