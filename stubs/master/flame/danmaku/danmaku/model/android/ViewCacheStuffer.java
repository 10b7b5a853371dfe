// Replacement for DanmakuFlameMaster 0.9.x (com.github.ctiao:DanmakuFlameMaster, not served): draws each comment through a View the app builds and binds (one holder per view type).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends BaseCacheStuffer {

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final SparseArray<VH> holders = new SparseArray<>();

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint);

    public int getItemViewType(int position, BaseDanmaku danmaku) {
        return 0;
    }

    private VH bind(BaseDanmaku d, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        int type = getItemViewType(0, d);
        VH holder = holders.get(type);
        if (holder == null) {
            holder = onCreateViewHolder(type);
            holders.put(type, holder);
        }
        onBindViewHolder(type, holder, d, config, paint);
        return holder;
    }

    @Override
    public void measure(BaseDanmaku d, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        View v = bind(d, paint, config).itemView;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        d.paintWidth = v.getMeasuredWidth();
        d.paintHeight = v.getMeasuredHeight();
    }

    @Override
    public void drawDanmaku(BaseDanmaku d, Canvas canvas, float left, float top, TextPaint paint, AndroidDisplayer.DisplayerConfig config) {
        View v = bind(d, paint, config).itemView;
        int w = (int) d.paintWidth, h = (int) d.paintHeight;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        canvas.save();
        canvas.translate(left, top);
        v.draw(canvas);
        canvas.restore();
    }
}
