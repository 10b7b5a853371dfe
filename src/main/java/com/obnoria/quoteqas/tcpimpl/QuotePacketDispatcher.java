/*
 * Routes each received quote packet. Auth replies update QuoteProxy's auth state and, on an
 * invalid token, start a token refresh with a reconnect. Heartbeats are answered and stop there.
 * Every other packet, auth replies included unless the token is invalid, goes to the handler
 * registered for its request id, or else to all QuoteProxy listeners. Send successes and errors
 * are broadcast to every listener.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service.ResponseAuth;
import com.alvelor.quote.Service.ServiceError;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

import java.util.List;

public class QuotePacketDispatcher {
    private static final String TAG = "QAS_QuotePacketDispatcher";

    public void dispatch(QuotePacket packet) {
        long reqId = packet.getReqId();
        EnumMsgID enumMsgID = packet.getEnumMsgID();
        switch (enumMsgID) {
            case Msg_Quotation_RspAuth:
                try {
                    ResponseAuth responseAuth = ResponseAuth.parseFrom(packet.getMsgData());
                    // An invalid token clears auth and asks QuoteRequestHelper to refresh it, with
                    // a forced connect as the callback; the packet goes no further.
                    if (responseAuth.getResult() == ServiceError.ErrServiceAuthTokenInvalid) {
                        YsLog.w.inFile("Quote")
                                .log(TAG, "dispatch Msg_Quotation_RspAuth token invalid");
                        QuoteProxy.getInstance().setIsAuth(false);
                        QuoteRequestHelper.onTcpTokenInValid(() -> QuoteProxy.getInstance().connect(true));
                        return;
                    } else if (responseAuth.getResult() == ServiceError.ErrServiceOK) {
                        YsLog.d.log(TAG, "dispatch Msg_Quotation_RspAuth ErrServiceOK");
                        QuoteProxy.getInstance().setIsAuth(true);
                        QuoteRequestHelper.markTcpTokenValid();
                    } else {
                        YsLog.e.inFile("Quote").log(TAG, "dispatch Msg_Quotation_RspAuth ErrServiceOK");
                        QuoteProxy.getInstance().setIsAuth(false);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // An unparsable auth body changes no state but still reaches the handlers
                    // below.
                    e.printStackTrace();
                }
                break;
            case Msg_Heartbeat:
                // A heartbeat is answered by sending one back and never reaches handlers or
                // listeners.
                QuoteProxy.getInstance().sendHeartBeat();
                return;
            default:
                break;
        }

        // A handler registered for this request id takes the packet alone; listeners see it only
        // when none is registered.
        PacketHandle handle = QuotePacketManager.getInstance().getPacketHandle(reqId);
        if (handle != null) {
            handle.handle(packet);
        } else {
            handle(packet);
        }
    }

    public void onSendSuccessful(QuotePacket quotePacket) {
        List<QuotePacketListener> listeners = QuoteProxy.getInstance().getQuotePacketListeners();
        for (QuotePacketListener quotePacketListener : listeners) {
            quotePacketListener.onSendSuccessful(quotePacket);
        }
    }

    private void handle(QuotePacket packet) {
        List<QuotePacketListener> listeners = QuoteProxy.getInstance().getQuotePacketListeners();
        boolean needReConnection = false;
        // Each listener decides on its own whether to process the packet; reconnect is asked of
        // each listener until one needs it.
        for (QuotePacketListener listener : listeners) {
            if (listener.shouldProcess(packet)) {
                listener.processReceiverPacket(packet);
            }
            if (!needReConnection && listener.needReConnection(packet)) {
                //不管有多少个订阅者需要重新连接都只需要重连一次
                needReConnection = true;
                // Only the first listener needing a reconnect calls reConnection, e.g. with three
                // listeners where the first and third need it, only the first reconnects.
                listener.reConnection();
            }
        }
    }

    public void dispatchError(Exception e) {
        List<QuotePacketListener> listeners = QuoteProxy.getInstance().getQuotePacketListeners();
        for (QuotePacketListener listener : listeners) {
            // Errors carry no packet, so each listener receives null for it.
            listener.processSendFailPacket(null, e);
        }
    }
}
