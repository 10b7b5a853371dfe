/*
 * Fills four floats per candle for the body rectangle: its corners run from open to close, inset
 * by the body space on both sides of the one-unit slot around the x index.
 */
package com.nortevio.chart.base.buffer;

import com.nortevio.chart.base.data.CandleEntry;

import java.util.List;

/** Per candle: left x, open, right x, close. */
public class CandleBodyBuffer extends AbstractBuffer<CandleEntry> {
    private float mBodySpace = 0f;

    public CandleBodyBuffer(int size) {
        super(size);
    }

    public void setBodySpace(float bodySpace) {
        this.mBodySpace = bodySpace;
    }

    @Override
    public void feed(List<CandleEntry> entries) {
        reset();
        int end = feedEnd(entries);
        // The loop stops early once fewer than four slots remain in the buffer. Example: x index 5
        // with body space 0.1 gives a left edge of 4.6 and a right edge of 5.4.
        for (int i = mFrom; i < end && index + 3 < buffer.length; i++) {
            CandleEntry e = entries.get(i);
            buffer[index++] = e.getXIndex() - 0.5f + mBodySpace;
            buffer[index++] = e.getOpen() * phaseY;
            buffer[index++] = e.getXIndex() + 0.5f - mBodySpace;
            buffer[index++] = e.getClose() * phaseY;
        }
    }
}
