// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): text styles a danmaku context can draw with.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
}
