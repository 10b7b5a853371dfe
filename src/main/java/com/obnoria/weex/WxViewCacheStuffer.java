/*
 * Renders danmaku items as inflated views with an optional image. The proxy loads the image URL
 * stored under tag -1 on a background thread and saves the resulting Drawable under tag -2, and
 * the binding step shows that Drawable. After each load the danmaku view is invalidated so that
 * the item is bound again.
 */
package com.obnoria.weex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.tools.GlideApp;
import com.obnoria.danmaku.DanmakuCacheStuffer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

public class WxViewCacheStuffer extends DanmakuCacheStuffer<WxViewCacheStuffer.WxViewHolder> {

    /**
     * Caches the image, text and container views of one inflated layout_view_cache item.
     */
    public static class WxViewHolder extends ViewCacheStuffer.ViewHolder {

        private final ImageView imageView;
        private final TextView textView;
        private final View layout;

        public WxViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.text);
            layout = view.findViewById(com.ykkg.lz.R.id.layout);
        }
    }

    private final Context context;

    public WxViewCacheStuffer(Context context) {
        this.context = context;
    }

    @Override
    public WxViewHolder onCreateViewHolder(int i) {
        WxViewHolder holder = new WxViewHolder(LayoutInflater.from(context).inflate(com.ykkg.lz.R.layout.layout_view_cache, null));
        // bgColor is inherited; zero means no tint, and any other value tints the container
        // background once, when the holder is created.
        if (bgColor != 0) {
            holder.layout.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(int position, final WxViewHolder holder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig displayConfig, TextPaint textPaint) {
        holder.textView.setText(danmaku.text);
        holder.textView.setTextColor(danmaku.textColor);
        holder.textView.setTextSize(danmaku.textSize);
        holder.layout.invalidate();

        // With no loaded Drawable the image is cleared, so a reused holder does not keep an
        // earlier item's picture; a tag that is not a Drawable leaves the image view unchanged.
        if (danmaku.getTag(-2) == null) {
            holder.imageView.setImageDrawable(null);
            return;
        }
        Object tag = danmaku.getTag(-2);
        if (tag instanceof Drawable) {
            holder.imageView.setImageDrawable((Drawable) tag);
        }
    }

    public static class WxProxy extends BaseCacheStuffer.Proxy {

        private final ExecutorService executor;
        private final DanmakuView view;

        public WxProxy(DanmakuView view) {
            this.view = view;
            // A cached pool creates threads as needed, so each pending image load can block on its
            // own thread.
            this.executor = Executors.newCachedThreadPool();
        }

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            // Skips items with no URL tag and items whose Drawable is already stored, so a loaded
            // image is fetched only once.
            if (danmaku.getTag(-1) == null || danmaku.getTag(-2) != null) {
                return;
            }
            Object tag = danmaku.getTag(-1);
            if (!(tag instanceof String) || TextUtils.isEmpty(tag.toString())) {
                return;
            }
            executor.execute(() -> {
                try {
                    Drawable drawable = GlideApp.with(view.getView()).asDrawable()
                            .load((String) tag).submit().get();
                    danmaku.setTag(-2, drawable);
                    view.invalidateDanmaku(danmaku, false);
                } catch (ExecutionException | InterruptedException e) {
                    // On failure tag -2 stays null, so the next prepareDrawing call for this item
                    // starts another load.
                    danmaku.setTag(-2, null);
                    view.invalidateDanmaku(danmaku, false);
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {

        }
    }

}
