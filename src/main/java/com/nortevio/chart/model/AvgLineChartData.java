/*
 * Adds to the line-chart model a prePrice value fixed at construction and a QuoteData list that
 * starts null until a caller sets it; this subclass only stores and returns both.
 */
package com.nortevio.chart.model;

import java.util.List;

public class AvgLineChartData<T extends DataEntry> extends LineChartData<T> {

    private final float prePrice;

    private List<QuoteData> quoteDataList;

    public AvgLineChartData(List<Line<T>> lines, int decimalDigits, float prePrice) {
        super(lines, decimalDigits);
        this.prePrice = prePrice;
    }

    public float getPrePrice() {
        return prePrice;
    }

    public List<QuoteData> getQuoteDataList() {
        return quoteDataList;
    }

    public void setQuoteDataList(List<QuoteData> quoteDataList) {
        this.quoteDataList = quoteDataList;
    }
}
