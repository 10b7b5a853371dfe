/*
 * Implements an indicator with no lines. It has no config, so getIndexValues returns an empty
 * array. Nothing here sets indexData, so isComputed stays false, getLine returns null and both
 * update methods do nothing.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

public class EmptyIndexLine extends BaseIndexLine {
    EmptyIndexLine() {
        super(null);
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{};
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotesData, int low, int high) {

    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotesData, int low, int high) {

    }

    @Override
    public void computeIndexData(List<QuoteData> quotesData, String market, String contractCode, LineType lineType , KlineServiceType klineServiceType) {

    }
}
