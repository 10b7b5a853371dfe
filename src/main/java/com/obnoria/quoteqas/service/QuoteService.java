/*
 * Keeps quote subscriptions and the latest quote data for each key, and turns listener
 * subscriptions into upstream requests. Public subscribe and unsubscribe calls are queued onto one
 * worker thread, which updates the per-key listener lists and the key-to-market-and-code map. It
 * sends requests only when a key gains its first listener or loses its last. Responses arrive
 * through a packet listener registered with QuoteProxy, are matched to their stored request by id,
 * merged into a per-key QuoteWrap and handed to each listener on that key. A successful auth
 * response resends every subscription.
 */
package com.obnoria.quoteqas.service;

import android.text.TextUtils;
import android.util.Pair;

import com.nortevio.base.constant.Market;
import com.nortevio.tools.YsLog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class QuoteService {

    private static final String TAG = "QAS_QuoteService";
    // 维护该对象上的行情数据
    private ConcurrentHashMap<String, QuoteWrap> quoteWrapMap = new ConcurrentHashMap<String, QuoteWrap>();
    // 维护该对象上的订阅回调
    // List为CopyOnWriteArrayList
    private ConcurrentHashMap<String, CopyOnWriteArrayList<IQuoteListener>> quoteListenerMap = new ConcurrentHashMap<>();

    // 维护market, InstrumentCode
    private ConcurrentHashMap<String, Pair<String, String>> quoteKeyMap = new ConcurrentHashMap<>();

    private QuotePacketListener quotePacketListener;

    /**
     * Single thread, so handleSubscribe, handleUnSubscribe and handleUnSubscribeAllByListener run
     * one at a time in submission order and never interleave with each other.
     */
    private ExecutorService threadExecutor;

    /**
     * Lazy holder idiom: the instance, and with it the packet listener registration, is created on
     * the first call.
     */
    public static QuoteService getInstance() {
        return Instance.INSTANCE;
    }

    private static final class Instance {
        private static final QuoteService INSTANCE = new QuoteService();
    }

    private QuoteService() {
        quotePacketListener = buildPacketListener();
        threadExecutor = Executors.newSingleThreadExecutor();
        // The listener stays registered for the life of the singleton; nothing in this class
        // removes it.
        QuoteProxy.getInstance().addListener(quotePacketListener);
    }

    /**
     * 外部调用订阅，不会阻塞调用的线程。
     *
     * @param market
     * @param instrument 商品代码，可带市场前缀
     * @param iQuoteListener
     */
    public void subscribe(final String market, final String instrument,
                          final IQuoteListener iQuoteListener) {
        // Returns at once; validation, key normalisation and any network request happen later on
        // the worker thread, so a subscribe followed by an unSubscribe from the same thread is
        // processed in that order.
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleSubscribe(market, instrument, iQuoteListener);
            }
        });
    }

    /**
     * Queued like subscribe; market and instrument are normalised before the key is built, so a
     * prefixed code and a split market and code reach the same key.
     */
    public void unSubscribe(final String market, final String instrument,
                            final IQuoteListener iQuoteListener) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleUnSubscribe(market, instrument, iQuoteListener);
            }
        });
    }

    /**
     * Drops the listener from every key it recorded through addQuoteKey, rather than from keys
     * named by the caller.
     */
    public void unSubscribe(final IQuoteListener iQuoteListener) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleUnSubscribeAllByListener(iQuoteListener);
            }
        });
    }


    private void handleSubscribe(String market, String instrument, IQuoteListener iQuoteListener) {
        // A null listener or an empty market or instrument ends the call silently, with no key
        // recorded and no request sent.
        if (iQuoteListener == null) {
            return;
        }
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(instrument)) {
            return;
        }

        // instrument可能紧贴着市场前缀，需要从中分割出市场与代码
        if (instrument.toLowerCase().contains(Market.MARKET_SH.marketType)) {
            // A prefixed code overrides the market argument: if the lowercased instrument contains
            // the SH market type anywhere, the market becomes SH and every non-digit is stripped,
            // so the SH type followed by 600000 yields code 600000. SZ is checked the same way
            // only when SH does not match.
            market = Market.MARKET_SH.marketType;
            instrument = Pattern.compile("[^0-9]").matcher(instrument).replaceAll("");
        } else if (instrument.toLowerCase().contains(Market.MARKET_SZ.marketType)) {
            market = Market.MARKET_SZ.marketType;
            instrument = Pattern.compile("[^0-9]").matcher(instrument).replaceAll("");
        } else if (instrument.startsWith(Market.MARKET_BLOCK.marketType)) {
            market = Market.MARKET_BLOCK.marketType;
            // Block codes are matched case-sensitively at the start only, and every occurrence of
            // the block type is removed, not just the prefix. Codes matching no branch keep the
            // caller's market unchanged.
            instrument = instrument.replace(market, "");
        }

        String quoteKey = generateKey(market, instrument);
        // The key is recorded on the listener before the list update, so that
        // unSubscribe(listener) can find it later.
        iQuoteListener.addQuoteKey(quoteKey);
        // Only this worker-thread method adds lists, so the get-then-put does not race with
        // another add.
        CopyOnWriteArrayList<IQuoteListener> listenerList = quoteListenerMap.get(quoteKey);
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
            quoteListenerMap.put(quoteKey, listenerList);
        }
        // An empty list means no one else watches this key, so this listener is the first. The
        // market and code are stored for later resubscription and unsubscription, and the upstream
        // request is sent. The method then returns without calling onReceive; the listener is
        // notified when responses arrive.
        if (listenerList.isEmpty()) {
            listenerList.add(iQuoteListener);
            if (!quoteKeyMap.containsKey(quoteKey)) {
                quoteKeyMap.put(quoteKey, new Pair<String, String>(market, instrument));
            }
            sendSubRequest(market, instrument);
            return;
        }
        // A second subscribe by the same listener adds no extra entry, so it is notified once per
        // update.
        if (!listenerList.contains(iQuoteListener)) {
            listenerList.add(iQuoteListener);
        }
        // A later subscriber gets the current wrap at once, on the worker thread, if any response
        // has already filled it, instead of waiting for the next push.
        QuoteWrap quoteWrap = quoteWrapMap.get(quoteKey);
        if (quoteWrap != null) {
            iQuoteListener.onReceive(quoteWrap);
        }
    }

    /**
     * 取消订阅行情。
     *
     * @param market         市场
     * @param instrument     商品编码代码
     * @param iQuoteListener 订阅接口
     */
    private void handleUnSubscribe(String market, String instrument, IQuoteListener iQuoteListener) {
        if (iQuoteListener == null) {
            return;
        }
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(instrument)) {
            return;
        }

        // instrument可能紧贴着市场前缀，需要从中分割出市场与代码
        if (instrument.toLowerCase().contains(Market.MARKET_SH.marketType)) {
            market = Market.MARKET_SH.marketType;
            instrument = Pattern.compile("[^0-9]").matcher(instrument).replaceAll("");
        } else if (instrument.toLowerCase().contains(Market.MARKET_SZ.marketType)) {
            market = Market.MARKET_SZ.marketType;
            instrument = Pattern.compile("[^0-9]").matcher(instrument).replaceAll("");
        } else if (instrument.startsWith(Market.MARKET_BLOCK.marketType)) {
            market = Market.MARKET_BLOCK.marketType;
            instrument = instrument.replace(market, "");
        }

        // Normalised the same way as in handleSubscribe, so the key matches the one the subscribe
        // built.
        String quoteKey = generateKey(market, instrument);
        List<IQuoteListener> listenerList = quoteListenerMap.get(quoteKey);
        // The key is removed from the listener even when the service holds no list for it, keeping
        // the listener's own key list in step.
        iQuoteListener.removeQuoteKey(quoteKey);
        if (listenerList == null || listenerList.isEmpty()) {
            return;
        }
        // Other listeners on the same key keep the subscription alive; only removing the last one
        // goes on to the upstream unsubscribe.
        listenerList.remove(iQuoteListener);
        if (!listenerList.isEmpty()) {
            return;
        }
        // With the list empty, the key leaves the market map, so reSubscribe will not request it
        // after the next auth. The unsubscribe uses this call's normalised market and code, and
        // the wrap in quoteWrapMap is kept.
        Pair<String, String> pair = quoteKeyMap.get(quoteKey);
        if (pair != null) {
            quoteKeyMap.remove(quoteKey);
        }
        // 如果没有人在订阅，则请求后台取消订阅
        sendUnSubRequest(market, instrument);
        // listenerList已经是空的，可以删掉了。
        quoteListenerMap.remove(quoteKey);
    }

    private void handleUnSubscribeAllByListener(IQuoteListener iQuoteListener) {
        if (iQuoteListener == null) {
            return;
        }
        // The listener's key list is read but not cleared here, so its keys stay recorded on the
        // listener after this call.
        List<String> quoteKeyList = iQuoteListener.getQuoteKeyList();
        for (String quoteKey : quoteKeyList) {
            List<IQuoteListener> listenerList = quoteListenerMap.get(quoteKey);
            if (listenerList == null || listenerList.isEmpty()) {
                continue;
            }
            listenerList.remove(iQuoteListener);
            // When this was the last listener, the upstream unsubscribe uses the market and code
            // stored at subscription and is sent only if that entry still exists. The empty list
            // is dropped either way.
            if (listenerList.isEmpty()) {  // 该商品没有人关注了
                Pair<String, String> pair = quoteKeyMap.get(quoteKey);
                if (pair != null) {
                    sendUnSubRequest(pair.first, pair.second);
                    quoteKeyMap.remove(quoteKey);
                }
                quoteListenerMap.remove(quoteKey);
            }
        }
    }

    /**
     * 行情初次订阅，主要发送的请求包括：商品静态数据、商品统计数据、商品动态数据。
     */
    private void sendSubRequest(String market, String instrument) {
        // 没有静态数据时才请求静态数据
        QuoteWrap quoteWrap = quoteWrapMap.get(generateKey(market, instrument));
        // The static request is sent with SubNone and skipped when a cached wrap already holds
        // static data. Statistics and dynamic requests are sent every time with SubOn.
        if (quoteWrap == null || quoteWrap.staticData == null) {
            QuoteRequestHelper.sendStaticRequest(market, instrument, Service.SubType.SubNone);
        }
        // 请求统计数据
        QuoteRequestHelper.sendStatisticRequest(market, instrument, Service.SubType.SubOn);
        // 请求高速数据
        QuoteRequestHelper.sendDynaRequest(market, instrument, Service.SubType.SubOn);

    }

    /**
     * 取消订阅数据。
     */
    private void sendUnSubRequest(String market, String instrument) {
        // Only statistics and dynamic requests are sent with SubOff. The packet handler recognises
        // their responses by the SubOff flag of the stored request.
        QuoteRequestHelper.sendStatisticRequest(market, instrument, Service.SubType.SubOff);
        QuoteRequestHelper.sendDynaRequest(market, instrument, Service.SubType.SubOff);
    }

    private QuotePacketListener buildPacketListener() {
        QuotePacketListener quotePacketListener = new QuotePacketListener() {
            @Override
            public void processSendFailPacket(QuotePacket quotePacket, Exception e) {
                // 发送失败不做处理
            }

            @Override
            public void processReceiverPacket(QuotePacket quotePacket) {
                // The request id links this response to the request stored in QuotePacketManager,
                // which supplies the market and code used to build the key.
                Long reqId = quotePacket.getReqId();
                String quoteKey = null;
                QuoteWrap wrap = null;
                switch (quotePacket.getEnumMsgID()) {
                    // An auth response triggers resubscription only when the result is
                    // ErrServiceOK, and it never reaches the listener notification below.
                    case Msg_Quotation_RspAuth: // 鉴权成功后重新订阅
                        try {
                            Service.ResponseAuth responseAuth = Service.ResponseAuth.parseFrom(quotePacket.getMsgData());
                            if (responseAuth.getResult() == Service.ServiceError.ErrServiceOK) {
                                reSubscribe();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return;
                    case Msg_Quotation_RspStatic:  // 静态数据
                        try {
                            Service.ResponseStatic responseStatic = Service.ResponseStatic.parseFrom(quotePacket.getMsgData());
                            // A response with no stored request, for example one already removed,
                            // is ignored.
                            Service.RequestStatic requestStatic = (Service.RequestStatic) QuotePacketManager.getInstance().getRequestInfo(reqId);
                            if (requestStatic == null) {
                                return;
                            }
                            // Static requests are removed after their first response, while
                            // statistics and dynamic SubOn requests stay stored so later pushes
                            // with the same id can still be matched.
                            QuotePacketManager.getInstance().remove(reqId);
                            quoteKey = generateKey(requestStatic.getMarket(), requestStatic.getInstrument());
                            wrap = quoteWrapMap.get(quoteKey);
                            if (wrap == null) {
                                wrap = new QuoteWrap();
                                quoteWrapMap.put(quoteKey, wrap);
                            }
                            // Only the first element is used; an empty response leaves the
                            // previous static data in place but still notifies listeners.
                            if (responseStatic.getStaticDataCount() > 0) {
                                wrap.staticData = responseStatic.getStaticData(0);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspStatistics:  // 统计数据
                        try {
                            Service.ResponseStatistics responseStatistics = Service.ResponseStatistics.parseFrom(quotePacket.getMsgData());
                            Service.RequestStatistics requestStatistics = (Service.RequestStatistics) QuotePacketManager.getInstance().getRequestInfo(reqId);
                            if (requestStatistics == null) {
                                return;
                            }
                            // A SubOff statistics response only clears the stored request; the
                            // wrap keeps its last statistics, and no one is notified.
                            if (requestStatistics.getSub() == Service.SubType.SubOff) {
                                QuotePacketManager.getInstance().remove(reqId);
                                return;
                            }
                            quoteKey = generateKey(requestStatistics.getMarket(), requestStatistics.getInstrument());
                            wrap = quoteWrapMap.get(quoteKey);
                            if (wrap == null) {
                                wrap = new QuoteWrap();
                                quoteWrapMap.put(quoteKey, wrap);
                            }
                            if (responseStatistics.getStatisticsDataCount() > 0) {
                                wrap.statistics = responseStatistics.getStatisticsData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspDyna:  // 高速数据
                        try {
                            Service.ResponseDyna responseDyna = Service.ResponseDyna.parseFrom(quotePacket.getMsgData());
                            Service.RequestDyna requestDyna = (Service.RequestDyna) QuotePacketManager.getInstance().getRequestInfo(reqId);
                            if (requestDyna == null) {
                                return;
                            }
                            quoteKey = generateKey(requestDyna.getMarket(), requestDyna.getInstrument());
                            wrap = quoteWrapMap.get(quoteKey);
                            // For a dynamic unsubscribe the stored request is cleared and the
                            // wrap's dynamic data is set to null, so a later subscriber served
                            // from the cache gets no old dynamic data.
                            if (requestDyna.getSub() == Service.SubType.SubOff) {    // 表示是取消订阅的包
                                QuotePacketManager.getInstance().remove(reqId);
                                if (wrap != null) {
                                    wrap.dyna = null;
                                }
                                return;
                            }
                            if (wrap == null) {
                                wrap = new QuoteWrap();
                                quoteWrapMap.put(quoteKey, wrap);
                            }
                            if (responseDyna.getDynaDataCount() > 0) {
                                wrap.dyna = responseDyna.getDynaData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Other message ids return here, although shouldProcess below admits only the
                    // four handled ones.
                    default:
                        return;
                }
                // wrap is still null when parsing failed, because parseFrom throws before the wrap
                // is looked up.
                if (wrap == null) {
                    return;
                }
                // Every listener on the key gets the same mutable QuoteWrap, filtered by its
                // shouldProcess for this message id. CopyOnWriteArrayList lets this loop run while
                // the worker thread adds or removes listeners.
                List<IQuoteListener> iQuoteListeners = quoteListenerMap.get(quoteKey);
                if (iQuoteListeners != null) {
                    for (IQuoteListener iQuoteListener : iQuoteListeners) {
                        if (iQuoteListener.shouldProcess(quotePacket.getEnumMsgID())) {
                            iQuoteListener.onReceive(wrap);
                        }
                    }
                }
            }

            @Override
            public boolean shouldProcess(QuotePacket quotePacket) {
                // Limits this listener to the four message ids the switch handles.
                return quotePacket.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic ||
                        quotePacket.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics ||
                        quotePacket.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna ||
                        quotePacket.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspAuth;
            }

            // Reconnection is not driven from this service: needReConnection answers false and
            // reConnection does nothing.
            @Override
            public boolean needReConnection(QuotePacket quotePacket) {
                return false;
            }

            @Override
            public void reConnection() {
            }

        };
        return quotePacketListener;
    }

    /**
     * 鉴权成功后，所有的订阅需要重新订阅
     */
    private void reSubscribe() {
        // Walks every key that still has listeners. For each, the request-id entries keyed by
        // market + code + message id name are removed through QuotePacketManager, then
        // sendSubRequest is called again, which re-requests static data only if the cache lacks
        // it.
        for (Map.Entry<String, Pair<String, String>> entry : quoteKeyMap.entrySet()) {
            String market = entry.getValue().first;
            String instrument = entry.getValue().second;
            String staticKey = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic;
            String statisticsKey = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics;
            String dynaKey = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna;
            QuotePacketManager.getInstance().removeRequestId(staticKey);
            QuotePacketManager.getInstance().removeRequestId(statisticsKey);
            QuotePacketManager.getInstance().removeRequestId(dynaKey);
            sendSubRequest(market, instrument);
        }
    }

    private String generateKey(String market, String instrument) {
        // The instrument comes first, so generateKey("M", "600000") gives "600000 / M". The
        // listener map, data map, market map and listener key lists all use this exact form, so
        // any change must reach every place that builds keys.
        return String.format("%1$s / %2$s", instrument, market);
    }

    /**
     * 获取订阅的内容
     */
    public String showSubLog() {
        // Inverts the listener map for debugging: each listener's toString names a group holding
        // the keys it watches, and keys with an empty list are gathered under EMPTY.
        HashMap<String, List<String>> subLog = new HashMap<>();
        for (Map.Entry<String, CopyOnWriteArrayList<IQuoteListener>> entry : quoteListenerMap.entrySet()) {
            List<IQuoteListener> listeners = entry.getValue();
            String quoteKey = entry.getKey();
            String listenerKey;
            if (listeners == null || listeners.isEmpty()) {
                listenerKey = "EMPTY";
                List<String> quoteList = subLog.get(listenerKey);
                if (quoteList == null) {
                    quoteList = new ArrayList<>();
                    subLog.put(listenerKey, quoteList);
                }
                quoteList.add(quoteKey);
            } else {
                for (IQuoteListener listener : listeners) {
                    listenerKey = listener.toString();
                    List<String> quoteList = subLog.get(listenerKey);
                    if (quoteList == null) {
                        quoteList = new ArrayList<>();
                        subLog.put(listenerKey, quoteList);
                    }
                    quoteList.add(quoteKey);
                }
            }
        }
        YsLog.d.log(TAG, "   ");
        YsLog.d.log(TAG, "========= Sub Log =========");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : subLog.entrySet()) {
            int size = entry.getValue().size();
            String discription = entry.getKey() + ": size = " + size;
            YsLog.d.log(TAG, discription);
            builder.append("\n ");
            builder.append("\n ");
            builder.append(discription);
            // At most 50 keys are printed per group; each line adds the cached instrument name
            // when the key has a wrap, and nothing otherwise.
            for (int i = 0; i < Math.min(50, size); i++) {
                String quoteKey = entry.getValue().get(i);
                String describe = "    |-- " + quoteKey + " / " + (quoteWrapMap.containsKey(quoteKey) ? quoteWrapMap.get(quoteKey).getInstrumentName() : "");
                builder.append("\n");
                builder.append(describe);
                YsLog.d.log(TAG, describe);
            }
            // The ellipsis is appended when the size is 50 or more, so a group of exactly 50
            // prints all 50 keys followed by the ellipsis.
            if (size >= 50) {
                String describe = "    |......";
                builder.append("\n");
                builder.append(describe);
                YsLog.d.log(TAG, describe);
            }
        }
        YsLog.d.log(TAG, "========= Sub Log =========");
        return builder.toString();
    }
}
