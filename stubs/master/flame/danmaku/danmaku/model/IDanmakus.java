// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): a set of comments.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);
    Collection<BaseDanmaku> getCollection();
    int size();
    boolean isEmpty();
}
