/*
 * Configures a DanmakuView with fixed scrolling-comment settings and an empty parser, so it can be
 * prepared with no content and fed comments one at a time. Each constructor calls initDanmaku
 * first, because prepare, setLines and the other setters use the DanmakuContext it creates.
 * addDanmaku prepares or resumes the view as needed, then builds a right-to-left scrolling item
 * from the text color and size last set. Layout attributes can make the view prepare itself and
 * start once preparing completes.
 */
package com.obnoria.danmaku;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class HsDanmakuView extends DanmakuView {

    /**
     * Tag key under which realAddDanmaku stores an image URL for a cache stuffer to read.
     */
    public static final int TAG_IMAGE_URL = -1;
    public static final int TAG_IMAGE_DRAWABLE = -2;

    private DanmakuContext danmakuContext;
    private BaseDanmakuParser parser;
    private int textColor;
    private int textSize;

    /**
     * The code-only constructor reads no attributes, so it never auto-prepares or auto-starts.
     */
    public HsDanmakuView(Context context) {
        super(context);
        initDanmaku();
    }

    public HsDanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HsDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDanmaku();
        // dmkAutoPrepare and dmkAutoCallback both default to false when absent from the layout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HsDanmakuView);
        final boolean autoPrepare = array.getBoolean(R.styleable.HsDanmakuView_dmkAutoPrepare, false);
        final boolean autoCallback = array.getBoolean(R.styleable.HsDanmakuView_dmkAutoCallback, false);
        array.recycle();
        if (autoPrepare) {
            prepare();
        }
        if (autoCallback) {
            // Starts playback once the library reports the view prepared.
            setCallback(new DrawHandlerCallback() {
                @Override
                public void prepared() {
                    start();
                }
            });
        }
    }

    private void initDanmaku() {
        // 最大显示行数
        ArrayMap<Integer, Integer> maxLinesPair = new ArrayMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 4); // 滚动弹幕最大显示行数
        ArrayMap<Integer, Boolean> overlappingPair = new ArrayMap<>();
        overlappingPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingPair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        // 设置弹幕滚动速度系数,只对滚动弹幕有效
        danmakuContext = DanmakuContext.create();
        // Stroke width 3; merging off keeps repeated texts as separate items; 2.2 and 1.2 are
        // speed and text-size multipliers.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair);
        // Yields an empty collection, so preparing shows nothing until items are added.
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        enableDanmakuDrawingCache(true);
    }

    public void prepare() {
        prepare(parser);
    }

    /**
     * Remembers the parser so getParser returns the one last prepared with, and reuses the shared
     * context.
     */
    public void prepare(BaseDanmakuParser parser) {
        this.parser = parser;
        prepare(parser, danmakuContext);
    }

    /**
     * Guarded so show and hide do nothing when the view is already in that state.
     */
    public void show() {
        if (!isShown()) {
            super.show();
        }
    }

    public void hide() {
        if (isShown()) {
            super.hide();
        }
    }

    /**
     * Resumes only a view that is both prepared and paused; otherwise the call does nothing.
     */
    public void danmakuOnResume() {
        if (isPrepared() && isPaused()) {
            resume();
        }
    }

    /**
     * Pausing is skipped until prepare has been called.
     */
    public void danmakuOnPause() {
        if (isPrepared()) {
            pause();
        }
    }

    /**
     * Replaces the whole max-lines map, so afterwards only right-to-left scrolling items are
     * limited.
     */
    public void setLines(int lines) {
        ArrayMap<Integer, Integer> maxLinesPair = new ArrayMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, lines);
        danmakuContext.setMaximumLines(maxLinesPair);
    }

    public void setCacheStuffer(ViewCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        danmakuContext.setCacheStuffer(stuffer, proxy);
    }

    /**
     * Stored only for items created later by addDanmaku; items already added keep their color and
     * size.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * Reads the stuffer from the context's displayer, so call it after setCacheStuffer; a stuffer
     * not extending DanmakuCacheStuffer ignores the color.
     */
    public void setItemBackground(int color) {
        BaseCacheStuffer cacheStuffer = danmakuContext.mDisplayer.getCacheStuffer();
        if (cacheStuffer instanceof DanmakuCacheStuffer) {
            ((DanmakuCacheStuffer) cacheStuffer).setBgColor(color);
        }
    }

    public BaseDanmakuParser getParser() {
        return parser;
    }

    public DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    /**
     * An unprepared view is prepared with the stored parser and resumed before adding; a prepared
     * one is resumed only if paused.
     */
    public void addDanmaku(long time, String danmaku, String imageUrl) {
        if (isPrepared()) {
            danmakuOnResume();
        } else {
            prepare();
            resume();
        }
        realAddDanmaku(time, danmaku, imageUrl);
    }

    private void realAddDanmaku(long time, String message, String imageUrl) {
        // When the factory yields null, nothing is added.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null) {
            if (message == null) {
                message = "";
            }
            // With an image URL the text is wrapped in a SpannableString and the URL is tagged
            // under TAG_IMAGE_URL; without one the plain message is used.
            if (TextUtils.isEmpty(imageUrl)) {
                danmaku.text = message;
            } else {
                danmaku.text = new SpannableString(message);
                danmaku.setTag(TAG_IMAGE_URL, imageUrl);
            }
            // Fixed per-item settings: no padding, not live, shadow and border colors 0, and the
            // caller's time and the stored size and color.
            danmaku.priority = 8;
            danmaku.padding = 0;
            danmaku.isLive = false;
            danmaku.setTime(time);
            danmaku.textSize = textSize;
            danmaku.textColor = textColor;
            danmaku.textShadowColor = 0;
            danmaku.borderColor = 0;
            // Hands the built item to the superclass's addDanmaku(BaseDanmaku) overload.
            addDanmaku(danmaku);
        }
    }
}
