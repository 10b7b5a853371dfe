/*
 * Pairs a market with a stock code, both given to the constructor.
 */
package com.nortevio.data.quote;

public class StockInfoForRisk {
    public StockInfoForRisk(String market, String stockCode) {
        this.market = market;
        this.stockCode = stockCode;
    }

    public String market;

    public String stockCode;
}
