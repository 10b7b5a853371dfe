/*
 * Pairs each kline service variant with the type string used in history queries and factory keys,
 * and with its quotation request message ID.
 */
package com.nortevio.chart.dataCenter;

import com.cydeza.tradecommon.proto.YryMsgIDProto;

public enum  KlineServiceType {
    KLINE("KLINE", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKline),
    KLINEB("KLINEB", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineB),
    KLINEA("KLINEA", YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineA);

    public String type;
    public YryMsgIDProto.EnumMsgID reqId;

    KlineServiceType(String type, YryMsgIDProto.EnumMsgID reqId) {
        this.type = type;
        this.reqId = reqId;
    }
}
