/*
 * Produces a volume line plus three moving averages of volume, with periods from the shared volume
 * settings. The full computation builds all four lines from the whole bar list. The incremental
 * and quote-price paths compute only bars spaceNum..start-1, either appending them to existing
 * lines or keeping the first value as the latest quote. Each average keeps a running sum, adding
 * the newest bar and dropping the one that left the window.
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
 * @function: 成交量指标
 * <p>
 * <h1>算法</h1><br/>
 * VOLUME
 * <p>
 */
public class VOLUME extends BaseIndexLine {
    private static final int VOLUME_INDEX = 0;
    private static final int VOLUME_A_INDEX = 1;
    private static final int VOLUME_B_INDEX = 2;
    private static final int VOLUME_C_INDEX = 3;
    /**
     * The B and C labels are empty, so those lines are named by their period alone, e.g. 10 and 20
     * with the default settings, while the A line reads MA5.
     */
    private static final String[] LINE_NAMES = new String[]{"成交量", "MA", "", ""};

    VOLUME() {
        super(VolumeConfig.getInstance());
    }

    /**
     * Ranged moving average for bars start..end-1; the running sum is first seeded with the l bars
     * before start, so the window is already full at start.
     */
    public static float[] computeIndexData(List<QuoteData> quoteDatas, int l, int start, int end) {
        float[] result = new float[end - start];
        float lastVolume = computeSumToIndex(quoteDatas, start, l);
        int index = 0;
        for (int i = start; i < end; i++, index++) {
            lastVolume += quoteDatas.get(i).getVolume();
            // The bar is added to the sum even while the output is NaN, so the window fills up
            // before bar l-1 is reached.
            if (i < l - 1) {
                result[index] = Float.NaN;
            } else {
                // At this point the sum held l+1 bars, so the one at i-l is dropped; e.g. l 5 and
                // start 7: seed bars 2..6, add 7, drop 2, leaving 3..7 divided by 5.
                if (i - l >= 0) {
                    lastVolume -= quoteDatas.get(i - l).getVolume();
                }
                result[index] = lastVolume / l;
            }
        }
        return result;
    }

    /**
     * Sum of the volumes of up to l bars before end, fewer when end is below l, matching the
     * window the main loop expects.
     */
    private static float computeSumToIndex(List<QuoteData> quoteDatas, int end, int l) {
        if (end == 0) return 0f;
        int start = Math.max(end - l, 0);
        float sum = 0;
        for (int i = start; i < end; i++) {
            sum += quoteDatas.get(i).getVolume();
        }
        return sum;
    }

    /**
     * Full-series version of the same running average, starting from an empty sum at bar 0.
     */
    public static float[] computeIndexData(List<QuoteData> quoteDatas, int l) {
        int len = quoteDatas.size();
        float[] result = new float[len];
        float lastVolume = 0f;
        for (int i = 0; i < len; i++) {
            lastVolume += quoteDatas.get(i).getVolume();
            if (i < l - 1) {
                result[i] = Float.NaN;
            } else {
                if (i - l >= 0) {
                    lastVolume -= quoteDatas.get(i - l).getVolume();
                }
                result[i] = lastVolume / l;
            }
        }
        return result;
    }

    @Override
    protected int[] getLineColors() {
        // The volume line and the first average share colour index_a; the order matches the
        // *_INDEX slots.
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c
        };
    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        final IndexSetting[] indexSettings = getIndexValues();
        float[] vol = commonComputeIndexData(quoteDatas, spaceNum, start);
        // Averages reach back up to l bars before spaceNum, so quoteDatas must contain that
        // history.
        float[] vola = computeIndexData(quoteDatas, indexSettings[0].value, spaceNum, start);
        float[] volb = computeIndexData(quoteDatas, indexSettings[1].value, spaceNum, start);
        float[] volc = computeIndexData(quoteDatas, indexSettings[2].value, spaceNum, start);
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[VOLUME_INDEX] = vol[0];
        latestQuotePrice[VOLUME_A_INDEX] = vola[0];
        latestQuotePrice[VOLUME_B_INDEX] = volb[0];
        latestQuotePrice[VOLUME_C_INDEX] = volc[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start) {
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        IndexSetting[] indexSettings = getIndexValues();
        int a = indexSettings[0].value;
        int b = indexSettings[1].value;
        int c = indexSettings[2].value;
        float[] vol = commonComputeIndexData(quoteDatas, spaceNum, start);
        float[] vola = computeIndexData(quoteDatas, a, spaceNum, start);
        float[] volb = computeIndexData(quoteDatas, b, spaceNum, start);
        float[] volc = computeIndexData(quoteDatas, c, spaceNum, start);
        // Appends to the four lines built by the full computation, which must already exist in
        // *_INDEX order.
        indexData.get(VOLUME_INDEX).addLatest(vol);
        indexData.get(VOLUME_A_INDEX).addLatest(vola);
        indexData.get(VOLUME_B_INDEX).addLatest(volb);
        indexData.get(VOLUME_C_INDEX).addLatest(volc);
    }

    private float[] commonComputeIndexData(List<QuoteData> quoteDatas, int spaceNum, int start) {
        // Plain per-bar volumes for the range, with no averaging.
        List<QuoteData> target = quoteDatas.subList(spaceNum, start);
        return pickAttribute(target, data -> (float) data.getVolume());
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        IndexSetting[] indexSettings = getIndexValues();
        int a = indexSettings[0].value;
        int b = indexSettings[1].value;
        int c = indexSettings[2].value;
        float[] vol = pickAttribute(quoteDatas, data -> (float) data.getVolume());
        float[] vola = computeIndexData(quoteDatas, a);
        float[] volb = computeIndexData(quoteDatas, b);
        float[] volc = computeIndexData(quoteDatas, c);
        List<IndexLineData> indexData = new ArrayList<>(LINE_NAMES.length);
        indexData.add(new IndexLineData(LINE_NAMES[VOLUME_INDEX], vol, getLineColors()[VOLUME_INDEX], true));
        indexData.add(new IndexLineData(LINE_NAMES[VOLUME_A_INDEX] + a, vola, getLineColors()[VOLUME_A_INDEX]));
        indexData.add(new IndexLineData(LINE_NAMES[VOLUME_B_INDEX] + b, volb, getLineColors()[VOLUME_B_INDEX]));
        indexData.add(new IndexLineData(LINE_NAMES[VOLUME_C_INDEX] + c, volc, getLineColors()[VOLUME_C_INDEX]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = indexData;
    }
}
