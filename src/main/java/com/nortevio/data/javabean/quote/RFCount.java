package com.nortevio.data.javabean.quote;

/**
 * Numbers of rising, falling and unchanged stocks.
 */
public class RFCount {
    private int rise;
    private int fall;
    private int flat;

    public int getRise() {
        return rise;
    }

    public int getFall() {
        return fall;
    }

    public int getFlat() {
        return flat;
    }
}
