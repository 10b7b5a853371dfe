// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): one comment: text, style, start time and type.
package master.flame.danmaku.danmaku.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** How long it stays on screen, ms. */
    public long duration;
    /** Measured size; -1 until measured, or when it must be measured again. */
    public float paintWidth = -1, paintHeight = -1;
    /** Drawing state kept by the view: screen line (-1 none) and 0 waiting, 1 shown, 2 done. */
    public int line = -1, state;

    private final int type;
    private long time;
    private final Map<Integer, Object> tags = Collections.synchronizedMap(new HashMap<>());

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }
}
