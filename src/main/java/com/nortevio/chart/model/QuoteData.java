/*
 * Mutable holder for one quote bar's values, filled through setters. Getters return fields as
 * stored, and fields never set stay zero or null. Only setMainNetInFlow converts its argument,
 * narrowing a double to a float.
 */
package com.nortevio.chart.model;

import com.alvelor.quote.Sysalarm;

import org.joda.time.DateTime;

/**
 * One quote bar: a minute point (price, volume, inner/outer volume) or a k-line candle
 * (open, high, low, close, volume, amount), with its time and trading day. Charts that join other
 * series onto the quotes keep them here too (main net inflow, previous price, alarm).
 */
public class QuoteData {
    private DateTime tradingDay;
    private DateTime time;
    private float open;
    private float high;
    private float low;
    private float close;
    private float price;
    private float avg;
    private float amount;
    /**
     * Volumes are long counts, while price-like values are floats.
     */
    private long volume;
    private long inner;
    /**
     * The spelling matches its getter and setter.
     */
    private long outter;
    private float mainNetInFlow;
    private float prePrice;
    /**
     * Null unless an alarm was attached to this bar.
     */
    private Sysalarm.SysAlarm alarmData;

    public DateTime getTradingDay() { return tradingDay; }
    public void setTradingDay(DateTime tradingDay) { this.tradingDay = tradingDay; }
    public DateTime getTime() { return time; }
    public void setTime(DateTime time) { this.time = time; }
    public float getOpen() { return open; }
    public void setOpen(float open) { this.open = open; }
    public float getHigh() { return high; }
    public void setHigh(float high) { this.high = high; }
    public float getLow() { return low; }
    public void setLow(float low) { this.low = low; }
    public float getClose() { return close; }
    public void setClose(float close) { this.close = close; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public float getAvg() { return avg; }
    public void setAvg(float avg) { this.avg = avg; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public long getVolume() { return volume; }
    public void setVolume(long volume) { this.volume = volume; }
    public long getInner() { return inner; }
    public void setInner(long inner) { this.inner = inner; }
    public long getOutter() { return outter; }
    public void setOutter(long outter) { this.outter = outter; }
    public float getMainNetInFlow() { return mainNetInFlow; }
    /**
     * Narrowing to float loses precision on large or finely fractional values; for example,
     * 123456789.0 is stored as 123456792.
     */
    public void setMainNetInFlow(double mainNetInFlow) { this.mainNetInFlow = (float) mainNetInFlow; }
    public float getPrePrice() { return prePrice; }
    public void setPrePrice(float prePrice) { this.prePrice = prePrice; }
    public Sysalarm.SysAlarm getAlarmData() { return alarmData; }
    public void setAlarmData(Sysalarm.SysAlarm alarmData) { this.alarmData = alarmData; }
}
