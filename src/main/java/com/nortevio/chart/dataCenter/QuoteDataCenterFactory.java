/*
 * Hands out one QuoteDataCenter per market, contract, line type and service type. It creates each
 * on first request and stores it in a FixedSizeCache sized 60, so repeated callers share the
 * center and its listeners. avg and avg5d get dedicated centers; every other line type gets a
 * KlineQuoteDataCenter.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.FixedSizeCache;

public class QuoteDataCenterFactory {

    private final static FixedSizeCache<String, QuoteDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static QuoteDataCenter getDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        String key = getKey(market, contractCode, lineType, klineServiceType);
        QuoteDataCenter quoteDataCenter = dataCenterCache.get(key);
        if (quoteDataCenter != null) {
            return quoteDataCenter;
        }
        switch (lineType) {
            case avg:
                quoteDataCenter = new AvgQuoteDataCenter(market, contractCode, lineType);
                break;
            case avg5d:
                quoteDataCenter = new Avg5dQuoteDataCenter(market, contractCode, lineType);
                break;
            default:
                quoteDataCenter = new KlineQuoteDataCenter(market, contractCode, lineType, klineServiceType);
        }
        return dataCenterCache.put(key, quoteDataCenter);
    }

    private static String getKey(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        // Keys join parts with dots. Lines that LineType.isAvg accepts leave out the service type,
        // e.g. "m.c.v" instead of "m.c.v.KLINE".
        return LineType.isAvg(lineType) ? (market + "." + contractCode + "." + lineType.value) : (market + "." + contractCode + "." + lineType.value + "." + klineServiceType.type);
    }

    public static void clearCache(){
        if(dataCenterCache != null) {
            dataCenterCache.clear();
        }
    }
}
