/*
 * Computes the K, D and J lines of the KDJ indicator from quote highs, lows and closes, using the
 * first three current settings as the RSV look-back and the K and D smoothing periods. The
 * five-argument computeIndexData builds all three lines from scratch and records which contract
 * they belong to. The range version appends bars, continuing from the last stored K and D kept in
 * lastK and lastD. computeIndexDataOfQuotePrice evaluates a range the same way but keeps only the
 * first value of each line in latestQuotePrice.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

//KDJ:K,D,J
public class KDJ extends BaseIndexLine {
    private static final String[] LINE_NAMES = new String[]{
            "K",
            "D",
            "J"
    };
    /**
     * K and D of the last stored bar, seeding the first bar of the next range; NaN until a
     * computation sets them.
     */
    private float lastK = Float.NaN;
    private float lastD = Float.NaN;
    private static final int KDJ_K_INDEX = 0;
    private static final int KDJ_D_INDEX = 1;
    private static final int KDJ_J_INDEX = 2;

    KDJ() {
        super(KdjConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        // Read from the theme on each call, in LINE_NAMES order.
        int[] colors = new int[LINE_NAMES.length];
        colors[0] = ThemeConfig.themeConfig.kline.index_a;
        colors[1] = ThemeConfig.themeConfig.kline.index_b;
        colors[2] = ThemeConfig.themeConfig.kline.index_c;
        return colors;
    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int start, int end) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        // Only the first value of each line is kept, i.e. the bar at start; lastK and lastD are
        // not advanced.
        List<float[]> lines = commonComputeIndexData(quotes, start, end);
        this.latestQuotePrice = new float[LINE_NAMES.length];
        this.latestQuotePrice[KDJ_K_INDEX] = lines.get(KDJ_K_INDEX)[0];
        this.latestQuotePrice[KDJ_D_INDEX] = lines.get(KDJ_D_INDEX)[0];
        this.latestQuotePrice[KDJ_J_INDEX] = lines.get(KDJ_J_INDEX)[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotes, int start, int end) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        List<float[]> lines = commonComputeIndexData(quotes, start, end);
        float[] k = lines.get(KDJ_K_INDEX);
        float[] d = lines.get(KDJ_D_INDEX);
        float[] j = lines.get(KDJ_J_INDEX);
        IndexLineData kLine = this.indexData.get(KDJ_K_INDEX);
        IndexLineData dLine = this.indexData.get(KDJ_D_INDEX);
        IndexLineData jLine = this.indexData.get(KDJ_J_INDEX);
        // Assumes indexData already holds the three lines from the full computation.
        kLine.addLatest(k);
        dLine.addLatest(d);
        jLine.addLatest(j);
        // Advance the seeds so the next range continues from the last appended bar.
        int size = k.length;
        this.lastK = k[size - 1];
        this.lastD = d[size - 1];
    }

    /**
     * 通过quote计算kdj的数据
     *
     * @param quotes
     * @param start
     * @param end
     * @return
     */
    private List<float[]> commonComputeIndexData(List<QuoteData> quotes, int start, int end) {
        IndexSetting[] indexValues = getIndexValues();
        int n = indexValues[KDJ_K_INDEX].value;
        int m1 = indexValues[KDJ_D_INDEX].value;
        int m2 = indexValues[KDJ_J_INDEX].value;

        // Output arrays are indexed from zero for bar start, so iIndex is always i - start.
        int size = end - start;
        float[] rsv = new float[size];
        float[] k = new float[size];
        float[] d = new float[size];
        float[] j = new float[size];
        int i = start;
        int iIndex = 0;
        while (i < end) {
            // Bars 0 and 1 start at 50; bar 1's RSV and K are then recomputed below, while its D
            // and J stay 50.
            if (i < 2) {
                rsv[iIndex] = 50;
                k[iIndex] = 50;
                d[iIndex] = 50;
                j[iIndex] = 50;
            }
            if (i >= 1) {
                rsv[iIndex] = computeRSV(quotes, i, n);
            }
            float lastK;
            float lastD;
            // The first bar of a range continues from the stored state, which bar 0 never uses.
            // Later bars read this call's arrays.
            if (i == start) {
                lastK = this.lastK;
                lastD = this.lastD;
            } else {
                lastK = k[iIndex - 1];
                lastD = d[iIndex - 1];
            }
            // Bar 1 smooths against a fixed 50, matching the full computation where rsv[0] is 50.
            if (i == 1) {
                k[iIndex] = computeSMA(rsv[iIndex], 50, m1);
            } else if (i > 1) {
                k[iIndex] = computeSMA(rsv[iIndex], lastK, m1);
            }
            // Bar 2 seeds D from the previous K; e.g. m2 = 3, previous K 50 and K 60 give D = (2 *
            // 50 + 60) / 3 = 53.33.
            if (i == 2) {
                d[iIndex] = computeSMA(k[iIndex], lastK, m2);
            } else if (i > 2) {
                d[iIndex] = computeSMA(k[iIndex], lastD, m2);
            }
            if (i >= 2) {
                // E.g. K 60 and D 53.33 give J = 180 - 106.67 = 73.33.
                j[iIndex] = 3 * k[iIndex] - 2 * d[iIndex];
            }
            i++;
            iIndex++;
        }
        List<float[]> lines = new ArrayList<>(LINE_NAMES.length);
        lines.add(KDJ_K_INDEX, k);
        lines.add(KDJ_D_INDEX, d);
        lines.add(KDJ_J_INDEX, j);
        return lines;
    }

    @Override
    public void computeIndexData(List<QuoteData> quotes, String market, String code, LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        int n = indexValues[KDJ_K_INDEX].value;
        int m1 = indexValues[KDJ_D_INDEX].value;
        int m2 = indexValues[KDJ_J_INDEX].value;

        int size = quotes.size();
        float[] rsv = new float[size];
        float[] k = new float[size];
        float[] d = new float[size];
        float[] j = new float[size];
        // Guarded so one quote still works: only bar 0 is seeded then and the main loop does not
        // run.
        for (int i = 0; i < 2; i++) {
            if (i < size) {
                rsv[i] = 50;
                k[i] = 50;
                d[i] = 50;
                j[i] = 50;
            }
        }
        for (int i = 1; i < size; i++) {
            rsv[i] = computeRSV(quotes, i, n);
            if (i == 1) {
                // rsv[0] is 50, so this matches the range version's fixed 50.
                k[i] = computeSMA(rsv[i], rsv[i - 1], m1);
            } else if (i > 1) {
                k[i] = computeSMA(rsv[i], k[i - 1], m1);
            }
            if (i == 2) {
                d[i] = computeSMA(k[i], k[i - 1], m2);
            } else if (i > 2) {
                d[i] = computeSMA(k[i], d[i - 1], m2);
            }
            if (i >= 2) {
                j[i] = 3 * k[i] - 2 * d[i];
            }
        }
        List<IndexLineData> lines = new ArrayList<>(LINE_NAMES.length);
        lines.add(new IndexLineData(LINE_NAMES[KDJ_K_INDEX], k, getLineColors()[KDJ_K_INDEX]));
        lines.add(new IndexLineData(LINE_NAMES[KDJ_D_INDEX], d, getLineColors()[KDJ_D_INDEX]));
        lines.add(new IndexLineData(LINE_NAMES[KDJ_J_INDEX], j, getLineColors()[KDJ_J_INDEX]));
        // Remember which contract, period and service these lines describe.
        this.market = market;
        this.contractCode = code;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.lastK = k[size - 1];
        this.lastD = d[size - 1];
        // Replaces the previous lines outright rather than appending.
        indexData = lines;
    }

    /**
     * Returns 50 while cursor is below time; otherwise takes the highest high and lowest low over
     * the time bars ending at cursor, e.g. time 9 and cursor 9 scan bars 1 to 9.
     */
    private float computeRSV(List<QuoteData> quotes, int cursor, int time) {
        if (cursor <= time - 1) {
            return 50;
        }
        float maxHigh = quotes.get(cursor).getHigh();
        float minLow = quotes.get(cursor).getLow();
        for (int i = cursor - time; ++i < cursor; ) {
            maxHigh = Math.max(quotes.get(i).getHigh(), maxHigh);
            minLow = Math.min(quotes.get(i).getLow(), minLow);
        }
        // A flat range would divide by zero, so it returns 50 instead.
        if (maxHigh == minLow) {
            return 50;
        }
        // E.g. high 12, low 8, close 11 give (11 - 8) / 4 * 100 = 75.
        float value = (quotes.get(cursor).getClose() - minLow) / (maxHigh - minLow) * 100;
        return value;
    }

    private float computeSMA(float counting, float lastSma, int day) {
        // Weighted average of the previous value and the new one, e.g. day 3, previous 50, new 80
        // give (2 * 50 + 80) / 3 = 60.
        float value = ((day - 1) * lastSma + counting) / day;
        return value;
    }
}
