/*
 * Holds one recorded subscription's message id, market, contract code and optional line type.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.model.LineType;
import com.cydeza.tradecommon.proto.YryMsgIDProto;

/**
 * 保存行情订阅的请求参数，用于重新连接时，恢复订阅
 */

public class RequestParam {
    public YryMsgIDProto.EnumMsgID enumMsgID;
    public String market;
    public String contractCode;
    /**
     * Left null by the three-argument constructor; only the minute and K-line replays read it.
     */
    public LineType lineType;

    /**
     * Package-private, so only classes in this package, such as QuoteSubscribeHelper, can create
     * entries.
     */
    RequestParam(YryMsgIDProto.EnumMsgID enumMsgID, String market, String contractCode) {
        this.enumMsgID = enumMsgID;
        this.market = market;
        this.contractCode = contractCode;
    }

    RequestParam(YryMsgIDProto.EnumMsgID enumMsgID, String market, String contractCode, LineType lineType) {
        this.enumMsgID = enumMsgID;
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }
}
