/*
 * Base for float buffers filled from an entry list. Each subclass's feed resets index, walks the
 * entries from mFrom to feedEnd and writes coordinates scaled by the phases. limitFrom and limitTo
 * must be set before feed, because mTo starts at 0 and an unset limit yields an empty range.
 */
package com.nortevio.chart.base.buffer;

import java.util.List;

/**
 * Value coordinates of the entries [from, to) written from slot 0, ready for
 * Transformer.pointValuesToPixel.
 */
public abstract class AbstractBuffer<T> {
    protected int index = 0;
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mFrom = 0;
    protected int mTo = 0;

    public AbstractBuffer(int size) {
        index = 0;
        buffer = new float[size];
    }

    public void limitFrom(int from) { mFrom = Math.max(from, 0); }
    public void limitTo(int to) { mTo = Math.max(to, 0); }
    public void reset() { index = 0; }
    public int size() { return buffer.length; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * Gives the exclusive end index: mTo is capped to the list size and the span is then shortened
     * by phaseX. Example: from 2, to 10, 8 entries and phaseX 0.5 give ceil(3 + 2) = 5.
     */
    protected int feedEnd(List<?> entries) {
        int to = Math.min(mTo, entries.size());
        return (int) Math.ceil((to - mFrom) * phaseX + mFrom);
    }

    public abstract void feed(List<T> entries);
}
