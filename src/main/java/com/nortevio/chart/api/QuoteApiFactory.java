/*
 * Lazily builds and caches one Retrofit proxy per quote API, each bound to its own server domain:
 * history uses the protobuf Retrofit for CHART_BASE_QUOTE, value-added uses CHART_VIP_QUOTE and
 * magic signal uses CY_HQ. Each getter creates its proxy on the first call and returns the cached
 * one after that.
 */
package com.nortevio.chart.api;

import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.serverConfig.ServerDomainType;

public class QuoteApiFactory {

    private static QuoteMagicSignalApi quoteMagicSignalApi;
    private static QuoteHistoryApi quoteHistoryApi;
    private static QuoteValueAddedApi quoteValueAddedApi;

    public static QuoteHistoryApi getQuoteHistoryApi() {
        if (quoteHistoryApi == null) {
            quoteHistoryApi = RetrofitFactory.getRetrofitProtoBuf(ServerDomainType.CHART_BASE_QUOTE).create(QuoteHistoryApi.class);
        }
        return quoteHistoryApi;
    }

    public static QuoteValueAddedApi getQuoteValueAddedApi() {
        if (quoteValueAddedApi == null) {
            quoteValueAddedApi = RetrofitFactory.getRetrofit(ServerDomainType.CHART_VIP_QUOTE).create(QuoteValueAddedApi.class);
        }
        return quoteValueAddedApi;
    }

    public static QuoteMagicSignalApi getQuoteMagicSignalApi() {
        if (quoteMagicSignalApi == null) {
            quoteMagicSignalApi = RetrofitFactory.getRetrofit(ServerDomainType.CY_HQ).create(QuoteMagicSignalApi.class);
        }
        return quoteMagicSignalApi;
    }

    /**
     * Drops only the history and value-added proxies, so the next call to their getters rebuilds
     * them; the magic signal proxy stays cached.
     */
    public static void clear() {
        quoteHistoryApi = null;
        quoteValueAddedApi = null;
    }
}
