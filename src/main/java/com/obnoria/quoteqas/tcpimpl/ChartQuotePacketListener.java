/*
 * Base listener for chart quote replies. Subclasses supply getRequestKey, which QuotePacketManager
 * turns into a request id, and shouldProcess compares that id with each packet's head so only this
 * listener's own replies are handled. isSuccess accepts OK and already-subscribed and logs other
 * errors with the id. needReConnection is true only for an auth reply whose result is OK.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.alvelor.quote.Service.ResponseAuth;
import com.alvelor.quote.Service.ServiceError;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

public abstract class ChartQuotePacketListener implements QuotePacketListener {
    private static final String TAG = "ddd";

    /**
     * 服务器响应成功，如果不是成功那么进行处理
     */
    public boolean isSuccess(ServiceError serviceError, QuotePacket quotePacket) {
        boolean isSuccess = serviceError == ServiceError.ErrServiceOK || serviceError == ServiceError.ErrServiceAlreadySubscribe;
        long reqId = QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket));
        // A null error logs and returns false, since isSuccess was already computed as false for
        // null.
        if (serviceError == null) {
            YsLog.d.logFormat(TAG, "%s serviceError == null", reqId);
            return isSuccess;
        }
        // The switch only logs; the result is always the isSuccess computed above.
        switch (serviceError) {
            case ErrServiceOK:
            case ErrServiceAlreadySubscribe:
                //成功
                break;
            case ErrServiceSubOffReqID:
                //找不reqeustID
                YsLog.d.logFormat(TAG, "%s 取消订阅 reqID错误 ！！！", reqId);
                break;
            case ErrServiceSubOffNoSubOn:
                //找不到已经订阅的subReqId
                YsLog.d.logFormat(TAG, "%s 取消订阅 没有订阅错误 ！！！", reqId);
                break;
            case ErrServiceHistotyEndTimeParam:
                YsLog.d.logFormat(TAG, "%s Histoty EndTime 订阅参数错误 ！！！", reqId);
                break;
            default:
                YsLog.d.logFormat(TAG, "%s serviceError : %s", reqId, serviceError.getNumber());
                break;
        }
        return isSuccess;
    }

    @Override
    public boolean shouldProcess(QuotePacket quotePacket) {
        /*
          其他人的行情信息不处理
         */
        long packetReqId = quotePacket.getBaseMsg().getHead().getReqID();
        // A packet whose head id differs from this listener's id is skipped, e.g. head id 42
        // against this listener's 17 returns false.
        long reqId = QuotePacketManager.getInstance().getRequestId(getRequestKey(quotePacket));
        if (reqId != packetReqId) return false;
        return true;
    }

    @Override
    public boolean needReConnection(QuotePacket quotePacket) {
        // Only auth replies can ask for a reconnect; every other message id returns false.
        if (quotePacket.getEnumMsgID() != EnumMsgID.Msg_Quotation_RspAuth) {
            return false;
        }

        ResponseAuth responseAuth = null;
        try {
            // A body that fails to parse leaves responseAuth null, which returns false.
            responseAuth = ResponseAuth.parseFrom(quotePacket.getMsgData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responseAuth == null) {
            return false;
        }

        if (responseAuth.getResult() == ServiceError.ErrServiceOK) {
            return true;
        }

        return false;
    }

    public abstract String getRequestKey(QuotePacket quotePacket);
}
