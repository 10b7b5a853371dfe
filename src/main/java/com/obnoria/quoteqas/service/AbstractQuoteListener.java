/*
 * Gives quote listeners a key list that QuoteService fills on subscribe and reads on
 * unsubscribe-by-listener, and accepts every message id by default.
 */
package com.obnoria.quoteqas.service;

import com.cydeza.tradecommon.proto.YryMsgIDProto;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractQuoteListener implements IQuoteListener {
    private List<String> keyList = new ArrayList<>();

    @Override
    public List<String> getQuoteKeyList() {
        return keyList;
    }

    @Override
    public void addQuoteKey(String key) {
        // Duplicate keys are ignored, so a repeated subscribe records the key once.
        if (!keyList.contains(key)) {
            keyList.add(key);
        }
    }

    @Override
    public void removeQuoteKey(String key) {
        keyList.remove(key);
    }

    @Override
    public boolean shouldProcess(YryMsgIDProto.EnumMsgID enumMsgID) {
        return true;
    }
}
