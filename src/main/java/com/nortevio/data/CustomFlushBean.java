/*
 * The private fields are written only through setters and no getters exist, so only reflection, as
 * a JSON mapper such as Gson uses, can read them back out.
 */
package com.nortevio.data;

/**
 * A watch-list entry uploaded to the cloud list.
 */
public class CustomFlushBean {
    private String username;
    private String marketType;
    private String stockCode;
    private String stockName;
    private String stockType;
    /**
     * Primitive double, so a price that is never set is sent as 0.0 and not left out.
     */
    private double addPrice;
    /**
     * Primitive long, which stays 0 when setCreateTime is never called.
     */
    private long createTime;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
