/*
 * Subscribes to live quotes for one contract and, once a quote carries a nonzero trading day,
 * requests daily kline history ending on that day and pairs it with the latest day kline pushed
 * over the packet channel. loadData chains three steps: the quote subscription yields the trading
 * day, flatMap turns it into a history request, and zipWith waits for the first usable day-kline
 * packet. The merged list goes to IView.onResultList, while every quote push also goes to
 * IView.onResult. The quote listener, the Rx disposable and endDay are shared by loadData and
 * onDestroy, which both tear down the previous subscription.
 */
package com.dx168.efsmobile.stock.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.dx168.efsmobile.presenter.LifecycleObserverPresenter;
import com.alvelor.quote.Service;
import com.alvelor.quote.StatisticsOuterClass;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CyqPresenter extends LifecycleObserverPresenter {

    private IView view;
    private Disposable disposable;
    private AbstractQuoteListener quoteListener;
    private String market;
    private String contractCode;

    /**
     * Trading day taken from the first qualifying quote; 0 means none yet. It is volatile so a
     * reset from loadData or onDestroy is seen by the quote callback.
     */
    private volatile long endDay;

    public CyqPresenter(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
    }

    public CyqPresenter setView(IView view) {
        this.view = view;
        return this;
    }

    @Override
    protected void onCreate(LifecycleOwner lifecycleOwner) {
        loadData();
    }

    /**
     * Each call first drops the previous quote listener and Rx chain, so one presenter keeps at
     * most one of each active, then resets endDay so the next qualifying quote starts a fresh
     * history request.
     */
    public void loadData() {
        if (quoteListener != null) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        endDay = 0;
        // The listener stays subscribed after this emitter completes, so view.onResult keeps
        // receiving quotes until the next loadData or onDestroy. Only the first quote with a
        // nonzero trading day is emitted, because endDay is no longer 0 after it. Quotes arriving
        // while view is null are neither forwarded nor used for endDay.
        disposable = Observable.create((ObservableEmitter<Long> emitter) -> {
            quoteListener = new AbstractQuoteListener() {
                @Override
                public void onReceive(QuoteWrap quoteWrap) {
                    if (view != null) {
                        view.onResult(quoteWrap);
                        StatisticsOuterClass.Statistics statistics = quoteWrap.statistics;
                        if (statistics != null && endDay == 0 && statistics.getTradingDay() != 0) {
                            endDay = statistics.getTradingDay();
                            emitter.onNext(endDay);
                            emitter.onComplete();
                        }
                    }
                }
            };
            QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
        }).flatMap((Function<Long, ObservableSource<Service.ResponseKline>>) endDay -> {
            LineType lineType1 = LineType.k1d;
            // When the first value of the index config looked up here is 0, history is requested
            // as KLINEB, otherwise as KLINE.
            KlineServiceType serviceType = IndexFactory.getIndexConfig("复权").getIndexValues()[0].value == 0 ? KlineServiceType.KLINEB : KlineServiceType.KLINE;
            Service.PeriodType periodType = LineType.getPeriodType(lineType1);
            // The request passes 0 as the start, the quote's trading day as the end and -300 as
            // the last argument; an unmapped period type is sent as an empty string.
            return QuoteApiFactory.getQuoteHistoryApi().queryKlineHistoryData(
                    market, contractCode, serviceType.type,
                    periodType == null ? "" : periodType.name(),
                    0, endDay, -300);
        }).zipWith(Observable.create((ObservableEmitter<QuoteData> emitter) -> {
                // Non-kline messages, SubOff responses, failed results and empty lists are
                // ignored, and parse errors are printed and swallowed, so only the first usable
                // packet emits one QuoteData and completes.
                PacketListener packetListener = new PacketListener(market, contractCode) {
                    @Override
                    public void processReceiverPacket(QuotePacket quotePacket) {
                        try {
                            if (quotePacket.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspKline) {
                                Service.ResponseKline response = Service.ResponseKline.parseFrom(quotePacket.getMsgData());
                                if (response.getSub() == Service.SubType.SubOff) return;
                                if (isSuccess(response.getResult(), quotePacket)) {
                                    List<QuoteData> quoteDataList = ChartHelper.toQuoteDataListByKline(response.getKlineDataList());
                                    if (!quoteDataList.isEmpty()) {
                                        // Unregistering before emitting keeps later kline packets
                                        // from reaching an emitter that has already completed.
                                        QuoteProxy.getInstance().removeListener(this);
                                        emitter.onNext(quoteDataList.get(0));
                                        emitter.onComplete();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                QuoteProxy.getInstance().addListener(packetListener);
                // Disposing the chain before a packet arrives also unregisters the listener from
                // the shared proxy.
                emitter.setCancellable(() -> QuoteProxy.getInstance().removeListener(packetListener));
                // The listener is registered before this request goes out, so the reply cannot
                // arrive unheard.
                QuoteSubscribeHelper.subscribeDayKline(Service.SubType.SubNone, market, contractCode, LineType.k1d);
            }), (response, quoteData) -> {
            // Zip waits until both the history response and the latest day kline exist. A non-OK
            // history result gives an empty list instead of an error.
            List<QuoteData> list;
            if (response.getResult() == Service.ServiceError.ErrServiceOK) {
                list = ChartHelper.toQuoteDataListByKline(response.getKlineDataList());
                // append the latest day kline when the history does not end on that trading day
                if (!list.isEmpty() && quoteData != null) {
                    // Only the yyyyMMdd form is compared, so times of day are ignored; when the
                    // last history bar already has the pushed bar's day, nothing is appended.
                    if (!TextUtils.equals(list.get(list.size() - 1).getTradingDay().toString("yyyyMMdd"), quoteData.getTradingDay().toString("yyyyMMdd"))) {
                        list.add(quoteData);
                    }
                }
            } else {
                list = new ArrayList<>();
            }
            return list;
        }).subscribe(quoteDataList -> {
            if (view != null) view.onResultList(quoteDataList);
        }, throwable -> {
            // Any error in the chain reaches the view as null, which is distinct from the empty
            // list given for a non-OK history result.
            if (view != null) view.onResultList(null);
        });
    }

    @Override
    protected void onDestroy(LifecycleOwner lifecycleOwner) {
        endDay = 0;
        if (quoteListener != null) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static abstract class PacketListener extends ChartQuotePacketListener {

        private String market;
        private String contractCode;

        public PacketListener(String market, String contractCode) {
            this.market = market;
            this.contractCode = contractCode;
        }

        @Override
        public String getRequestKey(QuotePacket quotePacket) {
            // Concatenates the SubNone name, market, contract code, the k1d value and the packet's
            // message id with no separator.
            return Service.SubType.SubNone.name() + market + contractCode + LineType.k1d.value + quotePacket.getEnumMsgID();
        }

        /**
         * Reconnection and send failures do nothing here, so nothing is emitted from the packet
         * side in those cases.
         */
        @Override
        public void reConnection() {

        }

        @Override
        public void processSendFailPacket(@Nullable QuotePacket quotePacket, @Nullable Exception e) {

        }
    }

    /**
     * onResultList gets the merged kline list, an empty list for a non-OK history result, or null
     * on error; onResult gets every quote push while the subscription is active.
     */
    public interface IView {

        void onResultList(List<QuoteData> quoteData);

        void onResult(QuoteWrap quoteWrap);
    }
}
