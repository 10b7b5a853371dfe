/*
 * Holds the shared state and cache-merge logic for one chart line of one contract. Market,
 * contract code, line type and service type select a provider from QuoteDataProviderFactory, which
 * both loads and live pushes update. Subclasses implement getRequestObservable to load data and
 * subscribeQuote/unSubscribeQuote to switch pushes. fetchNormal and fetchHistory start loads.
 * Pushed min and kline packets arrive through quotePacketListener and are merged by
 * updateQuoteDataCache, and every outcome goes to each registered IResponseListener.
 */
package com.nortevio.chart.dataCenter;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;

import java.util.ArrayList;
import java.util.List;

public abstract class QuoteDataCenter {

    protected String market, contractCode;
    protected Context context;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;
    protected QueryType queryType = QueryType.NORMAL;

    /**
     * Kept free of duplicates by addResponseListener; every notification loop iterates over a
     * copy.
     */
    protected List<IResponseListener> responseListeners = new ArrayList<>();

    /**
     * Left at 0 unless withTradingDay is called; the kline subclass treats 0 as not set.
     */
    protected long tradingDay;

    protected abstract void getRequestObservable(QueryType queryType);

    /**
     * Receives pushed packets; getRequestKey concatenates market, contract code, line value and
     * message ID with no separator.
     */
    protected ChartQuotePacketListener quotePacketListener = new ChartQuotePacketListener() {
        @Override
        public String getRequestKey(QuotePacket quotePacket) {
            return market + contractCode + lineType.value + quotePacket.getEnumMsgID();
        }

        @Override
        public void processReceiverPacket(QuotePacket quotePacket) {
            // As in the fetch path, a push replaces an empty cache (NORMAL) and merges into a
            // filled one at the tail (FUTURE).
            final QueryType queryType;
            if (QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty()) {
                queryType = QueryType.NORMAL ;
            } else {
                queryType = QueryType.FUTURE ;
            }
            try {
                switch (quotePacket.getEnumMsgID()) {
                    case Msg_Quotation_RspMin:
                        Service.ResponseMin responseMin = Service.ResponseMin.parseFrom(quotePacket.getMsgData());
                        // Responses flagged SubOff are ignored without notifying listeners.
                        if (responseMin.getSub() == Service.SubType.SubOff) {
                            return;
                        }
                        if (!isSuccess(responseMin.getResult(), quotePacket)) {
                            // The thrown message starts with the request id QuotePacketManager
                            // holds for this key, and the catch below reports it to every
                            // listener.
                            throw new Exception(QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket)) + " responseMin.getResult() : " + responseMin.getResult().getNumber());
                        }
                        updateQuoteDataCache(ChartHelper.toQuoteDataListByMin(responseMin.getMinDataList()), queryType);
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }
                        break;
                    case Msg_Quotation_RspKline:
                        Service.ResponseKline responseKline = Service.ResponseKline.parseFrom(quotePacket.getMsgData());
                        if (responseKline.getSub() == Service.SubType.SubOff) {
                            return;
                        }
                        if (!isSuccess(responseKline.getResult(), quotePacket)) {
                            throw new Exception(QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket)) + " responseKline.getResult() : " + responseKline.getResult().getNumber());
                        }
                        updateQuoteDataCache(ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList()), queryType);
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }
                        break;
                }
            } catch (Exception e) {
                // Parse failures and error results both end here and reach listeners through
                // processErrorResponse.
                e.printStackTrace();
                for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                    listener.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
                }
            }
        }

        @Override
        public void reConnection() {
            QuoteSubscribeHelper.reConnection();
        }

        @Override
        public void processSendFailPacket(QuotePacket quotePacket, Exception e) {

        }
    };


    QuoteDataCenter(String market, String contractCode, LineType lineType) {
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }

    QuoteDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
    }

    /**
     * These setters return this, so calls can be chained after
     * QuoteDataCenterFactory.getDataCenter.
     */
    public QuoteDataCenter withTradingDay(long tradingDay) {
        this.tradingDay = tradingDay;
        return this;
    }

    public QuoteDataCenter withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Adding an equal listener twice keeps one entry, so it is notified once per result.
     */
    public QuoteDataCenter addResponseListener(IResponseListener responseListener) {
        if (!responseListeners.contains(responseListener)) {
            responseListeners.add(responseListener);
        }
        return this;
    }

    public void removeResponseListener(IResponseListener responseListener) {
        responseListeners.remove(responseListener);
    }

    public abstract void subscribeQuote();

    public abstract void unSubscribeQuote();

    /**
     * Both fetch methods hold this center's lock, the same lock updateQuoteDataCache takes, while
     * getRequestObservable runs.
     */
    public synchronized void fetchNormal() {
        getRequestObservable(QueryType.NORMAL);
    }

    public synchronized void fetchHistory() {
        getRequestObservable(QueryType.HISTORY);
    }

    /**
     * Merges a batch into the shared provider, and empty input leaves it untouched. NORMAL
     * replaces the list, FUTURE replaces the cached tail from the batch's first point on, and
     * HISTORY prepends the part of the batch older than the cache.
     */
    public synchronized void updateQuoteDataCache(List<QuoteData> quoteDataList, QueryType queryType) {
        if (!ArrayUtils.isEmpty(quoteDataList)) {
            QuoteDataProvider provider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
            int size = provider.getDataSize();

            // Lines whose period is at least a day compare trading days; shorter lines compare
            // timestamps.
            boolean dailyData = lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData;
            int index;
            switch (queryType) {
                case NORMAL:
                    provider.setQuoteDataList(quoteDataList);
                    break;
                case FUTURE:
                    // Walks the cache back to the last entry strictly before the batch's first.
                    // E.g. cached times 1,2,3,4 and batch 3,4,5 stop at index 1, keep 1,2 and
                    // append, giving 1,2,3,4,5. If no cached entry is earlier, index ends at -1
                    // and provider.subList(0, 0) runs before the append.
                    index = size - 1;
                    for (; index >= 0; index--) {
                        QuoteData firstData = ArrayUtils.getFirstData(quoteDataList);
                        if (firstData != null) {
                            QuoteData currQuoteData = provider.getQuoteDataList().get(index);
                            if (dailyData ? currQuoteData.getTradingDay().isBefore(firstData.getTradingDay()) : currQuoteData.getTime().isBefore(firstData.getTime())) {
                                break;
                            }
                        } else {
                            return;
                        }
                    }
                    // 获取[0, index]区间的元素
                    provider.subList(0, index + 1);
                    provider.append(quoteDataList);
                    break;
                case HISTORY:
                    // Same backward scan over the batch itself. E.g. a cache starting at 5 and a
                    // batch 2,3,5,6 stop at index 1, so subList(0, 2) prepends 2,3.
                    index = quoteDataList.size() - 1;
                    for (; index >= 0; index--) {
                        QuoteData firstData = provider.getFirstData();
                        if (firstData != null) {
                            QuoteData currQuoteData = quoteDataList.get(index);
                            if (dailyData ? currQuoteData.getTradingDay().isBefore(firstData.getTradingDay()) :
                                    currQuoteData.getTime().isBefore(firstData.getTime())) {
                                break;
                            }
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    // 获取[0, index)区间的元素
                    index = index + 1;
                    provider.preAppend(quoteDataList.subList(0, index));
                    break;
            }
        }
    }

    /**
     * The base answer is always true.
     */
    public boolean canFetchHistory() {
        return true;
    }
}
