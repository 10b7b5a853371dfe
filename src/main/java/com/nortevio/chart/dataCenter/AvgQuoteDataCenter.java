/*
 * A data request here only subscribes: it registers the inherited quotePacketListener with the
 * QuoteProxy singleton and sends an Avg subscribe-on for market, contract and line type.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

public class AvgQuoteDataCenter extends QuoteDataCenter {
    AvgQuoteDataCenter(String quoteMarket, String quoteContractCode, LineType lineType) {
        super(quoteMarket, quoteContractCode, lineType);
    }

    /**
     * The query type is ignored, which lets Avg5dQuoteDataCenter pass null.
     */
    @Override
    protected void getRequestObservable(QueryType queryType) {
        subscribeQuote();
    }

    @Override
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(quotePacketListener);
        QuoteSubscribeHelper.subscribeAvg(Service.SubType.SubOn, market, contractCode, lineType);
    }

    @Override
    public void unSubscribeQuote() {
        QuoteSubscribeHelper.subscribeAvg(Service.SubType.SubOff, market, contractCode, lineType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
    }
}
