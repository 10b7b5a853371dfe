package com.nortevio.chart.index;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * Computes index lines from quotes and keeps them together with the market, code, lineType and
 * klineServiceType they were computed for.
 */
public interface IndexLine extends Index {
    /**
     * @param quotes
     * @param market
     * @param code
     * @param lineType
     * @param klineServiceType
     */
    void computeIndexData(List<QuoteData> quotes, String market, String code, LineType lineType, KlineServiceType klineServiceType);

    /**
     * 更新最新一根数据的指标值
     *
     * @param market
     * @param code
     * @param lineType
     * @param klineServiceType
     * @param quotes
     */
    void updateLatest(String market, String code, LineType lineType, KlineServiceType klineServiceType, List<QuoteData> quotes);

    /**
     * 更新一个实时指标线中最新的数据点
     *
     * @param market
     * @param code
     * @param lineType
     * @param klineServiceType
     * @param quotes
     */
    void updateLatestQuotePrice(String market, String code, LineType lineType, KlineServiceType klineServiceType, List<QuoteData> quotes);

    void clearLatestQuotePrice();

    List<IndexLineData> getLine(String market, String code, LineType lineType, KlineServiceType klineServiceType);

    /**
     * Takes the same four keys as computeIndexData, so callers can tell whether stored lines match
     * the data set they want before calling getLine.
     */
    boolean isComputed(String market, String code, LineType lineType, KlineServiceType klineServiceType);

    /**
     * 清除指标线的所有数据
     */
    void clear();

}
