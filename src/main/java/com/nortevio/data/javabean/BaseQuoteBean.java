/*
 * Public-field base for quote records: market, prices, range, name and display decimals. Its
 * numeric fields default to 0, not NaN.
 */
package com.nortevio.data.javabean;

/**
 * 最新版行情的统一基类
 *
 */
public class BaseQuoteBean {

    public String marketId;

    public String marketType;

    public double now;

    public double range;

    public double low;

    public double high;

    public double preClose;

    public long rfType;

    public String quoteName;

    public String id;

    public int decimalDigits;

    public BaseQuoteBean() {
    }
}
