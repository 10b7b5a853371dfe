/*
 * Contract that QuoteService uses to deliver quote updates to a subscriber and to track which
 * quote keys that subscriber watches.
 */
package com.obnoria.quoteqas.service;

import com.cydeza.tradecommon.proto.YryMsgIDProto;

import java.util.List;

public interface IQuoteListener {
    // 收到行情消息回调
    void onReceive(QuoteWrap quoteWrap);

    // 取得关注列表
    List<String> getQuoteKeyList();

    // 添加关注
    void addQuoteKey(String quoteKey);

    // 删除关注
    void removeQuoteKey(String quoteKey);

    // 是否需要处理该消息
    boolean shouldProcess(YryMsgIDProto.EnumMsgID enumMsgID);
}
