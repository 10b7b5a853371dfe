package com.nortevio.chart.model;

public class DataEntry<T> {

    /**
     * the x value of the entry (设置的时间)
     */
    public long xValue;

    /**
     * the y value of the entry
     */
    public float yValue;

    /**
     * Whether the entry crosses the trade date
     */
    public boolean crossTradeDate;

    /**
     * Null until assigned. The constructor leaves crossTradeDate false.
     */
    public T data;

    public DataEntry(long xValue, float yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }
}
