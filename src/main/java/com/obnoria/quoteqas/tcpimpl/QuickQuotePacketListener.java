/*
 * Handles base price and fund flow replies whose message id is in the constructor list. It looks
 * up the stored request by the packet's request id, parses the reply for a subscribe request, and
 * passes one data item with the request's market and instrument to convertData. An unsubscribe
 * request only removes the id from QuotePacketManager. It never asks for a reconnect.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service;
import com.alvelor.quote.Service.RequestBasePrice;
import com.alvelor.quote.Service.RequestFundFlow;
import com.alvelor.quote.Service.ResponseBasePrice;
import com.alvelor.quote.Service.ResponseFundFlow;
import com.alvelor.quote.Service.ServiceError;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import java.util.List;

import javax.annotation.Nullable;

public abstract class QuickQuotePacketListener<T> implements QuotePacketListener<T> {

    /**
     * Message ids this listener accepts; must not be null, or shouldProcess throws.
     */
    private List<EnumMsgID> msgIDS;

    public QuickQuotePacketListener(List<EnumMsgID> msgIDS) {
        this.msgIDS = msgIDS;
    }

    @Override
    public boolean shouldProcess(QuotePacket quotePacket) {
        return msgIDS.contains(quotePacket.getEnumMsgID());
    }

    @Override
    public void processReceiverPacket(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        try {
            // The request stored by ApiMethod through putRequestInfo decides which reply type is
            // parsed.
            Object object = QuotePacketManager.getInstance().getRequestInfo(reqId);
            GeneratedMessage info = null;
            String market = "";
            String ctp = "";
            if (object instanceof RequestBasePrice) {
                RequestBasePrice r = (RequestBasePrice) object;
                // An unsubscribe has no data to report, so its id is dropped and nothing is
                // converted.
                if (r.getSub() == Service.SubType.SubOff) {
                    QuotePacketManager.getInstance().remove(reqId);
                    return;
                } else {
                    ResponseBasePrice basePrice = ResponseBasePrice.parseFrom(quotePacket.getMsgData());
                    // A non-OK result or an empty data list ends processing without calling
                    // convertData.
                    if (basePrice.getResult() != ServiceError.ErrServiceOK) {
                        return;
                    }
                    int size = basePrice.getBasePriceDataCount();
                    if (size <= 0) {
                        return;
                    }
                    // Base price passes the last item, e.g. index 2 of 3, while fund flow below
                    // passes the first.
                    info = basePrice.getBasePriceData(size - 1);
                    market = r.getMarket();
                    ctp = r.getInstrument();
                }
            } else if (object instanceof RequestFundFlow) {
                RequestFundFlow r = (RequestFundFlow) object;
                if (r.getSub() == Service.SubType.SubOff) {
                    QuotePacketManager.getInstance().remove(reqId);
                    return;
                } else {
                    ResponseFundFlow fundFlow = ResponseFundFlow.parseFrom(quotePacket.getMsgData());
                    if (fundFlow.getResult() != ServiceError.ErrServiceOK) {
                        return;
                    }
                    int size = fundFlow.getFundFlowDataCount();
                    if (size <= 0) {
                        return;
                    }
                    info = fundFlow.getFundFlowData(0);
                    market = r.getMarket();
                    ctp = r.getInstrument();
                }
            } else {
                // A request of any other type, or none stored for this id, is ignored.
                return;
            }
            // Unchecked cast: T must match the item type of the reply this listener receives.
            convertData(market, ctp, (T) info);

        } catch (InvalidProtocolBufferException e) {
            // A malformed reply body is printed and skipped.
            e.printStackTrace();
        }


    }

    @Override
    public void reConnection() {

    }

    @Override
    public void processSendFailPacket(@Nullable QuotePacket quotePacket, @Nullable Exception reason) {

    }

    @Override
    public boolean needReConnection(QuotePacket quotePacket) {
        return false;
    }

    public abstract void convertData(String market, String ctp, T data);
}
