/*
 * Fills four floats per candle, a vertical segment at the candle's x index running from high to
 * low, with both values scaled by phaseY.
 */
package com.nortevio.chart.base.buffer;

import com.nortevio.chart.base.data.CandleEntry;

import java.util.List;

/** Per candle: x, high, x, low. */
public class CandleShadowBuffer extends AbstractBuffer<CandleEntry> {

    public CandleShadowBuffer(int size) {
        super(size);
    }

    @Override
    public void feed(List<CandleEntry> entries) {
        reset();
        int end = feedEnd(entries);
        // The loop stops early once fewer than four slots remain, so a short buffer truncates the
        // candles instead of overflowing.
        for (int i = mFrom; i < end && index + 3 < buffer.length; i++) {
            CandleEntry e = entries.get(i);
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getHigh() * phaseY;
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getLow() * phaseY;
        }
    }
}
