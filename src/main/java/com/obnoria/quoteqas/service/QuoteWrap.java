/*
 * Bundles the static, statistics and dynamic records of one quote and reads their fields without
 * callers having to check each record for null. Each getter checks only the record it reads from.
 * String getters fall back to "", getDecimalNum falls back to 2, and the other getters return
 * null. Callers set the three public fields directly, and isDataComplete reports whether all three
 * have been set.
 */
package com.obnoria.quoteqas.service;

import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;

public class QuoteWrap {
    public StaticOuterClass.Static staticData = null;
    public StatisticsOuterClass.Statistics statistics = null;
    public DynaOuterClass.Dyna dyna = null;

    /**
     * Builds a new wrapper rather than calling super.clone, so no Cloneable is needed. Reassigning
     * a field on the copy leaves this wrapper untouched, but both still point at the same three
     * record objects.
     */
    public QuoteWrap clone() {
        QuoteWrap qw = new QuoteWrap();
        qw.staticData = this.staticData;
        qw.statistics = this.statistics;
        qw.dyna = this.dyna;
        return qw;
    }

    /**
     * Returns false as soon as any one of the three records is missing. For example, a wrapper
     * with only staticData and dyna set is incomplete.
     */
    public boolean isDataComplete() {
        return staticData != null && statistics != null && dyna != null;
    }

    /**
     * Checks the record's own presence flag for the price, not just that dyna exists. Call it
     * before getLastPrice to tell an unset price apart from a real one.
     */
    public boolean hasLastPrice() {
        return dyna != null && dyna.hasLastPrice();
    }

    /**
     * Returns null only when dyna is missing. Otherwise it boxes whatever value the record holds.
     */
    public Double getLastPrice() {
        return dyna != null ? dyna.getLastPrice() : null;
    }

    public String getExchangeID() {
        if (staticData != null) {
            return staticData.getExchangeID();
        }

        return "";
    }

    public String getExchangeName() {
        if (staticData != null) {
            return staticData.getExchangeName();
        }

        return "";
    }

    public String getInstrumentID() {
        if (staticData != null) {
            return staticData.getInstrumentID();
        }

        return "";
    }

    public String getInstrumentName() {
        if (staticData != null) {
            return staticData.getInstrumentName();
        }

        return "";
    }

    /**
     * Unlike the other numeric getters, this one returns a default of 2 decimal places instead of
     * null when staticData is missing.
     */
    public int getDecimalNum() {
        return staticData != null ? staticData.getPriceDecimalBitNum() : 2;
    }

    public StaticOuterClass.TradeTime getTradeTime() {
        return staticData != null ? staticData.getTradetime() : null;
    }

    public String getTradingVariety() {
        if (staticData != null) {
            return staticData.getTradingVariety();
        }

        return "";
    }

    public String getTradingStyle() {
        if (staticData != null) {
            return staticData.getTradingStyle();
        }

        return "";
    }

    /**
     * Returns a boxed Integer so that a missing record can come back as null. A caller that
     * unboxes the result into an int gets a NullPointerException in that case.
     */
    public Integer getPriceMoneyType() {
        return staticData != null ? staticData.getPriceMoneyType() : null;
    }

    public Integer getWeightType() {
        return staticData != null ? staticData.getWeightType() : null;
    }

    public Integer getTradingUnit() {
        return staticData != null ? staticData.getTradingUnit() : null;
    }

    public Double getMinPriceChange() {
        return staticData != null ? staticData.getMinPriceChange() : null;
    }

    public Double getMaxPriceLimitPerc() {
        return staticData != null ? staticData.getMaxPriceLimitPerc() : null;
    }

    public Double getMinNumSingleForm() {
        return staticData != null ? staticData.getMinNumSingleForm() : null;
    }

    public Double getMinTradingUnit() {
        return staticData != null ? staticData.getMinTradingUnit() : null;
    }

    public Double getMaxTradingUnit() {
        return staticData != null ? staticData.getMaxTradingUnit() : null;
    }

    public Double getTradingMargin() {
        return staticData != null ? staticData.getTradingMargin() : null;
    }

    /**
     * Reads from statistics, not staticData, so it can be null even when the static record is
     * present.
     */
    public Long getTradingDay() {
        return statistics != null ? statistics.getTradingDay() : null;
    }

    public Long getPreTradingDay() {
        return statistics != null ? statistics.getPreTradingDay() : null;
    }

    public Double getPreSettlementPrice() {
        return statistics != null ? statistics.getPreSettlementPrice() : null;
    }

    /**
     * Pairs with getPreClosePrice the same way hasLastPrice pairs with getLastPrice.
     */
    public boolean hasPreClosePrice() {
        return statistics != null && statistics.hasPreClosePrice();
    }

    public Double getPreClosePrice() {
        return statistics != null ? statistics.getPreClosePrice() : null;
    }

    public Double getPreOpenInterest() {
        return statistics != null ? statistics.getPreOpenInterest() : null;
    }

    public Double getPreDelta() {
        return statistics != null ? statistics.getPreDelta() : null;
    }

    public Double getOpenPrice() {
        return statistics != null ? statistics.getOpenPrice() : null;
    }

    public Double getClosePrice() {
        return statistics != null ? statistics.getClosePrice() : null;
    }
}
