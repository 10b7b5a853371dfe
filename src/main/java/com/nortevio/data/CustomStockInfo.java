package com.nortevio.data;

/**
 * One watch-list quote for the WeChat page. updownPercent is NaN when unknown.
 */
public class CustomStockInfo {
    public String quoteMarket;
    public String quoteCode;
    public String quoteName;
    public double updownPercent;
}
