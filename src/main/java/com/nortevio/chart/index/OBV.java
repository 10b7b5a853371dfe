/*
 * Computes on-balance volume: each bar's volume divided by 100 and signed by the price move,
 * accumulated into a running OBV line, plus MAOBV, a simple moving average of OBV over the period
 * from the first setting. The full computation builds both lines and stores them with the market,
 * code, line type and service type. The range computations rebuild the OBV state before startIndex
 * from the start of the series. They then either append both lines or keep the first value of each
 * in latestQuotePrice.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class OBV extends BaseIndexLine {
    private static final int OBV_INDEX = 0;
    private static final int OBV_MA_INDEX = 1;
    private static final String[] LINE_NAMES = {"OBV", "MAOBV"};

    OBV() {
        super(ObvConfig.getInstance());
    }

    /**
     * Starts at 0 on the first bar and adds a bar's signed volume only when its close differs from
     * the previous close; closes 10, 11, 11 with VA 0, 30, 40 give 0, 30, 30.
     */
    private static float[] computeOBV(List<QuoteData> allQuoteData, float[] VA) {
        float obv = 0.00f;
        float[] obvs = new float[allQuoteData.size()];
        float lastClose = 0.00f;
        for (int index = 0; index < allQuoteData.size(); index++) {
            QuoteData quoteData = allQuoteData.get(index);
            float close = quoteData.getClose();
            if (index < 1) {
                obv = 0;
            } else {
                obv = ((close == lastClose) ? 0 : VA[index]) + obv;
            }
            lastClose = close;
            obvs[index] = obv;
        }
        return obvs;
    }

    private static float[] computeOBV(List<QuoteData> allQuoteData, float[] VA, int startIndex, int endIndex) {
        float[] obvs = new float[endIndex - startIndex];
        // Seeds obv with the OBV of bar startIndex - 1 by recomputing OBV over all bars before the
        // range; VA is read by range position (lastIndex), so it must come from the range form of
        // computeVA.
        float obv = startIndex > 0
                ? computeOBV(allQuoteData.subList(0, startIndex), computeVA(allQuoteData.subList(0, startIndex)))[startIndex - 1]
                : 0.00f;
        // The close before the range lets the range's first bar be compared with its predecessor.
        float lastClose = startIndex > 0 ? allQuoteData.get(startIndex - 1).getClose() : 0.00f;
        for (int index = startIndex, lastIndex = 0; index < endIndex; index++, lastIndex++) {
            QuoteData quoteData = allQuoteData.get(index);
            float close = quoteData.getClose();
            // Only the series' first bar, where obv stays at its seed of 0.
            if (index < 1) {
                obvs[lastIndex] = 0;
            } else {
                obv = ((close == lastClose) ? 0 : VA[lastIndex]) + obv;
                obvs[lastIndex] = obv;
            }
            lastClose = close;
        }
        return obvs;
    }

    private static float[] computeVA(List<QuoteData> allQuoteData) {
        float[] VA = new float[allQuoteData.size()];
        float lastClose = 0.00f;
        for (int i = 0; i < allQuoteData.size(); i++) {
            QuoteData quoteData = allQuoteData.get(i);
            float close = quoteData.getClose();
            if (i < 1) {
                // The first bar has no previous close, so its sign comes from close versus open;
                // ties count as positive, e.g. volume 5000 with close equal to open gives 50.
                VA[i] = (close >= quoteData.getOpen() ? 1 : -1) * (quoteData.getVolume() / 100f);
            } else {
                VA[i] = (close >= lastClose ? 1 : -1) * (quoteData.getVolume() / 100f);
            }
            lastClose = close;
        }
        return VA;
    }

    private static float[] computeVA(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        float[] VA = new float[endIndex - startIndex];
        // Seeding lastClose from the bar before the range makes range values equal to those of the
        // full form at the same bars.
        float lastClose = startIndex > 0 ? allQuoteData.get(startIndex - 1).getClose() : 0.00f;
        for (int i = startIndex, resultIndex = 0; i < endIndex; i++, resultIndex++) {
            QuoteData quoteData = allQuoteData.get(i);
            float close = quoteData.getClose();
            if (i < 1) {
                VA[resultIndex] = (close >= quoteData.getOpen() ? 1 : -1) * (quoteData.getVolume() / 100f);
            } else {
                VA[resultIndex] = (close >= lastClose ? 1 : -1) * (quoteData.getVolume() / 100f);
            }
            lastClose = close;
        }
        return VA;
    }

    /**
     * Same running-sum average as MA: add the newest OBV and drop the one leaving the window; bars
     * before the first full window get NaN.
     */
    private static float[] computeMaobv(float[] obv, int day) {
        float sumMAOBV = 0.00f;
        float[] MAOBV = new float[obv.length];
        for (int i = 0; i < obv.length; i++) {
            sumMAOBV += obv[i];
            if (i < day - 1) {
                // 不足N天的需要补空
                MAOBV[i] = Float.NaN;
            } else {
                // 当前Sum(obv)
                int prevIndex = i - day;
                if (prevIndex >= 0) {
                    // 减去当前Sum(MA)区间的第一个数据
                    sumMAOBV -= obv[prevIndex];
                }
                MAOBV[i] = sumMAOBV / day;
            }
        }
        return MAOBV;
    }

    private static float[] computeMaobv(float[] obv, int day, int startIndex, int endIndex) {
        float sumMAOBV = 0.00f;
        float[] MAOBV = new float[endIndex - startIndex];
        // obv must be indexed by absolute bar position and cover at least endIndex bars; this loop
        // seeds the sum with up to day values before startIndex, e.g. obv 70..99 for day 30 and
        // startIndex 100.
        for (int i = Math.max(0, startIndex - day); i < startIndex; i++) {
            sumMAOBV += obv[i];
        }
        for (int i = startIndex, resultIndex = 0; i < endIndex; i++, resultIndex++) {
            sumMAOBV += obv[i];
            if (i < day - 1) {
                // 不足N天的需要补空
                MAOBV[resultIndex] = Float.NaN;
            } else {
                // 当前Sum(obv)
                int prevIndex = i - day;
                if (prevIndex >= 0) {
                    // 减去当前Sum(MA)区间的第一个数据
                    sumMAOBV -= obv[prevIndex];
                }
                MAOBV[resultIndex] = sumMAOBV / day;
            }
        }
        return MAOBV;
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b
        };
    }

    @Override
    protected void computeIndexData(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        List<float[]> indexData = commonComputeIndexData(allQuoteData, startIndex, endIndex);
        // Appends in LINE_NAMES order, matching the two lines built by the full computation, which
        // must have run first.
        this.indexData.get(OBV_INDEX).addLatest(indexData.get(OBV_INDEX));
        this.indexData.get(OBV_MA_INDEX).addLatest(indexData.get(OBV_MA_INDEX));
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        List<float[]> indexData = commonComputeIndexData(allQuoteData, startIndex, endIndex);
        latestQuotePrice = new float[LINE_NAMES.length];
        // Keeps the first value of each line in the range, so the range must hold at least one
        // bar.
        latestQuotePrice[OBV_INDEX] = indexData.get(OBV_INDEX)[0];
        latestQuotePrice[OBV_MA_INDEX] = indexData.get(OBV_MA_INDEX)[0];
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        // The first setting is the MAOBV period; ObvConfig's default is 30.
        int N = getIndexValues()[0].value;
        float[] VA = computeVA(allQuoteData, startIndex, endIndex);
        float[] obv = computeOBV(allQuoteData, VA, startIndex, endIndex);
        // MAOBV needs OBV values before startIndex, so a full OBV over bars 0 to endIndex - 1 is
        // built here and averaged only over the range.
        float[] maobv = computeMaobv(computeOBV(allQuoteData.subList(0, endIndex),
                computeVA(allQuoteData.subList(0, endIndex))), N, startIndex, endIndex);
        List<float[]> resultList = new ArrayList<>(LINE_NAMES.length);
        resultList.add(OBV_INDEX, obv);
        resultList.add(OBV_MA_INDEX, maobv);
        return resultList;
    }

    @Override
    public void computeIndexData(List<QuoteData> allQuoteData, String market, String code, LineType lineType,
                                 KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        int N = getIndexValues()[0].value;
        float[] VA = computeVA(allQuoteData);
        float[] obv = computeOBV(allQuoteData, VA);
        float[] maobv = computeMaobv(obv, N);
        List<IndexLineData> lineDatas = new ArrayList<>(LINE_NAMES.length);
        lineDatas.add(new IndexLineData(LINE_NAMES[OBV_INDEX], obv, getLineColors()[OBV_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[OBV_MA_INDEX], maobv, getLineColors()[OBV_MA_INDEX]));
        this.market = market;
        this.contractCode = code;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        indexData = lineDatas;
    }
}
