/*
 * For each bar, averages the four MA.computeIndexData values for cycles 3, 6, 12 and 24. The
 * public overloads fill an array for the whole list or for a range, and both go through the
 * private per-bar method.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.model.QuoteData;

import java.util.List;

public class BBI {

    private static final int[] MA_CYCLE = {3, 6, 12, 24};

    public static float[] computeBbi(List<QuoteData> quoteDataList) {
        float[] data = new float[quoteDataList.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = computeBbi(quoteDataList, i);
        }
        return data;
    }

    /**
     * Both bounds are inclusive: start 5 and end 9 give five values, with data[0] belonging to bar
     * 5.
     */
    public static float[] computeBbi(List<QuoteData> quoteDataList, int start, int end) {
        float[] data = new float[end - start + 1];
        for (int i = start; i <= end; i++) {
            data[i - start] = computeBbi(quoteDataList, i);
        }
        return data;
    }

    private static float computeBbi(List<QuoteData> quoteDataList, int end) {
        // the longest MA cycle needs 24 points before a value exists
        if (end < 23) return Float.NaN;
        float data1 = MA.computeIndexData(end, quoteDataList, MA_CYCLE[0]);
        float data2 = MA.computeIndexData(end, quoteDataList, MA_CYCLE[1]);
        float data3 = MA.computeIndexData(end, quoteDataList, MA_CYCLE[2]);
        float data4 = MA.computeIndexData(end, quoteDataList, MA_CYCLE[3]);
        return (data1 + data2 + data3 + data4) / 4;
    }

}
