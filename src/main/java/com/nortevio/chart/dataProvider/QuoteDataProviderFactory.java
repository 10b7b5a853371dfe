/*
 * Caches one QuoteDataProvider per market, code, line type and, unless LineType.isAvg holds,
 * K-line service type, creating it on first request. A hit returns straight from the concurrent
 * map; on a miss putIfAbsent settles races, so every caller shares the first stored provider.
 * clear empties the cache, so later requests get fresh, empty providers.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class QuoteDataProviderFactory {
    private static final ConcurrentMap<String, QuoteDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);

    public static QuoteDataProvider getDataProvider(String market, String code, LineType lineType,KlineServiceType klineServiceType){
        String key = getKey(market,code,lineType,klineServiceType);

        QuoteDataProvider dataProvider = dataProviderCache.get(key);
        if(dataProvider != null) {
            return dataProvider;
        }

        dataProvider = new QuoteDataProvider();
        QuoteDataProvider existing = dataProviderCache.putIfAbsent(key,dataProvider);
        return existing != null ? existing : dataProvider;
    }

    public static void clear(){
        if(dataProviderCache!=null)
            dataProviderCache.clear();
    }

    private static String getKey(String market,String code,LineType lineType,KlineServiceType klineServiceType){
        // Line types for which isAvg is true leave the service type out of the key, so every
        // service type shares one provider and klineServiceType is not read.
        if(LineType.isAvg(lineType)) {
            return market + "." + code + "." + lineType.value;
        }
        // Other line types give a key of the form market.code.value.type, one provider per service
        // type.
        return market + "." + code + "." + lineType.value + "." + klineServiceType.type;
    }
}
