/*
 * Caches one GoldBsDataProvider per market, code and line type, creating it on first request. A
 * hit returns at once; on a miss putIfAbsent settles races, so every caller shares the first
 * stored instance. Nothing here removes entries.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.model.LineType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GoldBsProviderFactory {
    private static final ConcurrentMap<String, GoldBsDataProvider> goldBsDataProviderCache = new ConcurrentHashMap<>();

    public static GoldBsDataProvider getDataProvider(String market, String code, LineType lineType) {
        String key = getKey(market,code,lineType);

        GoldBsDataProvider dataProvider = goldBsDataProviderCache.get(key);
        if(dataProvider != null) {
            return dataProvider;
        }

        dataProvider = new GoldBsDataProvider();
        GoldBsDataProvider existing = goldBsDataProviderCache.putIfAbsent(key,dataProvider);
        return existing != null ? existing : dataProvider;
    }

    private static String getKey(String market,String code,LineType lineType){
        return market + "." + code + "." + lineType.value;
    }
}
