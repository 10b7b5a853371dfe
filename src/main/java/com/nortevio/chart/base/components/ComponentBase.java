/*
 * Holds the enabled flag, offsets and text styling shared by chart components such as the axes.
 * Offsets and text size are stored exactly as set and passed through Utils.convertDpToPixel on
 * every read, so those getters do not return the raw stored number. The typeface and text color
 * are returned exactly as set.
 */
package com.nortevio.chart.base.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.nortevio.chart.base.utils.Utils;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected Typeface mTypeface = null;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public float getXOffset() { return Utils.convertDpToPixel(mXOffset); }
    public void setXOffset(float xOffset) { mXOffset = xOffset; }
    public float getYOffset() { return Utils.convertDpToPixel(mYOffset); }
    public void setYOffset(float yOffset) { mYOffset = yOffset; }
    public Typeface getTypeface() { return mTypeface; }
    public void setTypeface(Typeface tf) { mTypeface = tf; }
    /** Size in dp, kept between 6 and 24. */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }
    /**
     * Reads convert the clamped stored size, so setTextSize(30) is stored as 24 before any
     * conversion.
     */
    public float getTextSize() { return Utils.convertDpToPixel(mTextSize); }
    public void setTextColor(int color) { mTextColor = color; }
    public int getTextColor() { return mTextColor; }
}
