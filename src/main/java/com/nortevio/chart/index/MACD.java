/*
 * Computes MACD from closing prices: two exponential averages of the close at the first and second
 * periods, DIF as their difference, DEA as an exponential average of DIF, and M as twice DIF minus
 * DEA. The full computation builds all three lines and records the last values of both close EMAs
 * and of DEA in fields. The range computations seed their EMAs from those fields, so new bars
 * continue the series without rereading earlier bars. Only the appending range computation updates
 * the fields; the quote-price one leaves them unchanged and keeps the first value of each line in
 * latestQuotePrice.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.Functional;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public class MACD extends BaseIndexLine {
    private static final int MACD_DIF_INDEX = 0;
    private static final int MACD_DEA_INDEX = 1;
    private static final int MACD_M_INDEX = 2;
    private static final String[] LINE_NAMES = {"DIF", "DEA", "M"};

    /**
     * Seeds for the next range computation: the last values of both close EMAs and of DEA from the
     * most recent full computation or saving range computation; they stay NaN until one has run.
     */
    private float lastAX = Float.NaN;
    private float lastBX = Float.NaN;
    private float lastDEA = Float.NaN;

    MACD() {
        super(MacdConfig.getInstance());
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
    public void computeIndexDataOfQuotePrice(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        // saveState is false, so showing a live quote leaves the stored seeds untouched.
        List<float[]> indexData = commonComputeIndexData(allQuoteData, startIndex, endIndex, false);
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[MACD_DIF_INDEX] = indexData.get(MACD_DIF_INDEX)[0];
        latestQuotePrice[MACD_DEA_INDEX] = indexData.get(MACD_DEA_INDEX)[0];
        latestQuotePrice[MACD_M_INDEX] = indexData.get(MACD_M_INDEX)[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        // Saves the seeds, so the next appended range continues from this range's last bar.
        List<float[]> indexData = commonComputeIndexData(allQuoteData, startIndex, endIndex, true);
        this.indexData.get(MACD_DIF_INDEX).addLatest(indexData.get(MACD_DIF_INDEX));
        this.indexData.get(MACD_DEA_INDEX).addLatest(indexData.get(MACD_DEA_INDEX));
        this.indexData.get(MACD_M_INDEX).addLatest(indexData.get(MACD_M_INDEX));
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> allQuoteData, int startIndex, int endIndex, boolean saveState) {
        IndexSetting[] settings = getIndexValues();
        // The settings are read in order as the first EMA period, the second EMA period and the
        // DEA period; MacdConfig's defaults are 12, 26 and 9.
        final int AMcacVal = settings[0].value;
        int BMcacVal = settings[1].value;
        final int DEAMacVal = settings[2].value;

        // 计算EMA(Close, A)
        final float[] closes = pickAttribute(allQuoteData, startIndex, endIndex, quoteData -> quoteData.getClose());
        // closes holds only the range, so computeEMA reads src by range position j and tests the
        // absolute index i against 0 and startIndex.
        final float[] emaA = computeEMA(closes, AMcacVal, startIndex, endIndex, lastAX);

        // 计算EMA(Close, B)
        final float[] emaB = computeEMA(closes, BMcacVal, startIndex, endIndex, lastBX);
        // 计算 DIF= EMA(Close, A) - EMA(Close, B)
        final float[] dif = transform(emaA, emaB, (a, b) -> a - b);

        // 计算DEA= EMA(DIF, C)
        final float[] DEA = computeEMA(dif, DEAMacVal, startIndex, endIndex, lastDEA);

        // 计算M= (DIF - DEA) * 2
        final float[] M = transform(dif, DEA, (a, b) -> (a - b) * 2);

        List<float[]> resultList = new ArrayList<>(LINE_NAMES.length);
        resultList.add(MACD_DIF_INDEX, dif);
        resultList.add(MACD_DEA_INDEX, DEA);
        resultList.add(MACD_M_INDEX, M);
        // The range must hold at least one bar, since the last element of each array is read.
        if (saveState) {
            // 保存状态
            int last = emaA.length - 1;
            lastAX = emaA[last];
            lastBX = emaB[last];
            lastDEA = DEA[last];
        }
        return resultList;
    }

    private float[] pickAttribute(List<QuoteData> allQuoteData, int startIndex, int endIndex, Function<QuoteData, Float> getAttribute) {
        float[] result = new float[endIndex - startIndex];
        for (int i = startIndex, j = 0; i < endIndex; i++, j++) {
            result[j] = getAttribute.apply(allQuoteData.get(i));
        }
        return result;
    }

    private float[] computeEMA(float[] src, int day, int startIndex, int endIndex, float prevEmaLastValue) {
        float[] emaResult = new float[endIndex - startIndex];
        final float Dt = getMultiplier(day);
        for (int i = startIndex, j = 0; i < endIndex; i++, j++) {
            // Only a range beginning at the series' first bar starts from the raw value; otherwise
            // the first bar of the range continues from prevEmaLastValue and later bars from the
            // previous result.
            if (i == 0) {
                // 首个值直接取原始值
                // EMA(Close, A) = EMA(Ct, A+1) = Ct⋅Dt + (1-Dt)⋅EMA(Ct-1, A+1)
                emaResult[j] = src[j];
            } else {
                float prevValue = 0;
                if (i == startIndex) {
                    prevValue = prevEmaLastValue;
                } else {
                    prevValue = emaResult[j - 1];
                }
                emaResult[j] = prevValue + (src[j] - prevValue) * Dt;
            }
        }
        return emaResult;
    }

    @Override
    public void computeIndexData(List<QuoteData> allQuoteData, String market, String code, LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        IndexSetting[] settings = getIndexValues();
        final int AMcacVal = settings[0].value;
        final int BMcacVal = settings[1].value;
        final int DEAMacVal = settings[2].value;
        // 计算EMA(Close, A)
        final float[] closes = pickAttribute(allQuoteData, quoteData -> quoteData.getClose());
        final float[] emaA = computeEMA(closes, AMcacVal);
        // 计算EMA(Close, B)
        final float[] emaB = computeEMA(closes, BMcacVal);
        // 计算 DIF= EMA(Close, A) - EMA(Close, B)
        final float[] dif = transform(emaA, emaB, (a, b) -> a - b);
        // 计算DEA= EMA(DIF, C)
        final float[] DEA = computeEMA(dif, DEAMacVal);

        // 计算M= (DIF - DEA) * 2
        final float[] M = transform(dif, DEA, (a, b) -> (a - b) * 2);

        List<IndexLineData> lineDatas = new ArrayList<>(LINE_NAMES.length);
        lineDatas.add(new IndexLineData(LINE_NAMES[MACD_DIF_INDEX], dif, getLineColors()[MACD_DIF_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[MACD_DEA_INDEX], DEA, getLineColors()[MACD_DEA_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[MACD_M_INDEX], M, getLineColors()[MACD_M_INDEX], true));

        this.market = market;
        this.contractCode = code;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        // Stores the final values as seeds for the range computations that follow.
        int last = emaA.length - 1;
        lastAX = emaA[last];
        lastBX = emaB[last];
        lastDEA = DEA[last];
        indexData = lineDatas;
    }

    /**
     * Combines two arrays element by element; right must be at least as long as left.
     */
    private float[] transform(float[] left, float[] right, Functional<Float, Float, Float> transformer) {
        final int size = left.length;
        float[] result = new float[size];
        for (int i = 0; i < size; i++) {
            result[i] = transformer.apply(left[i], right[i]);
        }
        return result;
    }

    /**
     * 计算指数移动平均(单条折线)
     *
     * @param day EMA参数数量
     */
    private float[] computeEMA(float[] src, int day) {
        final int size = src.length;
        float[] emaResult = new float[size];
        final float Dt = getMultiplier(day);
        for (int i = 0; i < size; i++) {
            // Starting from the first raw value makes both close EMAs equal there, so the first
            // DIF, DEA and M of the full computation are all 0.
            if (i == 0) {
                emaResult[i] = src[i];
            } else {
                float prevValue = emaResult[i - 1];
                emaResult[i] = prevValue + (src[i] - prevValue) * Dt;
            }
        }
        return emaResult;
    }

    private float getMultiplier(int day) {
        // With day 12 the multiplier is 2/13, so a previous EMA of 10 and a new value of 12.6 give
        // 10 + 2.6 × 2/13 = 10.4.
        return 2f / (day + 1);
    }
}
