/*
 * Holds a last price that is set at construction and an update time that stays 0 until
 * setUpdateTime is called; setters can change both.
 */
package com.nortevio.data;

public class QuotePkQuoteData {
    private long updateTime;
    private float lastPrice;

    public QuotePkQuoteData(float lastPrice) {
        this.lastPrice = lastPrice;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public float getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(float lastPrice) {
        this.lastPrice = lastPrice;
    }
}
