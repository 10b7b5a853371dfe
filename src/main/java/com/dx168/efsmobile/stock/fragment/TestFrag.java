/*
 * A fragment that starts several chart views and lets five clickable views send tick requests for
 * the instrument held in market and contractCode. Each request method gets a request id for a key
 * made of market, instrument and the tick response message id. It then wraps a RequestTick
 * protobuf in a base message headed with the tick request id and sends it through the quote proxy
 * singleton. Replies come back to chartQuotePacketListener, which is registered in stepAllViews
 * and removed in onDestroyView, and only logs each batch's size and its first and last tick ids.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.util.ChartHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmBlockChart;
import com.dx168.efsmobile.chart.AlarmIndividualChart;
import com.dx168.efsmobile.chart.CapitalFlowChart;
import com.dx168.efsmobile.chart.GoldBsChart;
import com.dx168.efsmobile.chart.MakeMoneyEffectChart;
import com.dx168.efsmobile.chart.MiniMagicTdChart;
import com.dx168.efsmobile.chart.TrendVsChart;
import com.dx168.efsmobile.chart.UpAndDownTrackChart;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.List;

public class TestFrag extends AbsFrag {
    @BindView(R.id.goldBsChart) GoldBsChart goldBsChart;
    @BindView(R.id.trendVsChart) TrendVsChart trendVsChart;
    @BindView(R.id.alarmBlockChart) AlarmBlockChart alarmBlockChart;
    @BindView(R.id.alarmIndividualChart) AlarmIndividualChart alarmIndividualChart;
    @BindView(R.id.capitalFlowChart) CapitalFlowChart capitalFlowChart;
    @BindView(R.id.makeMoneyEffectChart) MakeMoneyEffectChart makeMoneyEffectChart;
    @BindView(R.id.upAndDownTrackChart) UpAndDownTrackChart upAndDownTrackChart;
    @BindView(R.id.miniMagicTdChart) MiniMagicTdChart miniMagicTdChart;
    /**
     * These two fields feed the click handlers and parseArgument, and the listener's getRequestKey
     * builds its key from them. Changing one without the other splits the request key from the key
     * used for replies.
     */
    private String market = "sz";
    private String contractCode = "000002";

    /**
     * Static, so it reads no fragment state: every input comes from the parameters and the shared
     * singletons.
     */
    public static void subscribeTick(Service.SubType subType, String market, String instrument) {
        // Market, instrument and the response enum's string form, concatenated; the listener's
        // getRequestKey builds the same shape from a received packet's message id.
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long id = QuotePacketManager.getInstance().getRequestId(key);
        // On SubOff the id is dropped from the manager, but the request still goes out below
        // carrying that same id.
        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(Long.valueOf(id));
        }
        // continue from the last tick already held by the provider
        QuoteTradeData lastData = ((TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, instrument,
                SubscribeType.TICK)).getLastData();
        // With no tick held yet the start id is 0; if the last held tick has id 2270, the request
        // starts at 2270.
        long firstId = lastData != null ? lastData.id : 0L;
        // The head uses the request message id, while the key above uses the response id, which is
        // what a response packet reports to getRequestKey.
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(id, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        Service.RequestTick requestTick = Service.RequestTick.newBuilder()
                .setStartID(firstId).setMarket(market).setInstrument(instrument)
                .setSub(subType)
                .build();

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder()
                .setMsgData(requestTick.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * The three charts here use fixed instruments, not market and contractCode. The listener is
     * added before any click can send a request.
     */
    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        //开始订阅金叉死叉
        goldBsChart.start("sh", "600000");
        //开始订阅趋势Vs
        trendVsChart.start("sh", "600000");
        //订阅Mini Magic能量柱
        miniMagicTdChart.start("sh", "603197");

        // Every view creation adds the listener once, and onDestroyView removes it, so the two
        // stay paired across view rebuilds.
        QuoteProxy.getInstance().addListener(chartQuotePacketListener);

        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_sub_1), v -> subscribeTick(Service.SubType.SubOn, market, contractCode));
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_sub_2), v -> subscribeTickHistory1(Service.SubType.SubOn, market, contractCode, true, 866));
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_sub_3), v -> subscribeTickHistory1(Service.SubType.SubOn, market, contractCode, false, 866));
        // tv_sub_4 and tv_sub_5 send with SubNone, so the SubOff branch in subscribeTickHistory is
        // never taken from these buttons.
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_sub_4), v -> subscribeTickHistory(Service.SubType.SubNone, market, contractCode, true, 866));
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_sub_5), v -> subscribeTickHistory(Service.SubType.SubNone, market, contractCode, false, 866));
    }

    /**
     * Sends a request bounded only by an end id, with no start id set. The first request uses a
     * limit of -30 and any later one uses +30, both with the given endId, e.g. 866 from the
     * buttons.
     */
    private void subscribeTickHistory(Service.SubType subType, String market, String instrument, boolean isFirstRequest, long endId) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long id = QuotePacketManager.getInstance().getRequestId(key);

        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(Long.valueOf(id));
        }

        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(id, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        Service.RequestTick requestTick;

        if (isFirstRequest) {
            requestTick = Service.RequestTick.newBuilder()
                    .setEndID(endId).setMarket(market).setInstrument(instrument).setLimits(-30)
                    .setSub(subType)
                    .build();
        } else {
            requestTick = Service.RequestTick.newBuilder()
                    .setEndID(endId).setMarket(market).setInstrument(instrument).setLimits(30)
                    .setSub(subType)
                    .build();
        }

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder()
                .setMsgData(requestTick.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Uses the same key, id and head steps as subscribeTickHistory, but fixes the range itself.
     */
    private void subscribeTickHistory1(Service.SubType subType, String market, String instrument, boolean isFirstRequest, long endId) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspTick;
        long id = QuotePacketManager.getInstance().getRequestId(key);

        if (subType == Service.SubType.SubOff) {
            QuotePacketManager.getInstance().removeRequestId(Long.valueOf(id));
        }

        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(id, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        Service.RequestTick requestTick;

        // First request: start -100, end -1, limit -100. Later request: start 2270 and limit 0,
        // with no end id. Each branch logs the market, instrument and sub type first.
        if (isFirstRequest) {
            LogHelper.f("Test首次请求明细 : " + market + instrument + "_" + subType.name());
            requestTick = Service.RequestTick.newBuilder()
                    .setStartID(-100).setEndID(-1).setMarket(market).setInstrument(instrument).setLimits(-100)
                    .setSub(subType)
                    .build();
        } else {
            LogHelper.f("Test再次请求明细 : " + market + instrument + "_" + subType.name());
            requestTick = Service.RequestTick.newBuilder()
                    .setStartID(2270).setMarket(market).setInstrument(instrument).setLimits(0)
                    .setSub(subType)
                    .build();
        }

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder()
                .setMsgData(requestTick.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Reads nothing from the bundle; it only starts two more charts on the fragment's own market
     * and contractCode.
     */
    @Override
    protected void parseArgument(Bundle arguments) {
        capitalFlowChart.start(market, contractCode);
        alarmIndividualChart.start(market, contractCode);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_test;
    }

    /**
     * The listener is removed before super so no reply reaches this fragment once its view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        QuoteProxy.getInstance().removeListener(chartQuotePacketListener);
        super.onDestroyView();
    }

    /**
     * Holds a reference to the enclosing fragment and reads its market and contractCode fields
     * each time a key is built.
     */
    private final ChartQuotePacketListener chartQuotePacketListener = new ChartQuotePacketListener() {
        @Override
        public String getRequestKey(QuotePacket packet) {
            return market + contractCode + packet.getEnumMsgID();
        }

        @Override
        public void processReceiverPacket(QuotePacket realPacket) {
            try {
                // Only tick responses are handled, and any other message id falls through without
                // effect.
                switch (realPacket.getEnumMsgID()) {
                    case Msg_Quotation_RspTick:
                        Service.ResponseTick responseTick = Service.ResponseTick.parseFrom(realPacket.getMsgData());
                        // Replies to an unsubscribe are dropped before the result is even checked.
                        if (responseTick.getSub() == Service.SubType.SubOff) return;
                        if (!isSuccess(responseTick.getResult(), realPacket)) return;
                        List<QuoteTradeData> tradeDatas = ChartHelper.toQuoteTradeDataListByTick(responseTick.getTickDataList());
                        if (ArrayUtils.isEmpty(tradeDatas)) {
                            LogHelper.d("Test明细没数据");
                        } else {
                            int size = ArrayUtils.getSize(tradeDatas);
                            // Ids come from the two ends of the converted list. With a single
                            // tick, the first and last ids are equal.
                            long lastQuoteTradeDataId = ArrayUtils.getLastData(tradeDatas).id;
                            long firstQuoteTradeDataId = ArrayUtils.getFirstData(tradeDatas).id;
                            LogHelper.d("Test size : " + size + " >>> first id : " + firstQuoteTradeDataId + " last id : " + lastQuoteTradeDataId);
                        }
                        break;
                }
            } catch (Exception e) {
                LogHelper.f("Test明细有误 : " + e.getMessage());
                e.printStackTrace();
            }
        }

        // Send failures and reconnects are ignored: nothing is resent and nothing is resubscribed
        // after a reconnect.
        @Override
        public void processSendFailPacket(QuotePacket packet, Exception e) {

        }

        @Override
        public void reConnection() {

        }
    };
}
