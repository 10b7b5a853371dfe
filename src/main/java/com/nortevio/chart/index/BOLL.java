/*
 * Computes MID, UP and LOW lines: MID is the MA.computeIndexData value, and UP and LOW are MID
 * plus or minus n times computeMD. The period and n come from the first two BollConfig settings.
 * computeMD is the square root of the mean squared gap between the last period closes and that
 * bar's MA value. The five-argument computeIndexData stores whole-list lines with their context,
 * the range overload appends to them, and computeIndexDataOfQuotePrice keeps the first value of
 * each line.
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

public class BOLL extends BaseIndexLine {
    /**
     * The order MID, UP, LOW matches both the index constants and the colors index_a, index_b and
     * index_c.
     */
    private static final String[] LINE_NAMES = new String[]{"MID", "UP", "LOW"};
    private static final int BOLL_MID_INDEX = 0;
    private static final int BOLL_UP_INDEX = 1;
    private static final int BOLL_LOW_INDEX = 2;

    BOLL() {
        super(BollConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c};
    }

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
    public void computeIndexData(List<QuoteData> quoteDataList, String market, String contractCode,
                                 LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quoteDataList)) return;
        IndexSetting[] values = getIndexValues();
        // Setting 0 is the window length and setting 1 the band multiplier; n is an int, so band
        // widths are whole multiples of the deviation.
        int days = values[0].value;
        int n = values[1].value;
        int size = quoteDataList.size();
        float[] maData = MA.computeIndexData(quoteDataList, days);
        float[] mdData = computeMD(quoteDataList, maData, days);

        float[] up = new float[size];
        float[] mid = new float[size];
        float[] low = new float[size];

        // Bars 0 to period - 1 are NaN and the loop starts at the period itself. With a period of
        // 20, the first band values appear at bar 20.
        int skipLength = Math.min(days, size);
        IndexUtil.setNaN(up, 0, skipLength);
        IndexUtil.setNaN(mid, 0, skipLength);
        IndexUtil.setNaN(low, 0, skipLength);
        // For example, an MA value of 100, a deviation of 2 and n of 2 give UP 104, MID 100 and
        // LOW 96.
        for (int i = days; i < up.length; i++) {
            up[i] = maData[i] + mdData[i] * n;
            mid[i] = maData[i];
            low[i] = maData[i] - mdData[i] * n;
        }
        List<IndexLineData> indexLineDataList = new ArrayList<>(LINE_NAMES.length);
        indexLineDataList.add(new IndexLineData(LINE_NAMES[BOLL_MID_INDEX], mid, getLineColors()[BOLL_MID_INDEX]));
        indexLineDataList.add(new IndexLineData(LINE_NAMES[BOLL_UP_INDEX], up, getLineColors()[BOLL_UP_INDEX]));
        indexLineDataList.add(new IndexLineData(LINE_NAMES[BOLL_LOW_INDEX], low, getLineColors()[BOLL_LOW_INDEX]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = indexLineDataList;
    }

    @Override
    protected void computeIndexData(List<QuoteData> originData, int start, int end) {
        if (ArrayUtils.isEmpty(originData)) return;
        List<float[]> data = commonComputeIndexData(originData, start, end);
        indexData.get(BOLL_MID_INDEX).addLatest(data.get(BOLL_MID_INDEX));
        indexData.get(BOLL_UP_INDEX).addLatest(data.get(BOLL_UP_INDEX));
        indexData.get(BOLL_LOW_INDEX).addLatest(data.get(BOLL_LOW_INDEX));
    }

    /**
     * Uses the same threshold (i < period) as the full computation, so appended values match what
     * a full recompute would produce for those bars.
     */
    private List<float[]> commonComputeIndexData(List<QuoteData> quoteDataList, int start, int end) {
        IndexSetting[] values = getIndexValues();
        int days = values[0].value;
        int n = values[1].value;
        float[] maData = MA.computeIndexData(quoteDataList, days, start, end);
        float[] mdData = computeMD(quoteDataList, maData, days, start, end);

        float[] up = new float[end - start];
        float[] mid = new float[end - start];
        float[] low = new float[end - start];

        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < days) {
                up[j] = Float.NaN;
                mid[j] = Float.NaN;
                low[j] = Float.NaN;
            } else {
                up[j] = maData[j] + mdData[j] * n;
                mid[j] = maData[j];
                low[j] = maData[j] - mdData[j] * n;
            }
        }
        List<float[]> list = new ArrayList<>(LINE_NAMES.length);
        list.add(BOLL_MID_INDEX, mid);
        list.add(BOLL_UP_INDEX, up);
        list.add(BOLL_LOW_INDEX, low);
        return list;
    }

    /**
     * The window for bar i reaches back to i - period + 1, which can lie before start, so the list
     * must still hold those earlier bars. Example: period 20 and i 25 read closes 6 to 25 against
     * maData[j].
     */
    private float[] computeMD(List<QuoteData> quoteDataList, float[] maData, int days, int start, int end) {
        float[] md = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < days) {
                md[j] = Float.NaN;
                continue;
            }
            float sum = 0;
            int startIndex = i - days + 1;
            for (int index = startIndex; index <= i; index++) {
                sum += Math.pow(quoteDataList.get(index).getClose() - maData[j], 2);
            }
            // Divides by the full period, not by period - 1. The float sum accumulates each double
            // square through the compound assignment's narrowing cast.
            md[j] = (float) Math.sqrt(sum / days);
        }
        return md;
    }

    /**
     * Slots below the period keep the array default of 0. The caller never reads them, because its
     * loop also starts at the period.
     */
    private float[] computeMD(List<QuoteData> quoteDataList, float[] maData, int days) {
        float[] md = new float[quoteDataList.size()];
        for (int i = days; i < quoteDataList.size(); i++) {
            float sum = 0;
            int startIndex = i - days + 1;
            for (int index = startIndex; index <= i; index++) {
                sum += Math.pow(quoteDataList.get(index).getClose() - maData[i], 2);
            }
            md[i] = (float) Math.sqrt(sum / days);
        }
        return md;
    }

}
