/*
 * Keeps one extra quote stream for a market and contract, chosen by SubscribeType: instrument
 * status, ticks or alarms. subscribeQuote registers subPacketListener with the QuoteProxy
 * singleton and sends a subscribe-on request. Each response packet is parsed by message id and
 * dropped when its sub type is SubOff or isSuccess rejects it. Otherwise it is written into the
 * matching provider from ExtraDataProviderFactory and then passed to every registered
 * IExtraResponseListener. unSubscribeQuote reverses the subscription, queryHistoryTick reuses the
 * same listener for a tick query, and exceptions go to each listener's processErrorResponse.
 */
package com.nortevio.chart.dataCenter;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.AlarmDataProvider;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.ArrayList;
import java.util.List;

public class ExtraDataCenter {
    public static final String TYPE_PLATE = "typePlate";

    private final String market;
    private final String contractCode;
    private final SubscribeType subscribeType;

    /**
     * addExtraResponseListener keeps duplicates out; the packet handler iterates this list
     * directly, so listeners must not be added or removed from inside a callback.
     */
    private final List<IExtraResponseListener> extraResponseListeners = new ArrayList<>();

    ExtraDataCenter(String quoteMarket, String quoteContractCode, SubscribeType subscribeType) {
        this.market = quoteMarket;
        this.contractCode = quoteContractCode;
        this.subscribeType = subscribeType;
    }

    /**
     * The handler reacts to all three response message ids, whatever this center's subscribeType
     * is.
     */
    private final ChartQuotePacketListener subPacketListener = new ChartQuotePacketListener() {
        @Override
        public void processReceiverPacket(QuotePacket packet) {
            try {
                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspInstrumentStatus: {//品种状况
                        Service.ResponseInstStatus response = Service.ResponseInstStatus.parseFrom(packet.getMsgData());
                        Service.SubType subType = response.getSub();
                        // SubOff responses are dropped without touching providers or listeners;
                        // the tick and alarm cases follow the same rule.
                        if (subType == Service.SubType.SubOff) {
                            return;
                        }

                        if (!isSuccess(response.getResult(), packet)) {
                            return;
                        }

                        List<Inststatus.InstStatus> list = response.getInstStatusDataList();
                        // An empty list returns before listeners are told, so they never get a
                        // status update without a status.
                        if (ArrayUtils.isEmpty(list)) {
                            return;
                        }

                        //status type is taken from the first entry
                        Inststatus.TypeInstStatus instStatus = list.get(0).getStatusType();
                        updateExtraDataProvider(instStatus, market, contractCode);

                        for (IExtraResponseListener listener : extraResponseListeners) {
                            // Listener arguments are positional, with ticks first, alarms second
                            // and status third; the unused ones are null.
                            listener.processSuccessResponse(null, null, instStatus, subType, market, contractCode);
                        }
                        break;
                    }
                    case Msg_Quotation_RspTick: {
                        Service.ResponseTick response = Service.ResponseTick.parseFrom(packet.getMsgData());

                        Service.SubType subType = response.getSub();
                        if (subType == Service.SubType.SubOff) {
                            return;
                        }

                        if (!isSuccess(response.getResult(), packet)) {
                            return;
                        }

                        // Unlike the status case, an empty tick list still reaches listeners; only
                        // the provider update skips it.
                        List<QuoteTradeData> tradeDatas = ChartHelper.toQuoteTradeDataListByTick(response.getTickDataList());
                        updateExtraDataProvider(tradeDatas, subType, market, contractCode);

                        for (IExtraResponseListener listener : extraResponseListeners) {
                            listener.processSuccessResponse(tradeDatas, null, null, subType, market, contractCode);
                        }
                        break;
                    }
                    case Msg_Quotation_RspSysAlarm: {//预警
                        Service.ResponseSysAlarm response = Service.ResponseSysAlarm.parseFrom(packet.getMsgData());
                        Service.SubType subType = response.getSub();
                        if (subType == Service.SubType.SubOff) {
                            return;
                        }

                        if (!isSuccess(response.getResult(), packet)) {
                            return;
                        }

                        List<Sysalarm.SysAlarm> list = response.getSysAlarmDataList();
                        List<Sysalarm.SysAlarm> sysAlarmDataList;
                        // An empty alarm list becomes a new empty list, so listeners always get a
                        // non-null list while updateAlarmDataProvider skips it; a non-empty list
                        // is copied into an ArrayList.
                        if (ArrayUtils.isEmpty(list)) {
                            sysAlarmDataList = new ArrayList<>();
                        } else {
                            sysAlarmDataList = new ArrayList<>(list);
                        }
                        updateAlarmDataProvider(sysAlarmDataList, market, contractCode);

                        for (IExtraResponseListener listener : extraResponseListeners) {
                            listener.processSuccessResponse(null, sysAlarmDataList, null, subType, market, contractCode);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (IExtraResponseListener listener : extraResponseListeners) {
                    listener.processErrorResponse(e, market, contractCode);
                }
            }
        }

        @Override
        public void processSendFailPacket(QuotePacket packet, Exception throwable) {

        }

        @Override
        public String getRequestKey(QuotePacket packet) {
            // Concatenated without separators; e.g. market M1, contract C1, type TICK and a
            // message id X give M1C1TICKX.
            return market + contractCode + subscribeType.name() + packet.getEnumMsgID();
        }

        @Override
        public void reConnection() {
            QuoteSubscribeHelper.reConnection();
        }
    };

    /**
     * A listener already present by equals is ignored; returning this lets calls be chained.
     */
    public ExtraDataCenter addExtraResponseListener(IExtraResponseListener extraResponseListener) {
        if (!extraResponseListeners.contains(extraResponseListener)) {
            extraResponseListeners.add(extraResponseListener);
        }
        return this;
    }

    public ExtraDataCenter removeExtraResponseListener(IExtraResponseListener extraResponseListener) {
        extraResponseListeners.remove(extraResponseListener);
        return this;
    }

    /**
     * The listener is registered before the request is sent, so a reply arriving at once can still
     * reach it; a type with no case here only adds the listener.
     */
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(subPacketListener);
        switch (subscribeType) {
            case INSTSTATUS:
                QuoteSubscribeHelper.subscribeInstrumentStatus(Service.SubType.SubOn, market, contractCode);
                break;
            case TICK:
                QuoteSubscribeHelper.subscribeTick(Service.SubType.SubOn, market, contractCode);
                break;
            case ALARM:
                QuoteSubscribeHelper.subscribePlateAlarm(Service.SubType.SubOn, market, contractCode);
                break;
        }
    }

    /**
     * The listener is removed before subscribe-off is sent; a SubOff reply would be ignored by the
     * handler in any case.
     */
    public void unSubscribeQuote() {
        QuoteProxy.getInstance().removeListener(subPacketListener);
        switch (subscribeType) {
            case INSTSTATUS:
                QuoteSubscribeHelper.subscribeInstrumentStatus(Service.SubType.SubOff, market, contractCode);
                break;
            case TICK:
                QuoteSubscribeHelper.subscribeTick(Service.SubType.SubOff, market, contractCode);
                break;
            case ALARM:
                QuoteSubscribeHelper.subscribePlateAlarm(Service.SubType.SubOff, market, contractCode);
                break;
        }
    }

    /**
     * Each update method is called with this center's own market and contract, so isCurrentQuote
     * fails only when those fields are empty; providers then stay untouched but listeners are
     * still notified.
     */
    private void updateExtraDataProvider(Inststatus.TypeInstStatus instStatus, String quoteMarket, String quoteContractCode) {
        if (!isCurrentQuote(quoteMarket, quoteContractCode)) {
            return;
        }

        if (instStatus == null) {
            return;
        }

        InstStatusDataProvider instStatusDataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(quoteMarket, quoteContractCode, SubscribeType.INSTSTATUS);
        instStatusDataProvider.setData(instStatus);
    }

    private void updateExtraDataProvider(List<QuoteTradeData> quoteTradeDatas, Service.SubType subType, String quoteMarket, String quoteContractCode) {
        if (!isCurrentQuote(quoteMarket, quoteContractCode)) {
            return;
        }

        if (ArrayUtils.isEmpty(quoteTradeDatas)) {
            return;
        }

        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(quoteMarket, quoteContractCode, SubscribeType.TICK);
        // SubNone ticks go in front of existing ticks through preAppend, even into an empty
        // provider; other sub types set an empty provider's data or append after the existing
        // ticks.
        if (subType == Service.SubType.SubNone) {
            tickDataProvider.preAppend(quoteTradeDatas);
            return;
        }

        if (tickDataProvider.isEmpty()) {
            tickDataProvider.setDatas(quoteTradeDatas);
        } else {
            tickDataProvider.append(quoteTradeDatas);
        }
    }

    private void updateAlarmDataProvider(List<Sysalarm.SysAlarm> sysAlarmDatas, String quoteMarket, String quoteContractCode) {
        if (!isCurrentQuote(quoteMarket, quoteContractCode)) {
            return;
        }

        if (ArrayUtils.isEmpty(sysAlarmDatas)) {
            return;
        }

        // Same rule as ticks, set when empty and append otherwise, but alarms have no
        // front-insertion path.
        AlarmDataProvider alarmDataProvider = (AlarmDataProvider) ExtraDataProviderFactory.getDataProvider(quoteMarket, quoteContractCode, SubscribeType.ALARM);
        if (alarmDataProvider.isEmpty()) {
            alarmDataProvider.setDatas(sysAlarmDatas);
        } else {
            alarmDataProvider.append(sysAlarmDatas);
        }
    }

    /**
     * An empty market or contract never matches, even against an identical empty field; e.g.
     * market "" with contract C1 returns false before comparing.
     */
    private boolean isCurrentQuote(String quoteMarket, String quoteContractCode) {
        if (TextUtils.isEmpty(quoteMarket)) {
            return false;
        }

        if (TextUtils.isEmpty(quoteContractCode)) {
            return false;
        }

        return TextUtils.equals(market, quoteMarket) && TextUtils.equals(contractCode, quoteContractCode);
    }

    /**
     * Registers subPacketListener so the tick response passes through the same
     * Msg_Quotation_RspTick case; no subscribe-on is sent.
     */
    public void queryHistoryTick() {
        QuoteProxy.getInstance().addListener(subPacketListener);
        QuoteSubscribeHelper.queryHistoryTick(market, contractCode);
    }
}
