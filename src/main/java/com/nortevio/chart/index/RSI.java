/*
 * Computes three relative strength index lines, one per period from the shared RSI settings. Each
 * bar's gain and loss against the previous close are smoothed by a running average. That average
 * is seeded as a plain mean, and each later bar keeps (param-1)/param of the old value. Each line
 * value is up average*100/(up+down). The full computation builds all three lines and stores each
 * line's last averages in the LastAvg fields; the incremental path resumes from them and saves,
 * while the quote-price path reads them without saving.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 相对强弱指标RSI
 * <p>
 * <p><h1>参数</h1><br/>
 * RSIA：6，RSIB：12，RSIC：24
 * <p>
 * <h1>算法</h1><br/>
 * <h2>RSIA</h2>
 * CLOSE_GE_LC := MAX(CLOSE-LC,0);<br/>
 * CLOSE_ABS_LC := ABS(CLOSE-LC);<br/>
 * RSI1 := SMA(CLOSE_GE_LC,N,1)/SMA(CLOSE_ABS_LC,N,1)*100;<br/>
 * <h2>RSIB</h2>
 * CLOSE_GE_LC := MAX(CLOSE-LC,0);<br/>
 * CLOSE_ABS_LC := ABS(CLOSE-LC);<br/>
 * RSI1 := SMA(CLOSE_GE_LC,N,1)/SMA(CLOSE_ABS_LC,N,1)*100;<br/>
 * <h2>RSIC</h2>
 * CLOSE_GE_LC := MAX(CLOSE-LC,0);<br/>
 * CLOSE_ABS_LC := ABS(CLOSE-LC);<br/>
 * RSI1 := SMA(CLOSE_GE_LC,N,1)/SMA(CLOSE_ABS_LC,N,1)*100;<br/>
 * <p>
 * <h1>画法</h1><br/>
 * RSIA:A色 <br/>
 * RSIB:B色 <br/>
 * RSIC:C色 <br/>
 * <p>
 */
public class RSI extends BaseIndexLine {
    private static final int RSI_A_INDEX = 0;
    private static final int RSI_B_INDEX = 1;
    private static final int RSI_C_INDEX = 2;
    /**
     * Labels get the period appended, e.g. RSI6, RSI12 and RSI24 with the default settings.
     */
    private static final String[] LINE_NAMES = new String[]{"RSI", "RSI", "RSI"};
    /**
     * Smoothed up/down averages at the last bar computed with saving, one pair per line, so later
     * calls can continue without rescanning history.
     */
    private final LastAvg lastUpAvgA = new LastAvg();
    private final LastAvg lastDownAvgA = new LastAvg();
    private final LastAvg lastUpAvgB = new LastAvg();
    private final LastAvg lastDownAvgB = new LastAvg();
    private final LastAvg lastUpAvgC = new LastAvg();
    private final LastAvg lastDownAvgC = new LastAvg();

    RSI() {
        super(RsiConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c
        };
    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        // save=false leaves the stored averages untouched, so repeated calls for the same range
        // start from the same base instead of compounding.
        List<float[]> result = commonComputeIndexData(quoteDatas, spaceNum, start, false);
        latestQuotePrice = new float[LINE_NAMES.length];
        // Only the value at bar spaceNum, the first of the range, is kept per line.
        latestQuotePrice[0] = result.get(RSI_A_INDEX)[0];
        latestQuotePrice[1] = result.get(RSI_B_INDEX)[0];
        latestQuotePrice[2] = result.get(RSI_C_INDEX)[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        // save=true moves the stored averages to bar start-1 for the next call.
        List<float[]> result = commonComputeIndexData(quoteDatas, spaceNum, start, true);
        // Appends to the three lines the full computation built, which must already exist in
        // RSI_A/B/C order.
        indexData.get(RSI_A_INDEX).addLatest(result.get(RSI_A_INDEX));
        indexData.get(RSI_B_INDEX).addLatest(result.get(RSI_B_INDEX));
        indexData.get(RSI_C_INDEX).addLatest(result.get(RSI_C_INDEX));
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start, boolean save) {
        IndexSetting[] indexSettings = getIndexValues();
        int rsiaParam = indexSettings[0].value;
        int rsibParam = indexSettings[1].value;
        int rsicParam = indexSettings[2].value;
        // Gains and losses cover the whole list because the seed average at bar param reads from
        // bar 1 onward.
        float[] ups = new float[quoteDatas.size()];
        float[] downs = new float[quoteDatas.size()];
        computeUpDown(ups, downs, quoteDatas);
        float[] rsia = computeRSI(rsiaParam, ups, downs, spaceNum, start, lastUpAvgA, lastDownAvgA, save);
        float[] rsib = computeRSI(rsibParam, ups, downs, spaceNum, start, lastUpAvgB, lastDownAvgB, save);
        float[] rsic = computeRSI(rsicParam, ups, downs, spaceNum, start, lastUpAvgC, lastDownAvgC, save);
        List<float[]> results = new ArrayList<>(LINE_NAMES.length);
        results.add(RSI_A_INDEX, rsia);
        results.add(RSI_B_INDEX, rsib);
        results.add(RSI_C_INDEX, rsic);
        return results;
    }

    private float[] computeRSI(int param, float[] ups, float[] downs, int spaceNum, int start, LastAvg lastUpAvg, LastAvg lastDownAvg, boolean save) {
        // Slot index holds bar spaceNum+index; spaceNum 100 and start 101 give one value, for bar
        // 100.
        int len = start - spaceNum;
        float[] upNewAvgs = new float[len];
        float[] downNewAvgs = new float[len];
        float[] rsis = new float[len];
        int index = 0;
        for (int dataIndex = spaceNum; dataIndex < start; dataIndex++, index++) {
            if (dataIndex < param) {
                upNewAvgs[index] = Float.NaN;
                downNewAvgs[index] = Float.NaN;
                rsis[index] = Float.NaN;
                continue;
            }
            // Seed is the mean of bars 1..param, since bar 0 has no previous close. Closes
            // 10,11,10,12,12,13,12 with param 6 give ups summing to 4 and downs to 2, averages
            // 0.667 and 0.333, RSI 66.7.
            if (dataIndex == param) {
                upNewAvgs[index] = computeAvg(ups, 1, param + 1, param);
                downNewAvgs[index] = computeAvg(downs, 1, param + 1, param);
            }
            if (dataIndex >= param + 1) {
                float prevUpAvg;
                float prevDownAvg;
                // The range's first bar has no earlier slot in this call, so the stored averages
                // are used as those of bar spaceNum-1.
                if (dataIndex == spaceNum && spaceNum > param) {
                    prevUpAvg = lastUpAvg.value;
                    prevDownAvg = lastDownAvg.value;
                } else {
                    prevUpAvg = upNewAvgs[index - 1];
                    prevDownAvg = downNewAvgs[index - 1];
                }
                // With param 6, previous 0.667 and a gain of 0.5: (0.667*5+0.5)/6 = 0.639.
                upNewAvgs[index] = (prevUpAvg * (param - 1f) + ups[dataIndex]) / param;
                downNewAvgs[index] = (prevDownAvg * (param - 1f) + downs[dataIndex]) / param;
            }
            if (dataIndex >= param) {
                // If both averages are 0 (no price change over the window), float 0/0 makes the
                // value NaN.
                rsis[index] = upNewAvgs[index] * 100f / (upNewAvgs[index] + downNewAvgs[index]);
            }
        }
        // Only the last bar's averages are kept, so they match the next call only if its range
        // starts right after this one.
        if (save) {
            int lastElementIndex = upNewAvgs.length - 1;
            lastUpAvg.value = upNewAvgs[lastElementIndex];
            lastDownAvg.value = downNewAvgs[lastElementIndex];
        }
        return rsis;
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        IndexSetting[] indexSettings = getIndexValues();
        int rsiaParam = indexSettings[0].value;
        int rsibParam = indexSettings[1].value;
        int rsicParam = indexSettings[2].value;
        // Needs more bars than the largest period, 25 with defaults 6, 12 and 24; otherwise it
        // returns and the previous lines and context stay as they were.
        if (quoteDatas.size() <= Math.max(rsicParam, Math.max(rsibParam, rsiaParam))) {
            return;
        }
        float[] ups = new float[quoteDatas.size()];
        float[] downs = new float[quoteDatas.size()];
        computeUpDown(ups, downs, quoteDatas);
        float[] rsia = computeRSI(rsiaParam, ups, downs, lastUpAvgA, lastDownAvgA);
        float[] rsib = computeRSI(rsibParam, ups, downs, lastUpAvgB, lastDownAvgB);
        float[] rsic = computeRSI(rsicParam, ups, downs, lastUpAvgC, lastDownAvgC);
        List<IndexLineData> indexData = new ArrayList<>();
        indexData.add(new IndexLineData(LINE_NAMES[RSI_A_INDEX] + rsiaParam, rsia, getLineColors()[RSI_A_INDEX]));
        indexData.add(new IndexLineData(LINE_NAMES[RSI_B_INDEX] + rsibParam, rsib, getLineColors()[RSI_B_INDEX]));
        indexData.add(new IndexLineData(LINE_NAMES[RSI_C_INDEX] + rsicParam, rsic, getLineColors()[RSI_C_INDEX]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = indexData;
    }

    /**
     * Both values are non-negative, e.g. a close going from 10 to 11 gives up 1, down 0; bar 0 has
     * no previous close and gets NaN in both.
     */
    private void computeUpDown(float[] ups, float[] downs, List<QuoteData> quoteDatas) {
        int len = quoteDatas.size();
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                ups[0] = Float.NaN;
                downs[0] = Float.NaN;
            } else {
                float close = quoteDatas.get(i).getClose();
                float lastClose = quoteDatas.get(i - 1).getClose();
                ups[i] = Math.max(close - lastClose, 0);
                downs[i] = Math.max(lastClose - close, 0);
            }
        }
    }

    /**
     * Full-series form of the ranged method: one value per bar, always storing the last averages.
     */
    private float[] computeRSI(int param, float[] ups, float[] downs, LastAvg lastUpAvg, LastAvg lastDownAvg) {
        int len = ups.length;
        float[] upNewAvgs = new float[len];
        float[] downNewAvgs = new float[len];
        float[] rsis = new float[len];
        for (int i = 0; i < len; i++) {
            if (i < param) {
                upNewAvgs[i] = Float.NaN;
                downNewAvgs[i] = Float.NaN;
                rsis[i] = Float.NaN;
                continue;
            }
            if (i == param) {
                upNewAvgs[i] = computeAvg(ups, 1, param + 1, param);
                downNewAvgs[i] = computeAvg(downs, 1, param + 1, param);
            }
            if (i >= param + 1) {
                upNewAvgs[i] = (upNewAvgs[i - 1] * (param - 1f) + ups[i]) / param;
                downNewAvgs[i] = (downNewAvgs[i - 1] * (param - 1f) + downs[i]) / param;
            }
            if (i >= param) {
                rsis[i] = upNewAvgs[i] * 100f / (upNewAvgs[i] + downNewAvgs[i]);
            }
        }
        // The caller guarantees more bars than param, so the last slot holds a computed average,
        // not the NaN fill.
        int lastElementIndex = upNewAvgs.length - 1;
        lastUpAvg.value = upNewAvgs[lastElementIndex];
        lastDownAvg.value = downNewAvgs[lastElementIndex];
        return rsis;
    }

    /**
     * NaN counts as 0, and the sum is divided by param rather than by the count, which matches
     * because both callers pass end-start equal to param.
     */
    private float computeAvg(float[] arr, int start, int end, int param) {
        float sum = 0;
        for (; start < end; start++) {
            sum += Double.isNaN(arr[start]) ? 0 : arr[start];
        }
        return sum / param;
    }

    static class LastAvg {
        /**
         * NaN until a computation with saving stores a value.
         */
        public float value = Float.NaN;
    }
}
