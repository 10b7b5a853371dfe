/*
 * Holds a deprecated static form of the TCP auth request. It builds a RequestAuth from fixed org,
 * token and app values, wraps it in a BaseMsg with reqId 1, and sends it with
 * QuoteProxy.sendPacket.
 */
package com.obnoria.quoteqas.api;

import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

public abstract class QuoteAPI$$CC {
    @Deprecated
    public static void sendAuth$$STATIC$$() {
        // QuoteRequestHelper.sendAuth differs in three ways: it uses reqId 0, reads the current
        // static fields, and sends with sendAuthPacket.
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(1,
                YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth);
        Service.RequestAuth requestAuth = Service.RequestAuth.newBuilder()
                .setOrgCode("tc")
                .setToken("YOUR_QAS_AUTH_TOKEN")
                .setAppName("HZCJ")
                .setAppVer("0.0.1")
                .setAppType("android")
                .setTag("QuoteTAG")
                .build();
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(requestAuth.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }
}
