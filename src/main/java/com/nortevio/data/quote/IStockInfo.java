/*
 * Contract for any object that can report a market id, a stock code and a stock name.
 */
package com.nortevio.data.quote;

public interface IStockInfo {
    String getMarketId();
    String getStockCode();
    String getStockName();
}
