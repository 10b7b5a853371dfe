package com.nortevio.data;

import com.nortevio.data.quote.IStockInfo;

/**
 * A watch-list stock as the lists show it. id is the row id of the stored CustomeQuote.
 */
public class CustomStockBean implements IStockInfo {
    public long id;
    public String marketId;
    public String stockCode;
    public String stockName;
    public double addPrice;
    public long createTime;

    @Override
    public String getMarketId() {
        return marketId;
    }

    @Override
    public String getStockCode() {
        return stockCode;
    }

    @Override
    public String getStockName() {
        return stockName;
    }
}
