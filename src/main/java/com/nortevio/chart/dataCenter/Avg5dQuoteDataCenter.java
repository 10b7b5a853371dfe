/*
 * Loads Avg5d data in stages before switching to live updates. It first gathers up to four earlier
 * distinct trading days, from a minute-history request when the QuoteDataProvider is empty or from
 * the provider's cached quote data otherwise. It adds the current tradingDay and stores the list
 * on the provider. It then requests pre-close statistics, stores the first non-zero pre-close
 * price, tells each response listener of success and hands over to AvgQuoteDataCenter to subscribe
 * to live packets. A failure anywhere in the chain goes to each listener's processErrorResponse
 * instead.
 */
package com.nortevio.chart.dataCenter;

import android.support.annotation.NonNull;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StatisticsOuterClass;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Avg5dQuoteDataCenter extends AvgQuoteDataCenter {
    Avg5dQuoteDataCenter(String quoteMarket, String quoteContractCode, LineType lineType) {
        super(quoteMarket, quoteContractCode, lineType);
    }

    @Override
    protected void getRequestObservable(QueryType queryType) {
        // Local to each call and filled inside the lambdas below; at most four earlier days are
        // kept in the order first seen, with the current tradingDay always added last, so at most
        // five entries reach setTradingDays.
        List<Long> tradingDays = new ArrayList<>();
        // Whether this provider already holds data decides between the network branch and the
        // cached branch below.
        final QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);

        Observable<Service.ResponseStatistics> min5dPreCloseObservable;
        if (quoteDataProvider.isEmpty()) {
            // Observable.create emits a single true and nothing else; it only gives the flatMap a
            // starting point, so the history request is made once per subscription.
            min5dPreCloseObservable = Observable.create((ObservableOnSubscribe<Boolean>) e -> e.onNext(true))
                    .flatMap((Function<Boolean, ObservableSource<Service.ResponseMin>>) aBoolean -> fetchAvg5dHistoryData(market, contractCode))
                    .flatMap((Function<Service.ResponseMin, ObservableSource<Service.ResponseStatistics>>) responseMin -> {
                        // Throwing inside flatMap becomes onError, so the listeners get
                        // processErrorResponse and no pre-close request is sent.
                        if (responseMin.getResult() != Service.ServiceError.ErrServiceOK) {
                            throw new Exception("历史四日" + " responseMin.getResult() : " + responseMin.getResult().getNumber());
                        }
                        List<MinOuterClass.Min> list = responseMin.getMinDataList();
                        if (!ArrayUtils.isEmpty(list)) {
                            for (MinOuterClass.Min min : list) {
                                // Checked before adding, so the loop stops after four distinct
                                // days; e.g. days D1,D1,D2,D3,D4,D5 yield [D1,D2,D3,D4] and D5 is
                                // never read.
                                if (tradingDays.size() >= 4) {
                                    break;
                                }
                                if (!tradingDays.contains(min.getTradingDay())) {
                                    tradingDays.add(min.getTradingDay());
                                }
                            }
                        }

                        // The whole minute list is cached, not only the rows of the four kept
                        // days.
                        updateQuoteDataCache(ChartHelper.toQuoteDataListByMin(list), queryType);
                        tradingDays.add(tradingDay);//当前交易日
                        quoteDataProvider.setTradingDays(tradingDays);
                        return fetchAvg5dPreClose(market, contractCode);
                    });
        } else {
            min5dPreCloseObservable = Observable.create((ObservableOnSubscribe<Boolean>) e -> e.onNext(true))
                    .flatMap((Function<Boolean, ObservableSource<Service.ResponseStatistics>>) aBoolean -> {
                        List<QuoteData> list = quoteDataProvider.getQuoteDataList();
                        for (QuoteData quoteData : list) {
                            if (tradingDays.size() >= 4) {
                                break;
                            }
                            // Cached rows hold a DateTime, so millis are divided by 1000 to match
                            // tradingDay, which is in seconds since fetchAvg5dHistoryData uses it
                            // in place of a millis/1000 value.
                            long day = quoteData.getTradingDay().getMillis() / 1000;
                            if (!tradingDays.contains(day)) {
                                tradingDays.add(day);
                            }
                        }

                        tradingDays.add(tradingDay);//当前交易日
                        quoteDataProvider.setTradingDays(tradingDays);
                        return fetchAvg5dPreClose(market, contractCode);
                    });
        }

        // Both branches end in fetchAvg5dPreClose, which observes on Schedulers.computation(), so
        // this step and the listener callbacks run on a computation thread.
        min5dPreCloseObservable
                .doOnNext(responseStatistics -> {
                    if (responseStatistics.getResult() != Service.ServiceError.ErrServiceOK) {
                        throw new Exception("五日昨收价" + " responseStatistics.getResult() : " + responseStatistics.getResult().getNumber());
                    }

                    // Only the first non-zero pre-close price is used; e.g. prices 0, 12.5, 13.0
                    // set 12.5, and if all are 0 or the list is empty the provider's pre-price is
                    // left unchanged.
                    for (int i = 0; i < responseStatistics.getStatisticsDataCount(); i++) {
                        StatisticsOuterClass.Statistics statistics = responseStatistics.getStatisticsDataList().get(i);
                        float preClosePrice = (float) statistics.getPreClosePrice();
                        if (preClosePrice != 0) {
                            quoteDataProvider.setPrePrice(preClosePrice);
                            break;
                        }
                    }

                    // Notifying from a copy keeps this loop intact if a listener adds or removes
                    // listeners during its callback.
                    List<IResponseListener> listenerListCopy = new ArrayList<>(responseListeners);
                    for (IResponseListener Listener : listenerListCopy) {
                        Listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                    }

                    // Runs only after pre-close data is stored and success reported; the parent
                    // ignores the null query type and just registers the packet listener and sends
                    // the Avg subscribe-on.
                    Avg5dQuoteDataCenter.super.getRequestObservable(null);
                })
                .subscribe(new Observer<Service.ResponseStatistics>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Service.ResponseStatistics value) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached for a non-OK result in either request, a network error, or any
                        // exception thrown in the lambdas; the live subscription is then never
                        // started.
                        e.printStackTrace();
                        List<IResponseListener> listenerListCopy = new ArrayList<>(responseListeners);
                        for (IResponseListener Listener : listenerListCopy) {
                            Listener.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 五日昨收价
     */
    private Observable<Service.ResponseStatistics> fetchAvg5dPreClose(String quoteMarket, String quoteContractCode) {
        // Statistics end at the current tradingDay, or the next local midnight while it is unknown.
        // The results are handled on the computation
        // scheduler.
        return QuoteApiFactory.getQuoteHistoryApi()
                .queryAvg5dPreClose(quoteMarket, quoteContractCode, "STATISTICS", 0L,
                        tradingDay == 0 ? DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000 : tradingDay, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * e.g. with tradingDay 0, a call at any hour today ends at the start of tomorrow in epoch
     * seconds; otherwise tradingDay is passed unchanged.
     */
    private Observable<Service.ResponseMin> fetchAvg5dHistoryData(String quoteMarket, String quoteContractCode) {
        long endTime;
        if (tradingDay == 0) {
            endTime = DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000;
        } else {
            endTime = tradingDay;
        }

        return QuoteApiFactory.getQuoteHistoryApi()
                .queryAvg5dHistoryData(quoteMarket, quoteContractCode, "MIN", 0L, endTime, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }
}
