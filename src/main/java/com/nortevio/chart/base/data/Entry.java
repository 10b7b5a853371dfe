/*
 * A single value at an x index, with an optional attached object and an epoch-millisecond
 * timestamp that is returned as a Joda DateTime.
 */
package com.nortevio.chart.base.data;

import org.joda.time.DateTime;

/**
 * One value at an x index (the position in the chart's x values).
 */
public class Entry {
    private float mVal;
    private int mXIndex;
    private Object mData;
    public long dateTime;

    public Entry(float val, int xIndex) {
        this.mVal = val;
        this.mXIndex = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
        this.mData = data;
    }

    public float getVal() { return mVal; }
    public int getXIndex() { return mXIndex; }
    public Object getData() { return mData; }
    public void setData(Object data) { this.mData = data; }
    public void setDateTime(long dateTime) { this.dateTime = dateTime; }
    /**
     * A new DateTime is built on each call from the public dateTime field, which defaults to 0.
     */
    public DateTime getDateTime() { return new DateTime(dateTime); }
}
