/*
 * Computes a channel around the N-period moving average of close: UPPER lies M1 percent above it,
 * LOWER lies M2 percent below it, and ENE is their midpoint. The three lines are cached in that
 * order. The five-argument computeIndexData builds full series and records the cache key.
 * updateLatest and updateLatestQuotePrice reach commonComputeIndexData with a range low to high-1,
 * which returns three arrays indexed from zero, either for appending or as last-quote values. N,
 * M1 and M2 come from the shared EneConfig.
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
 * 轨道线
 */
public class ENE extends BaseIndexLine {

    /**
     * Positions used for both the settings (N, M1, M2) and the lines (ENE, UPPER, LOWER).
     */
    private static final int ENE_ENE_INDEX = 0;
    private static final int ENE_UPPER_INDEX = 1;
    private static final int ENE_LOWER_INDEX = 2;
    /**
     * ENE指标的命名
     **/
    private static final String[] LINE_NAMES = {"ENE", "UPPER", "LOWER"};

    ENE() {
        super(EneConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a, ThemeConfig.themeConfig.kline.index_b, ThemeConfig.themeConfig.kline.index_c};
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotesData, int low, int high) {
        if (ArrayUtils.isEmpty(quotesData)) {
            return;
        }
        List<float[]> values = commonComputeIndexData(quotesData,low,high);
        // Each line gets the values for indices low to high-1 appended, in the order of the line
        // names.
        indexData.get(ENE_ENE_INDEX).addLatest(values.get(ENE_ENE_INDEX));
        indexData.get(ENE_UPPER_INDEX).addLatest(values.get(ENE_UPPER_INDEX));
        indexData.get(ENE_LOWER_INDEX).addLatest(values.get(ENE_LOWER_INDEX));
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotesData, int low, int high) {
        if (ArrayUtils.isEmpty(quotesData)) {
            return;
        }
        List<float[]> values = commonComputeIndexData(quotesData,low,high);
        // Filled from element 0 of each array, since updateLatestQuotePrice passes a one-quote
        // range.
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[ENE_ENE_INDEX] = values.get(ENE_ENE_INDEX)[0];
        latestQuotePrice[ENE_UPPER_INDEX] = values.get(ENE_UPPER_INDEX)[0];
        latestQuotePrice[ENE_LOWER_INDEX] = values.get(ENE_LOWER_INDEX)[0];
    }

    /**
     * 计算公式：
     * UPPER=MA(CLOSE,N)*(1+M1/100)
     * LOWER=MA(CLOSE,N)*(1-M2/100)
     * ENE=(UPPER+LOWER)/2
     */
    @Override
    public void computeIndexData(List<QuoteData> quotes, String market, String contractCode, LineType lineType , KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        // With the defaults 10, 11 and 9, a moving average of 100 gives UPPER 111, LOWER 91 and
        // ENE 101.
        final int N = indexValues[ENE_ENE_INDEX].value;
        final int M1 = indexValues[ENE_UPPER_INDEX].value;
        final int M2 = indexValues[ENE_LOWER_INDEX].value;

        final int n = quotes.size();

        float[] ene = new float[n];
        float[] upper = new float[n];
        float[] lower = new float[n];

        // Capped at the list length, so the NaN range fits the arrays when there are fewer quotes
        // than N.
        int _n = Math.min(N,n);
        IndexUtil.setNaN(ene, 0, _n);
        IndexUtil.setNaN(upper, 0, _n);
        IndexUtil.setNaN(lower, 0, _n);

        float[] ma = MA.computeIndexData(quotes, N);

        // Starts at N-1, the first index with a full average; M1/100.0f is float division, so 11
        // gives 0.11 rather than 0.
        for (int i = N - 1; i < n; i++) {
            upper[i] = (M1/100.0f + 1.0f) * ma[i];
        }
        for (int i = N - 1; i < n; i++) {
            lower[i] = (1.0f - M2/100.0f) * ma[i];
        }
        for (int i = N - 1; i < n; i++) {
            ene[i] = (upper[i] + lower[i])/2;
        }

        List<IndexLineData> lineDatas = new ArrayList<>(LINE_NAMES.length);
        lineDatas.add(new IndexLineData(LINE_NAMES[ENE_ENE_INDEX], ene, getLineColors()[ENE_ENE_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[ENE_UPPER_INDEX], upper, getLineColors()[ENE_UPPER_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[ENE_LOWER_INDEX], lower, getLineColors()[ENE_LOWER_INDEX]));
        // Key and data are stored together, after all arrays are built.
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = lineDatas;
    }

    /**
     * The arrays hold quote i at j = i - low, with NaN where i is below N-1.
     */
    private List<float[]> commonComputeIndexData(List<QuoteData> quotesData, int low, int high) {
        IndexSetting[] indexValues = getIndexValues();
        final int N = indexValues[ENE_ENE_INDEX].value;
        final int M1 = indexValues[ENE_UPPER_INDEX].value;
        final int M2 = indexValues[ENE_LOWER_INDEX].value;

        final int n = high - low;

        float[] ene = new float[n];
        float[] upper = new float[n];
        float[] lower = new float[n];

        // ma is the range version of the average and is also indexed by j.
        float[] ma = MA.computeIndexData(quotesData, N,low,high);

        for (int i = low,j=0; i < high; i++,j++) {
            upper[j] = i < N - 1 ? Float.NaN : (M1/100.0f + 1.0f) * ma[j];
        }
        for (int i = low,j=0; i < high; i++,j++) {
            lower[j] = i < N - 1 ? Float.NaN : (1.0f - M2/100.0f) * ma[j];
        }
        for (int i = low,j=0; i < high; i++,j++) {
            ene[j] = i < N - 1 ? Float.NaN : (upper[j] + lower[j])/2;
        }
        // Adds at positions 0, 1 and 2 in turn, so the list order matches the index constants.
        List<float[]> result = new ArrayList(LINE_NAMES.length);
        result.add(ENE_ENE_INDEX,ene);
        result.add(ENE_UPPER_INDEX,upper);
        result.add(ENE_LOWER_INDEX,lower);
        return result;
    }
}
