/*
 * Adds a background color to the library's view-based cache stuffer;
 * HsDanmakuView.setItemBackground sets it for subclasses to use.
 */
package com.obnoria.danmaku;

import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

public abstract class DanmakuCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends ViewCacheStuffer<VH> {

    protected int bgColor;

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
