/*
 * Builds protobuf subscription packets for minute, K-line, day K-line, instrument status, alarm
 * and tick quotes and sends them through QuoteProxy. Each method derives an identify string, gets
 * a request id for it from QuotePacketManager, wraps the encoded request in a BaseMsg and sends
 * it. Turning a subscription on records it in requestMap, and turning it off removes the entry and
 * releases the request id; reConnection walks the map and sends every recorded subscription again.
 * Minute, K-line and tick requests resume from the data their providers already hold.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.SubscribeType;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class QuoteSubscribeHelper {

    /**
     * Keyed by identify, so there is one entry per market, contract, line type or subscribe kind,
     * and response message; a second SubOn for the same key replaces the stored RequestParam
     * instead of adding one.
     */
    private static final Map<String, RequestParam> requestMap = new HashMap<>();

    public static void subscribeAvg(Service.SubType subType, String market, String contractCode, LineType lineType) {
        // Returns without sending anything when market or contract code is null, so such calls are
        // never recorded for reconnection.
        if (market == null || contractCode == null) {
            return;
        }
        // Begin time comes from the newest data the provider already holds for this line type, so
        // the request starts from the cached data's last time.
        long lastTime = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, null).getLastDataTimeShort(lineType);
        // The key ends in the response message id and omits subType, so SubOn and SubOff for the
        // same market, contract and line type build the same key and SubOff can remove what SubOn
        // stored.
        String identify = market + contractCode + lineType.value + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspMin;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqMin);
        Service.RequestMin requestMin = Service.RequestMin.newBuilder()
                .setBegintime(lastTime)
                .setMarket(market)
                .setInstrument(contractCode)
                .setSub(subType)
                .build();
        // On SubOff the request id is released and the map entry deleted, so reConnection no
        // longer replays it; the packet is still sent afterwards, carrying the id already placed
        // in the head.
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            //取消订阅时，要从map中移去
            requestMap.remove(identify);
        } else {
            requestMap.put(identify, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqMin, market, contractCode, lineType));
        }
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(requestMin.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Same flow as subscribeAvg but for K-lines, without the null check. The identify always uses
     * RspKline, so KLINE, KLINEA and KLINEB subscriptions on the same market, contract and line
     * type share one map entry and the last one stored wins.
     */
    public static void subscribeKline(Service.SubType subType, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        long lastTime = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).getLastDataTimeShort(lineType);
        Service.PeriodType periodType = LineType.getPeriodType(lineType);
        String identify = market + contractCode + lineType.value + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspKline;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        // The head's message id comes from the service type, and the same reqId is stored in the
        // map so reConnection can pick the matching KlineServiceType.
        YryBaseProto.BaseHead requestHead = ProtocolBufferUtils.getBaseHead(requestId, klineServiceType.reqId);
        Service.RequestKline requestKline = Service.RequestKline.newBuilder()
                .setBegintime(lastTime)
                .setMarket(market)
                .setInstrument(contractCode)
                .setPeriod(periodType)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            //取消订阅时，要从map中移去
            requestMap.remove(identify);
        } else {
            requestMap.put(identify, new RequestParam(klineServiceType.reqId, market, contractCode, lineType));
        }
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(requestHead, YryBaseProto.BaseBody.newBuilder().setMsgData(requestKline.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Sends a day K-line request without touching requestMap, so it is not replayed by
     * reConnection. subType.name() is part of identify, giving SubOn and SubOff separate request
     * ids, and no id is released here.
     */
    public static void subscribeDayKline(Service.SubType subType, String market, String contractCode, LineType lineType) {
        Service.PeriodType periodType = LineType.getPeriodType(lineType);
        String identify = subType.name() + market + contractCode + lineType.value + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspKline;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        YryBaseProto.BaseHead requestHead = ProtocolBufferUtils.getBaseHead(requestId, KlineServiceType.KLINE.reqId);
        // End time is one day after now in Unix seconds: if now is 1,700,000,000,000 ms,
        // plusDays(1) adds 86,400,000 ms and dividing by 1000 gives 1,700,086,400. No begin time
        // is set.
        long current = DateTime.now().plusDays(1).getMillis() / 1000;
        Service.RequestKline requestKline = Service.RequestKline.newBuilder()
                .setEndtime(current)
                .setMarket(market).setInstrument(contractCode).setPeriod(periodType).setSub(subType).build();
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(requestHead, YryBaseProto.BaseBody.newBuilder().setMsgData(requestKline.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Besides its own response id, the identify includes INSTSTATUS, keeping its key apart from
     * the tick and alarm keys of the same contract.
     */
    public static void subscribeInstrumentStatus(Service.SubType subType, String market, String contractCode) {
        String identify = market + contractCode + SubscribeType.INSTSTATUS.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspInstrumentStatus;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus);
        Service.RequestInstStatus requestInstStatus = Service.RequestInstStatus.newBuilder()
                .setMarket(market)
                .setInstrument(contractCode)
                .setSub(subType)
                .build();

        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            //取消订阅时，要从map中移去
            requestMap.remove(identify);
        } else {
            //订阅时，在map中保存
            requestMap.put(identify, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus, market, contractCode));
        }

        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(requestInstStatus.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * The request carries only market and the FullMarketBlock5 rule; contractCode is not sent but
     * still forms part of the key and the stored param, so different contract codes on one market
     * produce separate entries.
     */
    public static void subscribePlateAlarm(Service.SubType subType, String market, String contractCode) {
        String identify = market + contractCode + SubscribeType.ALARM.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspSysAlarm;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm);
        Service.RequestSysAlarm requestSysAlarm = Service.RequestSysAlarm.newBuilder()
                .setMarket(market)
                .setRuleType(Sysalarm.EnumRuleType.FullMarketBlock5)
                .setSub(subType)
                .build();
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(identify);
        } else {
            requestMap.put(identify, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm, market, contractCode));
        }
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(requestSysAlarm.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Tick subscription that resumes after the newest tick held by the TickDataProvider; the cast
     * relies on the factory returning a TickDataProvider for SubscribeType.TICK.
     */
    public static void subscribeTick(Service.SubType subType, String market, String contractCode) {
        String identify = market + contractCode + SubscribeType.TICK.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        TickDataProvider tickDataProvider = (TickDataProvider)ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
        QuoteTradeData quoteTradeData = tickDataProvider.getLastData();
        // Long.MIN_VALUE marks that the provider holds no tick yet and selects the branch below.
        long lastDataId = quoteTradeData == null ? Long.MIN_VALUE : quoteTradeData.id;
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        Service.RequestTick requestTick;
        // With no local ticks the request has no start id and a limit of -100, the same limit
        // queryHistoryTick uses when paging back.
        if (lastDataId == Long.MIN_VALUE) {
            requestTick = Service.RequestTick.newBuilder()
                    .setMarket(market)
                    .setInstrument(contractCode)
                    .setLimits(-100)
                    .setSub(subType)
                    .build();

        } else {
            // Starting at lastDataId + 1 skips the tick already held: with a last id of 500 the
            // request starts at 501 with limit 0.
            requestTick = Service.RequestTick.newBuilder()
                    .setStartID(lastDataId + 1)
                    .setMarket(market)
                    .setInstrument(contractCode)
                    .setLimits(0)
                    .setSub(subType)
                    .build();
        }
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(requestId);
            requestMap.remove(identify);
        } else {
            requestMap.put(identify, new RequestParam(YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick, market, contractCode));
        }
        // Ties this request id to the tick request and response parsers in QuotePacketLogHelper
        // before the packet goes out.
        QuotePacketLogHelper.getInstance().putPacketParser(requestId, Service.RequestTick.PARSER, Service.ResponseTick.PARSER, true);
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(requestTick.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Pages backwards from the oldest held tick: with a first id of 1000 it asks for ticks ending
     * at 999 with limit -100. Does nothing when no ticks are held. Sub is SubNone and requestMap
     * is untouched, so this one-off query is not replayed on reconnect.
     */
    public static void queryHistoryTick(String market, String contractCode) {
        TickDataProvider tickDataProvider = (TickDataProvider)ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
        QuoteTradeData quoteTradeData = tickDataProvider.getFirstData();
        long firstDataId = quoteTradeData == null ? Long.MIN_VALUE : quoteTradeData.id;
        if (firstDataId == Long.MIN_VALUE) {
            return;
        }
        Service.RequestTick requestTick = Service.RequestTick.newBuilder()
                .setEndID(firstDataId - 1)
                .setMarket(market)
                .setInstrument(contractCode)
                .setLimits(-100)
                .setSub(Service.SubType.SubNone)
                .build();
        // Reuses the tick subscription's identify, so this query goes out under the same request
        // id as the live tick subscription.
        String identify = market + contractCode + SubscribeType.TICK.name() + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long requestId = QuotePacketManager.getInstance().getRequestId(identify);
        QuotePacketLogHelper.getInstance().putPacketParser(requestId, Service.RequestTick.PARSER, Service.ResponseTick.PARSER, true);
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(requestId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        YryBaseProto.BaseMsg requestMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(requestTick.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(requestMsg, false);
    }

    /**
     * Resends every recorded subscription with SubOn. Each subscribe call rebuilds the same
     * identify and puts into requestMap while it is being iterated; because the key already
     * exists, HashMap only replaces the value, which is not a structural change. Null values are
     * skipped and message ids without a case are ignored.
     */
    public static void reConnection() {
        for (Map.Entry<String, RequestParam> entry : requestMap.entrySet()) {
            RequestParam param = null;
            if (entry != null) {
                param = entry.getValue();
            }
            if (param == null) {
                continue;
            }
            switch (param.enumMsgID) {
                case Msg_Quotation_ReqMin:
                    subscribeAvg(Service.SubType.SubOn, param.market, param.contractCode, param.lineType);
                    break;
                case Msg_Quotation_ReqKline:
                    // The stored reqId decides which KlineServiceType the K-line is resubscribed
                    // with, so KLINE, KLINEB and KLINEA each come back as what they were.
                    subscribeKline(Service.SubType.SubOn, param.market, param.contractCode, param.lineType, KlineServiceType.KLINE);
                    break;
                case Msg_Quotation_ReqKlineB:
                    subscribeKline(Service.SubType.SubOn, param.market, param.contractCode, param.lineType, KlineServiceType.KLINEB);
                    break;
                case Msg_Quotation_ReqKlineA:
                    subscribeKline(Service.SubType.SubOn, param.market, param.contractCode, param.lineType, KlineServiceType.KLINEA);
                    break;
                case Msg_Quotation_ReqInstrumentStatus:
                    subscribeInstrumentStatus(Service.SubType.SubOn, param.market, param.contractCode);
                    break;
                case Msg_Quotation_ReqSysAlarm:
                    // Empties the cached alarm data for this market and contract before
                    // resubscribing, so the provider restarts from what the new subscription
                    // delivers.
                    ExtraDataProviderFactory.getDataProvider(param.market, param.contractCode, SubscribeType.ALARM).clear();
                    subscribePlateAlarm(Service.SubType.SubOn, param.market, param.contractCode);
                    break;
                case Msg_Quotation_ReqTick:
                    subscribeTick(Service.SubType.SubOn, param.market, param.contractCode);
                    break;
            }
        }
    }
}
