/*
 * Read-only holder for one instrument: its name, its latest and previous close prices as float,
 * and a list of QuotePkQuoteData entries.
 */
package com.nortevio.data;

import java.util.List;

public class QuotePkData {
    private String name;
    /**
     * float keeps only about seven significant digits, so large prices lose precision.
     */
    private float lastPrice;
    private float preClosePrice;
    private List<QuotePkQuoteData> quote;

    public String getName() {
        return name;
    }

    public float getLastPrice() {
        return lastPrice;
    }

    public float getPreClosePrice() {
        return preClosePrice;
    }

    public List<QuotePkQuoteData> getQuote() {
        return quote;
    }
}
