/*
 * addPrice is the only field that can be changed here. The others have only getters and keep their
 * defaults unless a deserializer sets them.
 */
package com.nortevio.data;

/**
 * A watch-list entry as stored in the cloud.
 */
public class CloudCustomBean {
    private String stockCode;
    private String stockName;
    private String stockType;
    private long createTime;
    private double addPrice;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockType() {
        return stockType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getAddPrice() {
        return addPrice;
    }

    /**
     * The only setter, so addPrice can be updated locally after loading.
     */
    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }
}
