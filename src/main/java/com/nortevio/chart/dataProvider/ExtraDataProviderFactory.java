/*
 * Hands out one shared extra-data provider per market, code and subscription type, creating it on
 * first request. A lookup reads the concurrent cache first; on a miss a provider matching the type
 * is built and published with putIfAbsent. clear drops every cached provider, so later requests
 * build fresh ones.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.model.SubscribeType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ExtraDataProviderFactory<T> {

    private static final ConcurrentMap<String, ExtraDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);

    public static ExtraDataProvider getDataProvider(String market, String code, SubscribeType type){
        String key = getKey(market,code,type);

        ExtraDataProvider dataProvider = dataProviderCache.get(key);
        if(dataProvider !=null){
            return dataProvider;
        }

        // A type not matched by these cases leaves dataProvider null, and ConcurrentHashMap
        // rejects a null value with NullPointerException.
        switch (type){
            case INSTSTATUS:
                dataProvider = new InstStatusDataProvider();
                break;
            case TICK:
                dataProvider = new TickDataProvider();
                break;
            case ALARM:
                dataProvider = new AlarmDataProvider();
                break;
        }

        // putIfAbsent settles races: a thread that loses discards its new instance and returns the
        // one already stored.
        ExtraDataProvider existing = dataProviderCache.putIfAbsent(key,dataProvider);
        return existing != null ? existing : dataProvider;
    }

    public static void clear(){
        if(dataProviderCache!=null)
            dataProviderCache.clear();
    }

    private static String getKey(String market,String code,SubscribeType type){
        // For market "SH", code "600000" and TICK the key is "SH.600000.TICK".
        return market+"."+code+"."+type.name();
    }
}
