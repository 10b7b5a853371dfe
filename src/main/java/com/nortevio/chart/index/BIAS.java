/*
 * Computes three BIAS lines, each the percentage gap between a bar's close and the
 * MA.computeIndexData value for one period taken from BiasConfig settings. The five-argument
 * computeIndexData fills whole-list arrays and stores them together with the market, contract,
 * line type and service type. The range overload appends its results to those stored lines through
 * addLatest. computeIndexDataOfQuotePrice keeps only the first value of each line in
 * latestQuotePrice.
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

public class BIAS extends BaseIndexLine {
    /**
     * All three names are identical; each period is appended at the point of storage, so a period
     * of 6 gives the label BIAS6.
     */
    private static final String[] LINE_NAMES = new String[]{"BIAS", "BIAS", "BIAS"};
    private static final int BIAS_A_INDEX = 0;
    private static final int BIAS_B_INDEX = 1;
    private static final int BIAS_C_INDEX = 2;

    BIAS() {
        super(BiasConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
            ThemeConfig.themeConfig.kline.index_a,
            ThemeConfig.themeConfig.kline.index_b,
            ThemeConfig.themeConfig.kline.index_c};
    }

    /**
     * end is exclusive, so start 10 and end 11 yield exactly one value per line, and element 0 is
     * the value for bar start.
     */
    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quoteDataList, int start, int end) {
        if (ArrayUtils.isEmpty(quoteDataList)) return;
        List<float[]> data = commonComputeIndexData(quoteDataList, start, end);
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[0] = data.get(0)[0];
        latestQuotePrice[1] = data.get(1)[0];
        latestQuotePrice[2] = data.get(2)[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> originData, int start, int end) {
        if (ArrayUtils.isEmpty(originData)) return;
        List<float[]> data = commonComputeIndexData(originData, start, end);
        indexData.get(0).addLatest(data.get(0));
        indexData.get(1).addLatest(data.get(1));
        indexData.get(2).addLatest(data.get(2));
    }

    /**
     * The output arrays have length end - start, and the MA arrays are read with j, the offset
     * from start. A bar is NaN while its absolute index is below period - 1. Example: period 6,
     * start 3, end 8 gives NaN for bars 3 and 4, and values for bars 5 to 7.
     */
    private List<float[]> commonComputeIndexData(List<QuoteData> quoteDataList, int start, int end) {
        IndexSetting[] values = getIndexValues();
        int daysA = values[BIAS_A_INDEX].value;
        int daysB = values[BIAS_B_INDEX].value;
        int daysC = values[BIAS_C_INDEX].value;

        float[] maA = MA.computeIndexData(quoteDataList, daysA, start, end);
        float[] maB = MA.computeIndexData(quoteDataList, daysB, start, end);
        float[] maC = MA.computeIndexData(quoteDataList, daysC, start, end);
        float[] biasA = new float[end - start];
        float[] biasB = new float[end - start];
        float[] biasC = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < daysA - 1) {
                biasA[j] = Float.NaN;
            } else {
                // For example, a close of 105 against an MA value of 100 gives 100 × 5 / 100 = 5.
                biasA[j] = 100 * ((quoteDataList.get(i).getClose() - maA[j]) / maA[j]);
            }
        }
        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < daysB - 1) {
                biasB[j] = Float.NaN;
            } else {
                biasB[j] = 100 * ((quoteDataList.get(i).getClose() - maB[j]) / maB[j]);
            }
        }
        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < daysC - 1) {
                biasC[j] = Float.NaN;
            } else {
                biasC[j] = 100 * ((quoteDataList.get(i).getClose() - maC[j]) / maC[j]);
            }
        }
        // Inserting at positions 0, 1 and 2 in order keeps each array at the index its constant
        // names.
        List<float[]> list = new ArrayList<>(LINE_NAMES.length);
        list.add(BIAS_A_INDEX, biasA);
        list.add(BIAS_B_INDEX, biasB);
        list.add(BIAS_C_INDEX, biasC);
        return list;
    }

    /**
     * Each output array matches the input length, so index i lines up with bar i.
     */
    @Override
    public void computeIndexData(List<QuoteData> originData, String market, String contractCode, LineType lineType,
                                 KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(originData)) return;
        IndexSetting[] values = getIndexValues();
        int daysA = values[BIAS_A_INDEX].value;
        int daysB = values[BIAS_B_INDEX].value;
        int daysC = values[BIAS_C_INDEX].value;
        int length = originData.size();
        float[] biasA = new float[length];
        float[] biasB = new float[length];
        float[] biasC = new float[length];

        // The prefix is capped at the list length. The loops below start at period - 1 and
        // overwrite everything from there on, and for a list shorter than the period they run no
        // iterations.
        IndexUtil.setNaN(biasA, 0, Math.min(daysA, length));
        IndexUtil.setNaN(biasB, 0, Math.min(daysB, length));
        IndexUtil.setNaN(biasC, 0, Math.min(daysC, length));

        float[] maA = MA.computeIndexData(originData, daysA);
        for (int i = daysA - 1; i < length; i++) {
            biasA[i] = 100 * ((originData.get(i).getClose() - maA[i]) / maA[i]);
        }
        float[] maB = MA.computeIndexData(originData, daysB);
        for (int i = daysB - 1; i < length; i++) {
            biasB[i] = 100 * ((originData.get(i).getClose() - maB[i]) / maB[i]);
        }
        float[] maC = MA.computeIndexData(originData, daysC);
        for (int i = daysC - 1; i < length; i++) {
            biasC[i] = 100 * ((originData.get(i).getClose() - maC[i]) / maC[i]);
        }
        // The new list replaces indexData entirely; later range updates append to these three
        // lines.
        List<IndexLineData> list = new ArrayList<>(LINE_NAMES.length);
        list.add(new IndexLineData(LINE_NAMES[0] + daysA, biasA, getLineColors()[0]));
        list.add(new IndexLineData(LINE_NAMES[1] + daysB, biasB, getLineColors()[1]));
        list.add(new IndexLineData(LINE_NAMES[2] + daysC, biasC, getLineColors()[2]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = list;
    }
}
