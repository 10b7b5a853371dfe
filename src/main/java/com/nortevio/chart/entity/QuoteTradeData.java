/*
 * Serializable record for either one trade or one per-price statistic. Each of the two filling
 * constructors sets its own group of fields and leaves the others at zero or null.
 */
package com.nortevio.chart.entity;

import java.io.Serializable;

public class QuoteTradeData implements Serializable{
    public long id;
    public long time;
    public float price;
    public long volume;
    public long property;
    public String tradeType;
    public long inDirection;
    public long outDirection;
    public float holdRate;
    public float pupilRate;

    public QuoteTradeData() {
    }

    /**
     * Fills the per-trade fields. The direction and rate fields stay zero.
     */
    public QuoteTradeData(long id, long time, float price, long volume, long property, String tradeType) {
        this.id = id;
        this.time = time;
        this.price = price;
        this.volume = volume;
        this.property = property;
        this.tradeType = tradeType;
    }

    /**
     * Fills the per-price fields, narrowing the double price and rates to float. id, time,
     * property and tradeType stay unset.
     */
    public QuoteTradeData(double price, long inDirection, long outDirection, long volume, double holdRate, double pupilRate) {
        this.price = (float)price;
        this.inDirection = inDirection;
        this.outDirection = outDirection;
        this.volume = volume;
        this.holdRate = (float)holdRate;
        this.pupilRate = (float)pupilRate;
    }
}
