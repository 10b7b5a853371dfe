/*
 * Pairs a list of QuoteData with its CategoryInfo.
 */
package com.nortevio.chart.model;

import java.util.ArrayList;
import java.util.List;

public class QuoteDataList {

    public List<QuoteData> data = new ArrayList<>();

    public CategoryInfo info;

    /**
     * The copy gets its own list holding the same QuoteData elements, so adding or removing items
     * leaves the original alone, while info is shared by both.
     */
    public QuoteDataList copy() {
        QuoteDataList quoteDataList = new QuoteDataList();
        quoteDataList.data = new ArrayList<>(data);
        quoteDataList.info = info;
        return quoteDataList;
    }
}
