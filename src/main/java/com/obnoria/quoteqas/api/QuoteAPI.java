/*
 * Declares quote requests for JRocket to implement. Each method takes a BaseMsg the caller has
 * already built and returns an Observable of the typed response. @JSocket gives the request
 * message ID, request class and subscription type, and @JField labels the extra arguments.
 * QuoteRequestHelper builds the BaseMsg and calls these methods through ApiFactory.getQuoteAPI.
 */
package com.obnoria.quoteqas.api;

import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.JField;
import com.obnoria.quoteqas.tcpimpl.JSocket;

import io.reactivex.Observable;

public interface QuoteAPI {

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna,
            reqClass = Service.RequestDyna.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseDyna> getDyna(YryBaseProto.BaseMsg message, @JField("market") String market, @JField("timeout") long timeout);

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics,
            reqClass = Service.RequestStatistics.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseStatistics> getStatistics(YryBaseProto.BaseMsg message, @JField("market") String market, @JField("timeout") long timeout);

    /**
     * Unlike getDyna and getStatistics, this method and sendAuthMsg carry no timeout field.
     */
    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList,
            reqClass = Service.RequestInstrumentList.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseInstrumentList> getInstrumentList(YryBaseProto.BaseMsg message, @JField("market") String market);

    @JSocket(msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth,
            reqClass = Service.RequestAuth.class, subType = Service.SubType.SubNone)
    Observable<Service.ResponseAuth> sendAuthMsg(YryBaseProto.BaseMsg message, @JField("market") String market);

}
