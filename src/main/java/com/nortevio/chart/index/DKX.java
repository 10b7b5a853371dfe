/*
 * Static helpers for the DKX line. Each point is a weighted average of the per-bar value (3*close
 * + open + low + high)/6 over the preceding bars, and points before index 20 are NaN. computeMaDkx
 * smooths the resulting series with a 10-point simple average that skips NaN entries.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * 多空线
 */
public class DKX {

    private static final int MA_CYCLE = 10;

    public static float[] computeDkx(List<QuoteData> quotes){
        float[] sa =  new float[quotes.size()];
        for(int i = 0; i < sa.length; i++){
            sa[i] = computeDkx(quotes,i);
        }
        return sa;
    }

    public static float[] computeMaDkx(float[] dkx){
        float[] maDkx = new float[dkx.length];
        float sum = 0;
        // validCount is the zero-based count of non-NaN values seen, and the average starts at the
        // tenth; e.g. a first valid value at index 20 gives the first average at 29. Subtracting
        // dkx[i - MA_CYCLE] relies on the NaN entries coming first, as computeDkx produces them.
        int validCount = -1;
        for(int i = 0; i < maDkx.length; i++){
            if(Float.isNaN(dkx[i])){
                maDkx[i] = Float.NaN;
                continue;
            }
            ++validCount;
            sum += dkx[i];
            if(validCount < MA_CYCLE-1){
                maDkx[i] = Float.NaN;
            }else if (validCount == MA_CYCLE-1){
                maDkx[i] = sum/MA_CYCLE;
            }else{
                sum -= dkx[i - MA_CYCLE];
                maDkx[i] = sum/MA_CYCLE;
            }
        }
        return maDkx;
    }


    private static float computeMid(QuoteData quote){
        return (quote.getClose() * 3 + quote.getOpen() + quote.getLow() + quote.getHigh())/6;
    }

    private static float computeDkx(List<QuoteData> quotes, int i){
        if(i < 20) return Float.NaN;
        float sum = 0;
        // tp runs from 20 down to 0 and picks bar i-20+tp with weight max(tp,1). Bars i to i-18
        // get weights 20 down to 2, bar i-19 is skipped and bar i-20 gets 1, so the weights add up
        // to 210.
        for(int j = i-20;j <= i;j++){
            int tp = i - j;
            if(tp == 1) continue;
            sum += Math.max(tp,1) * computeMid(quotes.get(i + i - 20 -j));
        }
        return sum/210;
    }
}
