/*
 * Computes simple moving averages of closing prices for each enabled period, over the whole series
 * to build the chart lines or over an index range to extend them. The full computation stores one
 * line per enabled setting in indexData together with the market, code, line type and service
 * type. The range computation appends to those lines in the same order, and the quote-price
 * computation only keeps the first value of each range in latestQuotePrice. Each average keeps a
 * running sum, adding the newest close and dropping the one that leaves the window.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class MA extends BaseIndexLine {
    /**
     * Each name gets its period appended, so the 5-day line is labeled MA5; the seven entries
     * match the seven colors.
     */
    private static final String[] LINE_NAMES = {"MA", "MA", "MA", "MA", "MA", "MA", "MA"};

    MA() {
        super(MaConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c,
                ThemeConfig.themeConfig.kline.index_d,
                ThemeConfig.themeConfig.kline.index_e,
                ThemeConfig.themeConfig.kline.index_f,
                ThemeConfig.themeConfig.kline.index_g
        };
    }

    /**
     * 计算[startIndex, endIndex)区间的均线值
     */
    public static float[] computeIndexData(List<QuoteData> allQuoteData,
                                           int dayNum,
                                           int startIndex,
                                           int endIndex) {
        // 计算有效长度
        float[] maData = new float[endIndex - startIndex];
        // Seeds the sum with up to dayNum closes before startIndex, so the loop's add-then-drop
        // yields a full window at once; with dayNum 5 and startIndex 10 the seed holds closes
        // 5..9, and bar 10 adds close 10 and drops close 5.
        float sumMA = computeSumToIndex(allQuoteData, startIndex, dayNum);
        for (int i = startIndex, lastIndex = 0; i < endIndex; i++, lastIndex++) {
            final float close = allQuoteData.get(i).getClose();
            sumMA += close;
            // Uses the absolute index i, so a range near the series start still yields NaN for
            // bars without dayNum closes up to them.
            if (i < dayNum - 1) {
                // 不足dayNum的补空
                maData[lastIndex] = Float.NaN;
            } else {
                // 当前Sum(MA)
                int prevIndex = i - dayNum;
                if (prevIndex >= 0) {
                    // 减去当前Sum(MA)区间的第一个数据
                    sumMA -= allQuoteData.get(prevIndex).getClose();
                }
                maData[lastIndex] = sumMA / dayNum;
            }
        }
        return maData;
    }

    /**
     * 计算startIndex前面需要计算的
     */
    private static float computeSumToIndex(List<QuoteData> allQuoteData, int startIndex, int dayNum) {
        if (startIndex == 0) {
            // 首个序列之前没有数据
            return 0;
        } else {
            // Fewer than dayNum closes are summed when startIndex is below dayNum, e.g. closes
            // 0..2 for startIndex 3 and dayNum 5.
            final int prevStart = Math.max(startIndex - dayNum, 0);
            float sumMA = 0; // startIndex之前最多dayNum个数据之和
            for (int i = prevStart; i < startIndex; i++) {
                sumMA += allQuoteData.get(i).getClose();
            }
            return sumMA;
        }
    }

    /**
     * 计算指定位置的均值（该指定位置前的dayNum数据）
     *
     * @param dayNum         均值计算数量
     * @param renderingIndex 指定位置对应的渲染序列
     */
    public static float computeIndexData(int renderingIndex, List<QuoteData> allQuoteData, int dayNum) {
        float sumMA = 0;
        // With dayNum 3, renderingIndex 4 averages closes 2, 3 and 4, while renderingIndex 1
        // returns NaN.
        if (renderingIndex < dayNum - 1) {
            // renderingIndex之前不足N个，使用NaN补空
            return Float.NaN;
        } else {
            for (int j = renderingIndex - dayNum + 1; j <= renderingIndex; j++) {
                // renderingIndex及之前的dayNum个数据
                sumMA += allQuoteData.get(j).getClose();
            }
            return sumMA / dayNum;
        }
    }

    /**
     * 计算整段数据的均线值
     *
     * @param dayNum 均值计算数量
     */
    public static float[] computeIndexData(List<QuoteData> datas, int dayNum) {
        float[] maData = new float[datas.size()];
        float sumMA = 0;
        // With dayNum 3 and closes 1, 2, 3, 4 the result is NaN, NaN, 2, 3; the last value drops
        // close 1 from the sum of 10.
        for (int i = 0; i < maData.length; i++) {
            final float close = datas.get(i).getClose();
            sumMA += close;
            if (i < dayNum - 1) {
                // 不足dayNum的补空
                maData[i] = Float.NaN;
            } else {
                // 当前Sum(MA)
                int prevIndex = i - dayNum;
                if (prevIndex >= 0) {
                    // 减去当前Sum(MA)区间的第一个数据
                    sumMA -= datas.get(prevIndex).getClose();
                }
                maData[i] = sumMA / dayNum;
            }
        }
        return maData;
    }

    @Override
    public void computeIndexData(List<QuoteData> allQuoteData, String market, String code, LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        IndexSetting[] settings = getIndexValues();
        List<IndexLineData> indexLineModels = new ArrayList<>();
        for (int i = 0; i < settings.length; i++) {
            if (settings[i].enable) {
                int dayNum = settings[i].value;
                float[] indexValue = computeIndexData(allQuoteData, dayNum);
                // Name and color follow the setting's position among all seven, so with only MA5
                // and MA30 enabled, MA30 still gets index_d.
                IndexLineData lineData = new IndexLineData(LINE_NAMES[i % LINE_NAMES.length] + dayNum, indexValue, getLineColors()[i % LINE_NAMES.length]);
                indexLineModels.add(lineData);
            }
        }
        this.market = market;
        this.contractCode = code;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        indexData = indexLineModels;
    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        List<IndexSetting> enableIndexes = new ArrayList<>();
        for (IndexSetting item : indexValues) {
            if (item.enable) {
                enableIndexes.add(item);
            }
        }
        latestQuotePrice = new float[enableIndexes.size()];
        for (int i = 0; i < enableIndexes.size(); i++) {
            float[] maData = computeIndexData(allQuoteData, enableIndexes.get(i).value, startIndex, endIndex);
            if (latestQuotePrice == null) {
                return;
            }
            // Keeps only the first average of the range per enabled period, so the range must hold
            // at least one bar.
            latestQuotePrice[i] = maData[0];
        }
    }

    @Override
    protected void computeIndexData(List<QuoteData> allQuoteData, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(allQuoteData)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        List<IndexSetting> enableIndexes = new ArrayList<>();
        for (IndexSetting item : indexValues) {
            if (item.enable) {
                enableIndexes.add(item);
            }
        }
        for (int i = 0; i < enableIndexes.size(); i++) {
            float[] maData = computeIndexData(allQuoteData, enableIndexes.get(i).value, startIndex, endIndex);
            // Pairs the i-th enabled setting with the i-th line of the last full computation, so
            // that computation must have run with the same enabled settings.
            indexData.get(i).addLatest(maData);
        }
    }
}
