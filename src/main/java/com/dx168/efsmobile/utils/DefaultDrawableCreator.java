/*
 * Builds placeholder backgrounds: a bitmap filled with a color resource, with a logo resource
 * drawn centred and scaled to a share of the view's width or height. One shared instance holds the
 * settings from init, which must run first; the logo is decoded there once, and before init every
 * drawable is transparent. Drawables are cached by size, mode and ratio. For a view not yet laid
 * out, get waits on three layout signals, and viewStatusMap lets only the first one that sees a
 * size deliver the drawable to the listener.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 默认背景图片生成器
 */
@NBSInstrumented
public class DefaultDrawableCreator {
    private static final String TAG = DefaultDrawableCreator.class.getSimpleName();

    private Bitmap logoBitmap;
    private float ratio;
    @ColorRes
    private int bgColorId;
    @DrawableRes
    private int drawableId;

    private Context context;
    private Paint paint;

    /**
     * Weak keys: each Key is referenced only by this map, so an entry may be cleared at any
     * garbage collection and the drawable rebuilt on the next request.
     */
    private Map<Key, Drawable> cache = new WeakHashMap<>();
    /**
     * False marks a view waiting for its first size, and true marks one already fed; weak keys let
     * discarded views be collected.
     */
    private Map<View, Boolean> viewStatusMap = new WeakHashMap<>();

    private boolean baseOnWidth;

    /**
     * Anti-aliasing and bitmap filtering smooth the scaled logo.
     */
    private DefaultDrawableCreator() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG);
    }

    private static DefaultDrawableCreator creator;

    /**
     * The instance is created lazily, and all callers share it.
     */
    public static DefaultDrawableCreator getInstance() {
        if (creator == null) {
            synchronized (DefaultDrawableCreator.class) {
                if (creator == null) {
                    creator = new DefaultDrawableCreator();
                }
            }
        }
        return creator;
    }

    /**
     * Defaults to a ratio of 1 and sizing by width.
     */
    public void init(Context context, @ColorRes int bgColorId, @DrawableRes int drawableId) {
        init(context, bgColorId, drawableId, 1);
    }

    public void init(Context context, @ColorRes int bgColorId, @DrawableRes int drawableId, float ratio) {
        init(context, bgColorId, drawableId, true, ratio);
    }

    public void init(Context context, @ColorRes int bgColorId, @DrawableRes int drawableId, boolean baseOnWidth, float ratio) {
        // Keeps the application context so the shared instance does not retain the caller's
        // context, such as an Activity.
        this.context = context.getApplicationContext();
        this.bgColorId = bgColorId;
        this.drawableId = drawableId;
        this.baseOnWidth = baseOnWidth;
        this.ratio = ratio;
        long start = System.currentTimeMillis();
        // The logo is decoded once and reused for every drawable. Drawables cached before a later
        // init keep the earlier color and logo, because init does not clear the cache.
        logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), drawableId);

        Log.d(TAG, "init: ");
        Log.d(TAG, "  |- decode cost: " + (System.currentTimeMillis() - start) + ", logo size: " + logoBitmap.getByteCount());
    }

    public void get(View view, OnBgCreateListener listener) {
        get(view, ratio, listener);
    }

    public void get(View view, float ratio, OnBgCreateListener listener) {
        get(view, baseOnWidth, ratio, listener);
    }

    /**
     * A view with either side above zero is fed at once on the calling thread; only a view with
     * both sides at zero waits for layout.
     */
    public void get(View view, boolean baseOnWidth, float ratio, OnBgCreateListener listener) {
        if (view == null) {
            Log.w(TAG, "Target ImageView Is Null!");
            return;
        }
        Log.d(TAG, "get: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
        if (view.getWidth() <= 0 && view.getHeight() <= 0) {
            // Size not known yet: wait for layout, whichever callback fires first feeds the drawable
            viewStatusMap.put(view, false);
            final ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d(TAG, "    |- onGlobalLayout: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                    if (view.getWidth() > 0 || view.getHeight() > 0) {
                        judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);

                        ViewTreeObserver vto = view.getViewTreeObserver();
                        // The listener removes itself after feeding so later layout passes do not
                        // run it again.
                        vto.removeOnGlobalLayoutListener(this);
                    }
                }
            });
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Log.d(TAG, "    |- onLayoutChange: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                    if (view.getWidth() > 0 || view.getHeight() > 0) {
                        judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);

                        view.removeOnLayoutChangeListener(this);
                    }
                }
            });
            // Runs once on the view's message queue, a third chance to see a size in case neither
            // listener fires with one.
            view.post(() -> {
                Log.d(TAG, "    |- Runnable: " + String.format("%d_%d_%b_%f", view.getWidth(), view.getHeight(), baseOnWidth, ratio));
                if (view.getWidth() > 0 || view.getHeight() > 0) {
                    judgeAndFeedDrawable(view, baseOnWidth, ratio, listener);
                }
            });
        } else {
            feedDrawable(view, baseOnWidth, ratio, listener);
        }
    }

    protected void judgeAndFeedDrawable(View view, boolean baseOnWidth, float ratio,
                                        OnBgCreateListener listener) {
        // Only an explicit false feeds the drawable; a view never registered (null) or already fed
        // (true) is skipped.
        if (viewStatusMap.get(view) != null && !viewStatusMap.get(view)) {
            feedDrawable(view, baseOnWidth, ratio, listener);
            viewStatusMap.put(view, true);
        }
    }

    protected void feedDrawable(View view, boolean baseOnWidth, float ratio,
                                OnBgCreateListener listener) {
        // Calls the listener synchronously with the view's current size, so the listener must not
        // be null.
        listener.onDrawableCreated(get(view.getWidth(), view.getHeight(), baseOnWidth, ratio));
        Log.v(TAG, "    |< feed drawable");
    }

    public Drawable get(int width, int height) {
        return get(width, height, baseOnWidth, ratio);
    }

    public Drawable get(int width, int height, float ratio) {
        return get(width, height, baseOnWidth, ratio);
    }

    /**
     * Equal width, height, mode and ratio return the cached drawable, so views of one size share
     * the same Drawable instance.
     */
    public Drawable get(int width, int height, boolean baseOnWidth, float ratio) {
        Key key = new Key(width, height, baseOnWidth, ratio);
        Drawable result = cache.get(key);
        if (result == null) {
            result = create(width, height, baseOnWidth, ratio);
            cache.put(key, result);
        }

        return result;
    }

    private Drawable create(int width, int height, boolean baseOnWidth, float ratio) {
        // Before init there is no context and no logo, so a transparent drawable is returned.
        if (context == null) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        // A zero or negative side, or a non-positive ratio, gives a plain background-color
        // drawable instead of a bitmap.
        if (width > 0 && height > 0 && !(ratio <= 0)) {
            long start = System.currentTimeMillis();
            // Ratios above 1 are clamped so the logo spans at most the full width (or height).
            if (ratio > 1) ratio = 1;
            // RGB_565 uses 2 bytes per pixel and stores no alpha; the canvas is filled with the
            // background color before the logo is drawn.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context, bgColorId));

            int sourceLeft, sourceTop, sourceRight, sourceBottom;
            if (baseOnWidth)  {
                // In width mode the logo spans the given ratio of the width, its height follows
                // the logo's aspect ratio, and it is centred. For a 1000x600 view, ratio 0.5 and a
                // 200x100 logo, height is 250, top 175, left 250, giving the rect 250,175,750,425.
                int processedHeight = (int) (width * (ratio * ((float) logoBitmap.getHeight() / logoBitmap.getWidth())));
                sourceTop = (height - processedHeight) / 2;
                sourceLeft = (int) (width * (1 - ratio) / 2f);
                sourceBottom = sourceTop + processedHeight;
                sourceRight = (int) (sourceLeft + ratio * width);
            } else {
                // Height mode mirrors this: the logo spans the given ratio of the height and its
                // width follows the aspect ratio.
                int processedWidth = (int) (height * (ratio * ((float) logoBitmap.getWidth() / logoBitmap.getHeight())));
                sourceLeft = (width - processedWidth) / 2;
                sourceTop = (int) (height * (1 - ratio) / 2f);
                sourceRight = sourceLeft + processedWidth;
                sourceBottom = (int) (sourceTop + ratio * height);
            }
            Rect targetDist = new Rect(sourceLeft, sourceTop, sourceRight, sourceBottom);
            // A null source rect draws the whole logo scaled into the target rect.
            canvas.drawBitmap(logoBitmap, null, targetDist, paint);

            Log.v(TAG, "        |- create cost: " + (System.currentTimeMillis() - start));
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return new ColorDrawable(ContextCompat.getColor(context, bgColorId));
    }

    private static class Key {
        int width;
        int height;
        boolean baseOnWidth;
        float ratio;

        Key(int width, int height, boolean baseOnWidth, float ratio) {
            this.width = width;
            this.height = height;
            this.baseOnWidth = baseOnWidth;
            this.ratio = ratio;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Key key = (Key) o;

            if (width != key.width) return false;
            if (height != key.height) return false;
            if (baseOnWidth != key.baseOnWidth) return false;
            // Float.compare keeps equality consistent with the boxed Float hashed in hashCode,
            // which combines all four fields.
            return Float.compare(key.ratio, ratio) == 0;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{width, height, baseOnWidth, ratio});
        }
    }

    /**
     * Receives the finished drawable, either at once or after the view's first sized layout.
     */
    public interface OnBgCreateListener {
        void onDrawableCreated(Drawable drawable);
    }
}
