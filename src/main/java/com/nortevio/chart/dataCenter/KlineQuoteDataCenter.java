/*
 * Loads kline history for one contract and line type over HTTP and merges it into the shared
 * provider cache. For daily lines of common stocks that already have cached data, it then fetches
 * gold data for the same range before notifying listeners. After normal or future loads it turns
 * on live kline pushes. Fetch results, pushed packets and gold data all write into providers
 * looked up by market, contract, line type and service type. Listeners in responseListeners hear
 * of every outcome.
 */
package com.nortevio.chart.dataCenter;

import android.support.annotation.NonNull;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.GoldBsDataProvider;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.util.ChartHelper;
import com.nortevio.data.ValueInfoResult;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.GoldBsData;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KlineQuoteDataCenter extends QuoteDataCenter {
    /**
     * Passed as the count argument of every kline history query in fetchHistoryData.
     */
    private static final int KLINE_DEF_NUM = -300;

    KlineQuoteDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        super(market, contractCode, lineType, klineServiceType);
    }

    /**
     * Starts one asynchronous load: the HTTP call runs on the io scheduler, and the cache merge
     * and listener callbacks run on the computation scheduler.
     */
    @Override
    protected void getRequestObservable(final QueryType queryType) {

        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        final QueryType realQueryType;
        // realQueryType decides how the result merges into the cache. HISTORY stays HISTORY.
        // Otherwise an empty provider gets NORMAL, which replaces everything, and a filled one
        // gets FUTURE, which trims the overlap and appends, so a repeated fetchNormal extends the
        // cache.
        if (queryType == QueryType.HISTORY) {
            realQueryType = QueryType.HISTORY;
        } else {
            realQueryType = quoteDataProvider.isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;
        }
        // The single true value only starts the chain; flatMap turns it into the network call, so
        // nothing is requested until subscribe below.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    emitter.onNext(true);
                } catch (Throwable throwable) {
                    emitter.tryOnError(throwable);
                }
            }
        }).flatMap(new Function<Boolean, ObservableSource<Service.ResponseKline>>() {
            @Override
            public ObservableSource<Service.ResponseKline> apply(Boolean aBoolean) throws Exception {
                return fetchHistoryData(queryType);
            }
        }).doOnNext(new Consumer<Service.ResponseKline>() {
            @Override
            public void accept(Service.ResponseKline responseKline) throws Exception {
                // Throwing here ends the stream in onError, which reports the failure to every
                // listener.
                if (responseKline.getResult() != Service.ServiceError.ErrServiceOK) {
                    throw new Exception("fetchHistoryData responseKline.getResult() : " + responseKline.getResult().getNumber());
                }
                updateQuoteDataCache(ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList()), realQueryType);
                // Daily lines of common stocks with cached data wait for gold data, and
                // fetchGoldBsData notifies listeners once that request ends. All other cases
                // notify at once.
                if(MarketUtil.isCommonStock(market, contractCode) && lineType == LineType.k1d && !quoteDataProvider.isEmpty()) {
                    fetchGoldBsData(quoteDataProvider, queryType);
                }else {
                    // Listeners are iterated over a copy, so a callback may add or remove
                    // listeners without a ConcurrentModificationException.
                    for (IResponseListener responseListener : new ArrayList<>(responseListeners)) {
                        responseListener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                    }
                }
                // Only normal and future loads turn on the live push; history pages leave the
                // subscription as it is.
                if (realQueryType != QueryType.HISTORY) {
                    subscribeQuote();
                }
            }
        }).subscribe(new Observer<Service.ResponseKline>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {}
            @Override
            public void onNext(@NonNull Service.ResponseKline value) {}
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                for (IResponseListener responseListener : new ArrayList<>(responseListeners)) {
                    responseListener.processErrorResponse(e, market, contractCode, lineType, realQueryType, klineServiceType);
                }
            }
            @Override
            public void onComplete() {}
        });
    }

    /**
     * Builds the kline query window in seconds. HISTORY asks from 0 up to the earliest cached
     * time. Other types ask from the latest cached time up to the end of the day.
     */
    private Observable<Service.ResponseKline> fetchHistoryData(QueryType queryType) {
        long startTime;
        long endTime;
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (queryType == QueryType.HISTORY) {
            startTime = 0;
            endTime = quoteDataProvider.getFirstDataTimeShort(lineType);
        } else {
            startTime = quoteDataProvider.getLastDataTimeShort(lineType);
            // With tradingDay unset (0), the window ends at the next local midnight. Otherwise it
            // ends one day (86400 s) after tradingDay, e.g. tradingDay 1000 gives endTime 87400.
            endTime = (tradingDay == 0) ? DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000 : tradingDay + 24*60*60;
        }
        Service.PeriodType periodType = LineType.getPeriodType(lineType);
        return QuoteApiFactory.getQuoteHistoryApi().
                queryKlineHistoryData(market, contractCode, klineServiceType.type, periodType.name(), startTime, endTime, KLINE_DEF_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * Requests gold data around the cached kline range, stores it and notifies listeners. The
     * caller does not keep the returned Disposable.
     */
    private Disposable fetchGoldBsData(QuoteDataProvider quoteDataProvider, QueryType queryType) {
        GoldBsDataProvider goldBsDataProvider = GoldBsProviderFactory.getDataProvider(market, contractCode, lineType);
        // minutesOfAdjacentData times 60 pads the window. It is subtracted from the earliest
        // cached kline time and, outside HISTORY, added to the latest.
        int minutes = lineType.minutesOfAdjacentData * 60;
        long startTime = quoteDataProvider.getFirstDataTimeShort(lineType) - minutes;
        long endTime;
        if(queryType == QueryType.HISTORY) {
            // A history page stops at the earliest gold entry already held.
            endTime = goldBsDataProvider.getFirstDataTimeShort();
        }else {
            endTime = quoteDataProvider.getLastDataTimeShort(lineType) + minutes;
        }

        Parameter.GoldBsRequestBody requestBody = PostParamBuilder.buildGoldBsRequestBody(market, contractCode, startTime, endTime);
        return ApiFactory.getValuedInfoApi().queryGoldBsData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ValueInfoResult<List<GoldBsData>>, List<GoldBsData>>() {
                    @Override
                    public List<GoldBsData> apply(ValueInfoResult<List<GoldBsData>> listValueInfoResult) throws Exception {
                        // A result that is not successful becomes an error carrying its Msg, which
                        // reaches the error consumer below.
                        if (listValueInfoResult.isSuccess()) {
                            return listValueInfoResult.Data;
                        } else {
                            throw new RuntimeException(listValueInfoResult.Msg);
                        }
                    }
                })
                .subscribe(new Consumer<List<GoldBsData>>() {
                               @Override
                               public void accept(List<GoldBsData> goldBsDataList) throws Exception {
                                   updateGoldBsDataCache(goldBsDataList, queryType);
                                   for (IResponseListener responseListener : new ArrayList<>(responseListeners)) {
                                       responseListener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // A failed gold request still calls processSuccessResponse, so
                            // listeners are notified the same way whether or not gold data
                            // arrived.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                for (IResponseListener responseListener : new ArrayList<>(responseListeners)) {
                                    responseListener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                                }
                            }
                        });
    }

    /**
     * Merges gold data under this center's lock. NORMAL replaces the list and HISTORY prepends
     * only entries older than the provider's first. FUTURE has no case, so it leaves the cache
     * unchanged, and empty input changes nothing.
     */
    private synchronized void updateGoldBsDataCache(List<GoldBsData> goldBsDataList, QueryType queryType) {
        if (!ArrayUtils.isEmpty(goldBsDataList)) {
            GoldBsDataProvider provider = GoldBsProviderFactory.getDataProvider(market, contractCode, lineType);
            switch (queryType) {
                case NORMAL:
                    provider.setQuoteDataList(goldBsDataList);
                    break;
                case HISTORY:
                    // Scans from the newest entry back to the first one whose TradeDay is before
                    // the provider's first. E.g. a provider first TradeDay of 10 and input
                    // TradeDays 7,8,9,10,11 stop at index 2, so 7,8,9 are prepended. If no entry
                    // is older, index ends at -1 and nothing is prepended.
                    int index = goldBsDataList.size() - 1;
                    for (; index >= 0; index--) {
                        GoldBsData firstData = provider.getFirstData();
                        if (firstData != null) {
                            GoldBsData currQuoteData = goldBsDataList.get(index);
                            if (currQuoteData.TradeDay < firstData.TradeDay) {
                                break;
                            }
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    // 获取[0, index)区间的元素
                    index = index + 1;
                    provider.preAppend(goldBsDataList.subList(0, index));
                    break;
            }
        }
    }

    /**
     * Registers the packet listener before sending SubOn, so packets answering the subscription
     * already have a receiver; unSubscribeQuote undoes both in reverse order.
     */
    @Override
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(quotePacketListener);
        QuoteSubscribeHelper.subscribeKline(Service.SubType.SubOn, market, contractCode, lineType, klineServiceType);
    }

    @Override
    public void unSubscribeQuote() {
        QuoteSubscribeHelper.subscribeKline(Service.SubType.SubOff, market, contractCode, lineType, klineServiceType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
    }

}
