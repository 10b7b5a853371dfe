/*
 * Computes the Williams %R line: for each bar, how far the close sits below the highest high of
 * the last n bars, as a percentage of that window's high-low range. Highest highs and lowest lows
 * come from rescanning each n-bar window. The full computation does this for every bar and
 * replaces the stored line. The incremental and quote-price paths compute only bars
 * spaceNum..start-1 and either append them or keep the first value.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 威廉指标
 * <p>
 * <p><h1>参数</h1><br/>
 * N:10
 * <p>
 * <h1>算法</h1><br/>
 * HHV1 := HHV(HIGH,N);<br/>
 * LLV1 := LLV(LOW,N);<br/>
 * WR1 := (HHV1-CLOSE)*100/(HHV1-LLV1);<br/>
 */
public class WR extends BaseIndexLine {

    private static final int WR_INDEX = 0;
    private static final String[] LINE_NAMES = new String[]{"WR"};

    WR() {
        super(WrConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    @Override
    protected void computeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        List<float[]> results = commonComputeIndexData(quoteDatas, spaceNum, start);
        indexData.get(WR_INDEX).addLatest(results.get(WR_INDEX));
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        List<float[]> results = commonComputeIndexData(quoteDatas, spaceNum, start);
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[WR_INDEX] = results.get(WR_INDEX)[0];
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start) {
        // n comes from the single setting of the shared WrConfig.
        int n = getIndexValues()[0].value;
        float[] wr = new float[start - spaceNum];
        IndexUtil.setNaN(wr, 0, Math.min(n, start - spaceNum));
        // The windows reach back up to n-1 bars before spaceNum, so quoteDatas must include that
        // history.
        float[] hhvs = computeHHV(quoteDatas, n, spaceNum, start);
        float[] llvs = computeLLV(quoteDatas, n, spaceNum, start);
        int index = 0;
        for (int i = spaceNum; i < start; i++, index++) {
            float hhv = hhvs[index];
            float llv = llvs[index];
            // Bars before n-1 lack a full window and are NaN. With HHV 12, LLV 8 and close 9 the
            // value is (12-9)*100/4 = 75; 0 means the close is at the high and 100 at the low. A
            // window with equal HHV and LLV divides by zero, giving NaN or infinity in float
            // arithmetic.
            wr[index] = i < n - 1 ? Float.NaN : ((hhv - quoteDatas.get(i).getClose()) * 100) / (hhv - llv);
        }
        List<float[]> results = new ArrayList<>(LINE_NAMES.length);
        results.add(WR_INDEX, wr);
        return results;
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        int n = getIndexValues()[0].value;
        int len = quoteDatas.size();
        float[] wr = new float[len];
        IndexUtil.setNaN(wr, 0, Math.min(n, len));
        float[] hhvs = computeHHV(quoteDatas, n);
        float[] llvs = computeLLV(quoteDatas, n);
        // Starts at the first bar with a full window; with fewer than n bars the loop does not
        // run.
        for (int i = n - 1; i < len; i ++) {
            float hhv = hhvs[i];
            float llv = llvs[i];
            wr[i] = (hhv - quoteDatas.get(i).getClose()) * 100 / (hhv - llv);
        }
        List<IndexLineData> indexData = new ArrayList<>(LINE_NAMES.length);
        // The label is WR plus the period, e.g. WR10 with the default setting.
        indexData.add(new IndexLineData(LINE_NAMES[WR_INDEX] + n, wr, getLineColors()[WR_INDEX]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = indexData;
    }

    /**
     * Highest high of bars i-n+1..i for each bar i, rescanning the window each time, so the cost
     * is about len*n.
     */
    private float[] computeHHV(List<QuoteData> quoteDatas, int n) {
        int len = quoteDatas.size();
        float[] result = new float[len];
        for (int i = 0; i < len; i++) {
            if (i < n - 1) {
                result[i] = Float.NaN;
            } else {
                float max = Float.MIN_VALUE;
                for (int j = i - n + 1; j < i + 1; j++) {
                    max = Math.max(quoteDatas.get(j).getHigh(), max);
                }
                result[i] = max;
            }
        }
        return result;
    }

    /**
     * Ranged form: output slot k is bar start+k, and the window still reads bars before start.
     */
    private float[] computeHHV(List<QuoteData> quoteDatas, int n, int start, int end) {
        float[] result = new float[end - start];
        int index = 0;
        for (int i = start; i < end; i++, index++) {
            if (i < n - 1) {
                result[index] = Float.NaN;
            } else {
                float max = Float.MIN_VALUE;
                for (int j = i - n + 1; j < i + 1; j++) {
                    max = Math.max(quoteDatas.get(j).getHigh(), max);
                }
                result[index] = max;
            }
        }
        return result;
    }

    /**
     * Lowest low of bars i-n+1..i, starting from Float.MAX_VALUE so the first low read replaces
     * it.
     */
    private float[] computeLLV(List<QuoteData> quoteDatas, int n) {
        int len = quoteDatas.size();
        float[] result = new float[len];
        for (int i = 0; i < len; i++) {
            if (i < n - 1) {
                result[i] = Float.NaN;
            } else {
                float min = Float.MAX_VALUE;
                for (int j = i - n + 1; j < i + 1; j++) {
                    min = Math.min(quoteDatas.get(j).getLow(), min);
                }
                result[i] = min;
            }
        }
        return result;
    }

    /**
     * Ranged form of the lowest low, with slot k holding bar start+k.
     */
    private float[] computeLLV(List<QuoteData> quoteDatas, int n, int start, int end) {
        float[] result = new float[end - start];
        int index = 0;
        for (int i = start; i < end; i++, index++) {
            if (i < n - 1) {
                result[index] = Float.NaN;
            } else {
                float min = Float.MAX_VALUE;
                for (int j = i - n + 1; j < i + 1; j++) {
                    min = Math.min(quoteDatas.get(j).getLow(), min);
                }
                result[index] = min;
            }
        }
        return result;
    }
}
