/*
 * Hands out one ExtraDataCenter per market, contract and SubscribeType, held in a static
 * FixedSizeCache of 60 entries keyed by getKey, so repeated calls with the same three values reuse
 * a center while it stays cached.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.util.FixedSizeCache;

public class ExtraDataCenterFactory {
    private static final FixedSizeCache<String, ExtraDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static ExtraDataCenter getDataCenter(String quoteMarket, String quoteContractCode, SubscribeType subscribeType) {
        String key = getKey(quoteMarket, quoteContractCode, subscribeType);
        ExtraDataCenter oldDataCenter = dataCenterCache.get(key);
        if (oldDataCenter != null) {
            return oldDataCenter;
        }

        ExtraDataCenter dataCenter = new ExtraDataCenter(quoteMarket, quoteContractCode, subscribeType);
        return dataCenterCache.put(key, dataCenter);
    }

    private static String getKey(String quoteMarket, String quoteContractCode, SubscribeType subscribeType) {
        StringBuilder sb = new StringBuilder();
        // The dots keep keys apart: without them, market M1 with contract 1C and market M11 with
        // contract C would both give M11C.
        sb.append(quoteMarket);
        sb.append(".");
        sb.append(quoteContractCode);
        sb.append(".");
        sb.append(subscribeType.name());
        return sb.toString();
    }

    public static void clearCache() {
        if (dataCenterCache != null) {
            dataCenterCache.clear();
        }
    }
}
