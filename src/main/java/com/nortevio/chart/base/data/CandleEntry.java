/*
 * One candle holding high, low, open and close at an x index, with an optional volume and amount.
 * The base value is the close, so anything reading getVal sees the close.
 */
package com.nortevio.chart.base.data;

/**
 * A candle; its value is the close.
 */
public class CandleEntry extends Entry {
    private float mShadowHigh, mShadowLow, mOpen, mClose;
    private long mVolume;
    private float mAmount;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        // The default DataSet min/max would use only this close value; CandleDataSet overrides
        // that with the low and the high.
        super(close, xIndex);
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mOpen = open;
        this.mClose = close;
    }

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close, long dateTime,
                       Object data, long volume, float amount) {
        // The long form also sets the inherited dateTime and the data object.
        this(xIndex, shadowH, shadowL, open, close);
        this.dateTime = dateTime;
        setData(data);
        this.mVolume = volume;
        this.mAmount = amount;
    }

    public float getHigh() { return mShadowHigh; }
    public float getLow() { return mShadowLow; }
    public float getOpen() { return mOpen; }
    public float getClose() { return mClose; }
    public long getVolume() { return mVolume; }
    public float getAmount() { return mAmount; }
}
